/*
 * Concrete database that opens a RoomOpenHelper at schema version 2 around one table, MusicEntity.
 * The helper's callbacks create the table and record the identity hash, or drop it and notify the
 * callbacks in mCallbacks. They also store the opened database in mDatabase and notify the callbacks again,
 * and check that the table on disk matches the expected columns. musicDao() builds the DAO lazily,
 * and createInvalidationTracker() names MusicEntity as the only table.
 */
package com.branenia.dagger_hilt_mvvm.database;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

import kr.co.pridera.tageditor.persistence.db.MusicDao;
import kr.co.pridera.tageditor.persistence.db.MusicDao_Impl;

public final class MusicDatabase_Impl extends MusicDatabase {
    /**
     * volatile so a DAO published by one thread is seen fully built by threads that read it
     * without the lock.
     */
    private volatile MusicDao _musicDao;

    @Override
    protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration config) {
        // 2 is the schema version; the first hash passed to RoomOpenHelper after this callback is the same
        // string createAllTables() writes into room_master_table, and the second is a separate value passed
        // alongside it.
        RoomOpenHelper openHelper = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(2) {
            @Override
            public void createAllTables(SupportSQLiteDatabase _db) {
                // The columns and NOT NULL rules here must agree with what onValidateSchema() expects, or
                // validation of a newly created database fails.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `MusicEntity` (`path` TEXT NOT NULL, `folder_path` TEXT NOT NULL, `media_id` TEXT NOT NULL, `artist` TEXT NOT NULL, `title` TEXT NOT NULL, `album` TEXT NOT NULL, `album_id` INTEGER NOT NULL, `date` TEXT, `album_art` TEXT NOT NULL, `folder_name` TEXT NOT NULL, `ext` TEXT NOT NULL, `genre` TEXT NOT NULL, `artist_id` INTEGER NOT NULL, `is_available` INTEGER NOT NULL, PRIMARY KEY(`path`))");
                _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // Row id 42 is rewritten with INSERT OR REPLACE, so the table holds one identity
                // row whether or not it existed before.
                _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'b03c69052d5df8995a86ef2d4182f23a')");
            }

            @Override
            public void dropAllTables(SupportSQLiteDatabase _db) {
                // Drops the table, then lets every callback in mCallbacks react in list order; mCallbacks may be
                // null, so it is checked first.
                _db.execSQL("DROP TABLE IF EXISTS `MusicEntity`");
                if (MusicDatabase_Impl.this.mCallbacks != null) {
                    int size = MusicDatabase_Impl.this.mCallbacks.size();
                    for (int i = 0; i < size; i++) {
                        ((RoomDatabase.Callback) MusicDatabase_Impl.this.mCallbacks.get(i)).onDestructiveMigration(_db);
                    }
                }

            }

            @Override
            public void onCreate(SupportSQLiteDatabase _db) {
                if (MusicDatabase_Impl.this.mCallbacks != null) {
                    int size = MusicDatabase_Impl.this.mCallbacks.size();
                    for (int i = 0; i < size; i++) {
                        ((RoomDatabase.Callback) MusicDatabase_Impl.this.mCallbacks.get(i)).onCreate(_db);
                    }
                }

            }

            @Override
            public void onOpen(SupportSQLiteDatabase _db) {
                // mDatabase is set before internalInitInvalidationTracker(_db) and before the callbacks run, so all of them see the
                // opened database.
                MusicDatabase_Impl.this.mDatabase = _db;
                MusicDatabase_Impl.this.internalInitInvalidationTracker(_db);
                if (MusicDatabase_Impl.this.mCallbacks != null) {
                    int size = MusicDatabase_Impl.this.mCallbacks.size();
                    for (int i = 0; i < size; i++) {
                        ((RoomDatabase.Callback) MusicDatabase_Impl.this.mCallbacks.get(i)).onOpen(_db);
                    }
                }

            }

            @Override
            public void onPostMigrate(SupportSQLiteDatabase _db) {
            }

            @Override
            public void onPreMigrate(SupportSQLiteDatabase _db) {
                DBUtil.dropFtsSyncTriggers(_db);
            }

            @Override
            public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
                HashMap<String, TableInfo.Column> _columnsMusicEntity = new HashMap<>(14);
                // path is the only column given 1 as the fourth argument, matching PRIMARY
                // KEY(`path`) in the create statement; date is the only one given false, matching
                // the only column created without NOT NULL.
                _columnsMusicEntity.put("path", new TableInfo.Column("path", "TEXT", true, 1, null, 1));
                _columnsMusicEntity.put("folder_path", new TableInfo.Column("folder_path", "TEXT", true, 0, null, 1));
                _columnsMusicEntity.put("media_id", new TableInfo.Column("media_id", "TEXT", true, 0, null, 1));
                _columnsMusicEntity.put("artist", new TableInfo.Column("artist", "TEXT", true, 0, null, 1));
                _columnsMusicEntity.put("title", new TableInfo.Column("title", "TEXT", true, 0, null, 1));
                _columnsMusicEntity.put("album", new TableInfo.Column("album", "TEXT", true, 0, null, 1));
                _columnsMusicEntity.put("album_id", new TableInfo.Column("album_id", "INTEGER", true, 0, null, 1));
                _columnsMusicEntity.put("date", new TableInfo.Column("date", "TEXT", false, 0, null, 1));
                _columnsMusicEntity.put("album_art", new TableInfo.Column("album_art", "TEXT", true, 0, null, 1));
                _columnsMusicEntity.put("folder_name", new TableInfo.Column("folder_name", "TEXT", true, 0, null, 1));
                _columnsMusicEntity.put("ext", new TableInfo.Column("ext", "TEXT", true, 0, null, 1));
                _columnsMusicEntity.put("genre", new TableInfo.Column("genre", "TEXT", true, 0, null, 1));
                _columnsMusicEntity.put("artist_id", new TableInfo.Column("artist_id", "INTEGER", true, 0, null, 1));
                _columnsMusicEntity.put("is_available", new TableInfo.Column("is_available", "INTEGER", true, 0, null, 1));
                // Empty foreign-key and index sets mean the table on disk must have neither for
                // equals() to succeed.
                HashSet<TableInfo.ForeignKey> _foreignKeysMusicEntity = new HashSet<>(0);
                HashSet<TableInfo.Index> _indicesMusicEntity = new HashSet<>(0);
                TableInfo _infoMusicEntity = new TableInfo("MusicEntity", _columnsMusicEntity, _foreignKeysMusicEntity, _indicesMusicEntity);
                // Reads the actual table description from the open database so it can be compared
                // with the expected one.
                TableInfo _existingMusicEntity = TableInfo.read(_db, "MusicEntity");
                if (!_infoMusicEntity.equals(_existingMusicEntity)) {
                    // On a mismatch the message shows both descriptions, so the differing column
                    // can be spotted; the false flag marks validation as failed.
                    return new RoomOpenHelper.ValidationResult(false, "MusicEntity(kr.co.pridera.tageditor.persistence.db.MusicEntity).\n Expected:\n" + _infoMusicEntity + "\n" + " Found:\n" + _existingMusicEntity);
                } else {
                    return new RoomOpenHelper.ValidationResult(true, null);
                }
            }
        }, "b03c69052d5df8995a86ef2d4182f23a", "b3d4dd7f53acbe72bf970fd6de53a5e8");
        // The factory in config.sqliteOpenHelperFactory builds the helper from a configuration
        // holding config.context, config.name and the open-helper callback built above.
        SupportSQLiteOpenHelper.Configuration sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name).callback(openHelper).build();
        return config.sqliteOpenHelperFactory.create(sqliteConfig);
    }

    @Override
    protected InvalidationTracker createInvalidationTracker() {
        HashMap<String, String> shadowTablesMap = new HashMap<>(0);
        HashMap<String, Set<String>> viewTables = new HashMap<>(0);
        // No shadow tables or views are given, and MusicEntity is the only table name passed to
        // InvalidationTracker.
        return new InvalidationTracker(this, shadowTablesMap, viewTables, "MusicEntity");
    }

    @Override
    public void clearAllTables() {
        super.assertNotMainThread();
        final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
        try {
            super.beginTransaction();
            _db.execSQL("DELETE FROM `MusicEntity`");
            super.setTransactionSuccessful();
        } finally {
            super.endTransaction();
            _db.query("PRAGMA wal_checkpoint(FULL)").close();
            if (!_db.inTransaction()) {
                _db.execSQL("VACUUM");
            }
        }
    }

    /** Creates the DAO lazily, at most once. */
    @Override
    public MusicDao musicDao() {
        // Fast path: once the volatile field is set, it is read without locking.
        if (this._musicDao != null) {
            return this._musicDao;
        }
        synchronized (this) {
            // Checked again under the lock, because another thread may have built the DAO between
            // the first check and taking the lock.
            if (this._musicDao == null) {
                this._musicDao = new MusicDao_Impl(this);
            }
            return this._musicDao;
        }
    }
}
