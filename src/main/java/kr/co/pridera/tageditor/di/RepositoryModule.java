/*
 * Builds a CursorRepository from the graph's content resolver and MusicMapper.
 * ContentResolverModule takes that resolver from the context, and each call makes a new
 * repository.
 */
package kr.co.pridera.tageditor.di;

import android.content.ContentResolver;

import com.branenia.dagger_hilt_mvvm.database.MusicMapper;

import kr.co.pridera.tageditor.persistence.repository.CursorRepository;

public final class RepositoryModule {
    private RepositoryModule() {
    }

    public static CursorRepository provideCursorRepository(ContentResolver contentResolver, MusicMapper musicMapper) {
        return new CursorRepository(contentResolver, musicMapper);
    }
}
