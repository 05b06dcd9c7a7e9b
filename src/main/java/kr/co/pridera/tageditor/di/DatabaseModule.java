/*
 * Builds the Room database file named music_db, and each call makes a new instance. Because of
 * fallbackToDestructiveMigration, a schema version change with no migration drops and recreates
 * the tables instead of failing, so the stored songs are lost.
 */
package kr.co.pridera.tageditor.di;

import android.content.Context;

import androidx.room.Room;

import com.branenia.dagger_hilt_mvvm.database.MusicDatabase;

/** Builds the Room database that stores the scanned songs. */
public final class DatabaseModule {
    private static final String DATABASE_NAME = "music_db";

    private DatabaseModule() {
    }

    public static MusicDatabase provideMusicDatabase(Context context) {
        return Room.databaseBuilder(context, MusicDatabase.class, DATABASE_NAME)
                .fallbackToDestructiveMigration()
                .build();
    }
}
