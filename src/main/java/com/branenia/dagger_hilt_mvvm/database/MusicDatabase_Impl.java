/*
 * Concrete database that opens an m open helper at schema version 2 around one table, MusicEntity.
 * The helper's callbacks create the table and record the identity hash, or drop it and notify the
 * callbacks in list h. They also store the opened database in a_4 and notify the callbacks again,
 * and check that the table on disk matches the expected columns. musicDao() builds the DAO lazily,
 * and e() names MusicEntity as the only table.
 */
package com.branenia.dagger_hilt_mvvm.database;

import androidx.room.h_2;
import androidx.room.k_2;
import androidx.room.m;
import androidx.room.u.f_2;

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
    protected d.t.a.c_2 f(androidx.room.c_2 config) {
        // 2 is the schema version; the first hash passed to m after this callback is the same
        // string a() writes into room_master_table, and the second is a separate value passed
        // alongside it.
        m openHelper = new m(config, new m.a(2) {
            @Override
            public void a(d.t.a.b _db) {
                // The columns and NOT NULL rules here must agree with what g() expects, or
                // validation of a newly created database fails.
                _db.k("CREATE TABLE IF NOT EXISTS `MusicEntity` (`path` TEXT NOT NULL, `folder_path` TEXT NOT NULL, `media_id` TEXT NOT NULL, `artist` TEXT NOT NULL, `title` TEXT NOT NULL, `album` TEXT NOT NULL, `album_id` INTEGER NOT NULL, `date` TEXT, `album_art` TEXT NOT NULL, `folder_name` TEXT NOT NULL, `ext` TEXT NOT NULL, `genre` TEXT NOT NULL, `artist_id` INTEGER NOT NULL, `is_available` INTEGER NOT NULL, PRIMARY KEY(`path`))");
                _db.k("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // Row id 42 is rewritten with INSERT OR REPLACE, so the table holds one identity
                // row whether or not it existed before.
                _db.k("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'b03c69052d5df8995a86ef2d4182f23a')");
            }

            @Override
            public void b(d.t.a.b _db) {
                // Drops the table, then lets every callback in h react in list order; h may be
                // null, so it is checked first.
                _db.k("DROP TABLE IF EXISTS `MusicEntity`");
                if (MusicDatabase_Impl.this.h != null) {
                    int size = MusicDatabase_Impl.this.h.size();
                    for (int i = 0; i < size; i++) {
                        ((k_2.b) MusicDatabase_Impl.this.h.get(i)).b(_db);
                    }
                }

            }

            @Override
            protected void c(d.t.a.b _db) {
                if (MusicDatabase_Impl.this.h != null) {
                    int size = MusicDatabase_Impl.this.h.size();
                    for (int i = 0; i < size; i++) {
                        ((k_2.b) MusicDatabase_Impl.this.h.get(i)).a(_db);
                    }
                }

            }

            @Override
            public void d(d.t.a.b _db) {
                // a_4 is set before o(_db) and before the callbacks run, so all of them see the
                // opened database.
                MusicDatabase_Impl.this.a_4 = _db;
                MusicDatabase_Impl.this.o(_db);
                if (MusicDatabase_Impl.this.h != null) {
                    int size = MusicDatabase_Impl.this.h.size();
                    for (int i = 0; i < size; i++) {
                        ((k_2.b) MusicDatabase_Impl.this.h.get(i)).c(_db);
                    }
                }

            }

            @Override
            public void e(d.t.a.b _db) {
            }

            @Override
            public void f(d.t.a.b _db) {
                androidx.room.u.c_2.a(_db);
            }

            @Override
            protected m.b g(d.t.a.b _db) {
                HashMap<String, f_2.a> _columnsMusicEntity = new HashMap<>(14);
                // path is the only column given 1 as the fourth argument, matching PRIMARY
                // KEY(`path`) in the create statement; date is the only one given false, matching
                // the only column created without NOT NULL.
                _columnsMusicEntity.put("path", new f_2.a("path", "TEXT", true, 1, null, 1));
                _columnsMusicEntity.put("folder_path", new f_2.a("folder_path", "TEXT", true, 0, null, 1));
                _columnsMusicEntity.put("media_id", new f_2.a("media_id", "TEXT", true, 0, null, 1));
                _columnsMusicEntity.put("artist", new f_2.a("artist", "TEXT", true, 0, null, 1));
                _columnsMusicEntity.put("title", new f_2.a("title", "TEXT", true, 0, null, 1));
                _columnsMusicEntity.put("album", new f_2.a("album", "TEXT", true, 0, null, 1));
                _columnsMusicEntity.put("album_id", new f_2.a("album_id", "INTEGER", true, 0, null, 1));
                _columnsMusicEntity.put("date", new f_2.a("date", "TEXT", false, 0, null, 1));
                _columnsMusicEntity.put("album_art", new f_2.a("album_art", "TEXT", true, 0, null, 1));
                _columnsMusicEntity.put("folder_name", new f_2.a("folder_name", "TEXT", true, 0, null, 1));
                _columnsMusicEntity.put("ext", new f_2.a("ext", "TEXT", true, 0, null, 1));
                _columnsMusicEntity.put("genre", new f_2.a("genre", "TEXT", true, 0, null, 1));
                _columnsMusicEntity.put("artist_id", new f_2.a("artist_id", "INTEGER", true, 0, null, 1));
                _columnsMusicEntity.put("is_available", new f_2.a("is_available", "INTEGER", true, 0, null, 1));
                // Empty foreign-key and index sets mean the table on disk must have neither for
                // equals() to succeed.
                HashSet<f_2.b> _foreignKeysMusicEntity = new HashSet<>(0);
                HashSet<f_2.d_2> _indicesMusicEntity = new HashSet<>(0);
                f_2 _infoMusicEntity = new f_2("MusicEntity", _columnsMusicEntity, _foreignKeysMusicEntity, _indicesMusicEntity);
                // Reads the actual table description from the open database so it can be compared
                // with the expected one.
                f_2 _existingMusicEntity = f_2.a(_db, "MusicEntity");
                if (!_infoMusicEntity.equals(_existingMusicEntity)) {
                    // On a mismatch the message shows both descriptions, so the differing column
                    // can be spotted; the false flag marks validation as failed.
                    return new m.b(false, "MusicEntity(kr.co.pridera.tageditor.persistence.db.MusicEntity).\n Expected:\n" + _infoMusicEntity + "\n" + " Found:\n" + _existingMusicEntity);
                } else {
                    return new m.b(true, null);
                }
            }
        }, "b03c69052d5df8995a86ef2d4182f23a", "b3d4dd7f53acbe72bf970fd6de53a5e8");
        // The factory in config.a builds the helper from a configuration holding config.b,
        // config.c and the open-helper callback built above.
        d.t.a.c_2.b sqliteConfig = d.t.a.c_2.b.a(config.b).c(config.c).b(openHelper).a();
        return config.a.a(sqliteConfig);
    }

    @Override
    protected h_2 e() {
        HashMap<String, String> shadowTablesMap = new HashMap<>(0);
        HashMap<String, Set<String>> viewTables = new HashMap<>(0);
        // No shadow tables or views are given, and MusicEntity is the only table name passed to
        // h_2.
        return new h_2(this, shadowTablesMap, viewTables, "MusicEntity");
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
