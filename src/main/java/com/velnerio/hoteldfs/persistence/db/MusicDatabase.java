/*
 * Declares the Room database that exposes the music DAO and keeps one shared instance in a static
 * field. Callers obtain it through companion.getDatabase, which builds the file "music.db" under
 * the lock on the first call and returns the stored instance afterwards; getInstance returns null
 * until then.
 */
package com.velnerio.hoteldfs.persistence.db;

import android.content.Context;

import androidx.room.Room;
import androidx.room.RoomDatabase;

import kr.co.pridera.tageditor.persistence.db.dao.MusicDao;

import kotlin.jvm.internal.Intrinsics;

public abstract class MusicDatabase extends RoomDatabase {

    public abstract MusicDao getMusicDao();

    public final static class Companion {

        public MusicDatabase getInstance() {
            return MusicDatabase.getInstance();
        }

        public MusicDatabase getDatabase(final Context context) {
            Intrinsics.checkNotNullParameter(context, "context");

            // The check and the build both run under the lock, so concurrent first calls create
            // only one database; later calls ignore their context argument and return the stored
            // instance.
            synchronized (getLock()) {
                if(getInstance() == null){
                    RoomDatabase.Builder<MusicDatabase> builder = Room.databaseBuilder(context.getApplicationContext(), MusicDatabase.class, "music.db");
                    // When the stored schema version has no migration, Room drops and recreates
                    // the tables, so existing rows are lost instead of opening failing.
                    builder.fallbackToDestructiveMigration();
                    setDatabase(builder.build());
                }

                return getInstance();
            }
        }

        public void setDatabase(MusicDatabase database) {
            MusicDatabase.setInstance(database);
        }

        private Companion() {

        }

    }

    private static MusicDatabase instance = null;
    private final static Object lock = new Object();

    public final static Companion companion = new Companion();

    public static final MusicDatabase getInstance() {
        return instance;
    }

    // Monitor guarding the lazy creation of the singleton database
    public static final Object getLock() {
        return lock;
    }

    public static final void setInstance(MusicDatabase instance) {
        MusicDatabase.instance = instance;
    }
}
