/*
 * Declares the abstract database with a single musicDao() accessor; the stateless Companion's
 * public constructor ignores its marker argument and delegates to the private one.
 */
package com.branenia.dagger_hilt_mvvm.database;

import androidx.room.RoomDatabase;

import kotlin.jvm.internal.DefaultConstructorMarker;

import kr.co.pridera.tageditor.persistence.db.MusicDao;

public abstract class MusicDatabase extends RoomDatabase {
    public abstract MusicDao musicDao();
    public static final MusicDatabase.Companion Companion = new MusicDatabase.Companion(null);

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
