/*
 * Implements the database declared by MusicDatabase on Room's open helper, for a single Song table
 * at schema version 1. createOpenHelper supplies the delegate that Room calls to create, drop,
 * validate and open the schema, then passes the callback to the factory from the
 * DatabaseConfiguration. createInvalidationTracker watches the Song table so observers learn of
 * writes. getMusicDao lazily creates one DAO bound to this database and reuses it.
 */
package com.velnerio.hoteldfs.persistence.db;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.HashMap;
import java.util.HashSet;

import kr.co.pridera.tageditor.persistence.db.dao.MusicDao;
import kr.co.pridera.tageditor.persistence.db.dao.MusicDao_Impl;

public final class MusicDatabase_Impl extends MusicDatabase {
    /**
     * Volatile, so the unsynchronized read in getMusicDao sees a fully published DAO written by
     * another thread.
     */
    private volatile MusicDao musicDao;

    @Override
    protected InvalidationTracker createInvalidationTracker() {
        // Only Song is registered; a new table must be added here, or its changes will not reach
        // observers.
        return new InvalidationTracker(this, "Song");
    }

    @Override
    protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration config) {
        // The 1 is the schema version. The first hash passed at the end must equal the value
        // createAllTables stores in room_master_table, because Room compares the stored hash on
        // open to detect a changed schema.
        RoomOpenHelper _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(1) {
            @Override
            public void createAllTables(SupportSQLiteDatabase _db) {
                // This schema must match the column list checked in validateMigration(); changing one without the
                // other makes opening fail.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `Song` (`path` TEXT NOT NULL, `folder_path` TEXT NOT NULL, `media_id` TEXT NOT NULL, `artist` TEXT NOT NULL, `title` TEXT NOT NULL, `album` TEXT NOT NULL, `album_id` INTEGER NOT NULL, `date` TEXT NOT NULL, `album_art` TEXT NOT NULL, `folder_name` TEXT NOT NULL, `ext` TEXT NOT NULL, `genre` TEXT NOT NULL, `artist_id` INTEGER NOT NULL, `is_available` INTEGER NOT NULL, PRIMARY KEY(`path`))");
                _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // INSERT OR REPLACE keeps a single row with that id, so running creation again
                // overwrites the hash instead of failing on the primary key.
                _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, \"8bb922d14b38e459d2caf0308a411551\")");
            }

            @Override
            public void dropAllTables(SupportSQLiteDatabase _db) {
                // Drops only Song; room_master_table is left in place.
                _db.execSQL("DROP TABLE IF EXISTS `Song`");
            }

            @Override
            public void onCreate(SupportSQLiteDatabase _db) {
                // Skips notification when mCallbacks is null; otherwise each callback gets
                // onCreate in list order.
                if (MusicDatabase_Impl.this.mCallbacks != null) {
                    int _size = MusicDatabase_Impl.this.mCallbacks.size();
                    for (int _i = 0; _i < _size; _i++) {
                        ((RoomDatabase.Callback) MusicDatabase_Impl.this.mCallbacks.get(_i)).onCreate(_db);
                    }
                }
            }

            @Override
            public void onOpen(SupportSQLiteDatabase _db) {
                // Assigned first, so the field already holds this handle while internalInitInvalidationTracker and the
                // callbacks run.
                MusicDatabase_Impl.this.mDatabase = _db;
                // Runs before the callbacks, so the tracker is ready when they execute.
                MusicDatabase_Impl.this.internalInitInvalidationTracker(_db);
                if (MusicDatabase_Impl.this.mCallbacks != null) {
                    int _size = MusicDatabase_Impl.this.mCallbacks.size();
                    for (int _i = 0; _i < _size; _i++) {
                        ((RoomDatabase.Callback) MusicDatabase_Impl.this.mCallbacks.get(_i)).onOpen(_db);
                    }
                }
            }

            @Override
            protected void validateMigration(SupportSQLiteDatabase _db) {
                // Builds the expected Song layout: 14 NOT NULL columns, with path as the only
                // primary key column (position 1, the others 0), and no foreign keys or indices.
                final HashMap<String, TableInfo.Column> _columnsSong = new HashMap<String, TableInfo.Column>(14);
                _columnsSong.put("path", new TableInfo.Column("path", "TEXT", true, 1));
                _columnsSong.put("folder_path", new TableInfo.Column("folder_path", "TEXT", true, 0));
                _columnsSong.put("media_id", new TableInfo.Column("media_id", "TEXT", true, 0));
                _columnsSong.put("artist", new TableInfo.Column("artist", "TEXT", true, 0));
                _columnsSong.put("title", new TableInfo.Column("title", "TEXT", true, 0));
                _columnsSong.put("album", new TableInfo.Column("album", "TEXT", true, 0));
                _columnsSong.put("album_id", new TableInfo.Column("album_id", "INTEGER", true, 0));
                _columnsSong.put("date", new TableInfo.Column("date", "TEXT", true, 0));
                _columnsSong.put("album_art", new TableInfo.Column("album_art", "TEXT", true, 0));
                _columnsSong.put("folder_name", new TableInfo.Column("folder_name", "TEXT", true, 0));
                _columnsSong.put("ext", new TableInfo.Column("ext", "TEXT", true, 0));
                _columnsSong.put("genre", new TableInfo.Column("genre", "TEXT", true, 0));
                _columnsSong.put("artist_id", new TableInfo.Column("artist_id", "INTEGER", true, 0));
                _columnsSong.put("is_available", new TableInfo.Column("is_available", "INTEGER", true, 0));
                final HashSet<TableInfo.ForeignKey> _foreignKeysSong = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesSong = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoSong = new TableInfo("Song", _columnsSong, _foreignKeysSong, _indicesSong);
                // Reads the actual layout from the opened file. Any difference, such as a changed
                // column type or an extra index, throws IllegalStateException listing both
                // layouts, so a migration that alters Song must also update this map.
                final TableInfo _existingSong = TableInfo.read(_db, "Song");
                if (!_infoSong.equals(_existingSong)) {
                    throw new IllegalStateException("Migration didn't properly handle Song(kr.co.pridera.tageditor.persistence.db.entry.Song).\n"
                            + " Expected:\n" + _infoSong + "\n"
                            + " Found:\n" + _existingSong);
                }
            }
        }, "8bb922d14b38e459d2caf0308a411551", "0ed2415e79385b67d8d1e67f2218562e");
        // Copies the file name and context from Room's configuration and lets the configured
        // factory build the helper, so the delegate above receives its lifecycle calls.
        final SupportSQLiteOpenHelper.Configuration.Builder _sqliteConfigBuilder = SupportSQLiteOpenHelper.Configuration.builder(config.context);
        _sqliteConfigBuilder.name(config.name);
        _sqliteConfigBuilder.callback(_openCallback);
        final SupportSQLiteOpenHelper.Configuration _sqliteConfig = _sqliteConfigBuilder.build();
        return config.sqliteOpenHelperFactory.create(_sqliteConfig);
    }

    @Override
    public MusicDao getMusicDao() {
        // The fast path skips the monitor once the DAO exists. The second null check inside the
        // lock keeps two racing threads from each creating a DAO.
        if (musicDao != null) {
            return musicDao;
        } else {
            synchronized(this) {
                if(musicDao == null) {
                    musicDao = new MusicDao_Impl(this);
                }
                return musicDao;
            }
        }
    }
}
