/*
 * Declares the abstract database with a single musicDao() accessor; the stateless Companion's
 * public constructor ignores its g_2 argument and delegates to the private one.
 */
package com.branenia.dagger_hilt_mvvm.database;

import androidx.room.k_2;

import h.a0.d.g_2;

import kr.co.pridera.tageditor.persistence.db.MusicDao;

public abstract class MusicDatabase extends k_2 {
    public abstract MusicDao musicDao();
    public static final MusicDatabase.Companion Companion = new MusicDatabase.Companion(null);

    public static final class Companion {
        private Companion() {
        }

        public Companion(g_2 marker) {
            this();
        }
    }
}
