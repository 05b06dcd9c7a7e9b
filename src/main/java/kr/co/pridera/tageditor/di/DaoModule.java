/*
 * Builds the MusicRepository from the graph's MusicDao and MusicMapper, and each call of the
 * static provider returns a new repository.
 */
package kr.co.pridera.tageditor.di;

import com.branenia.dagger_hilt_mvvm.database.MusicMapper;

import kr.co.pridera.tageditor.persistence.db.MusicDao;
import kr.co.pridera.tageditor.persistence.repository.MusicRepository;

public final class DaoModule {
    private DaoModule() {
    }

    public static MusicRepository provideMusicRepository(MusicDao musicDao, MusicMapper musicMapper) {
        return new MusicRepository(musicDao, musicMapper);
    }
}
