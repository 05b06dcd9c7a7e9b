/*
 * Hands out the MusicDao that the given MusicDatabase supplies, so the graph can pass it to
 * MusicRepository.
 */
package kr.co.pridera.tageditor.di;

import com.branenia.dagger_hilt_mvvm.database.MusicDatabase;

import kr.co.pridera.tageditor.persistence.db.MusicDao;

public final class MusicDaoModule {
    private MusicDaoModule() {
    }

    public static MusicDao provideMusicDao(MusicDatabase musicDatabase) {
        return musicDatabase.musicDao();
    }
}
