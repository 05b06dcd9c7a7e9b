package com.velnerio.hoteldfs.persistence.db;

import i.s.e;
import i.s.g;

import java.util.HashMap;
import java.util.HashSet;

import kr.co.pridera.tageditor.persistence.db.dao.MusicDao;
import kr.co.pridera.tageditor.persistence.db.dao.MusicDao_Impl;

public final class MusicDatabase_Impl extends MusicDatabase {
    /**
     * Volatile so the unlocked read in getMusicDao sees a fully built DAO.
     */
    private volatile MusicDao musicDao;

    @Override
    protected i.s.c d() {
        return new i.s.c(this, "Song");
    }

    @Override
    protected i.t.a.c e(i.s.a config) {
        g _openCallback = new g(config, new g.a(1) {
            @Override
            public void a(i.t.a.b _db) {
                // This schema must match the column list checked in e(); changing one without the
                // other makes opening fail.
                _db.i("CREATE TABLE IF NOT EXISTS `Song` (`path` TEXT NOT NULL, `folder_path` TEXT NOT NULL, `media_id` TEXT NOT NULL, `artist` TEXT NOT NULL, `title` TEXT NOT NULL, `album` TEXT NOT NULL, `album_id` INTEGER NOT NULL, `date` TEXT NOT NULL, `album_art` TEXT NOT NULL, `folder_name` TEXT NOT NULL, `ext` TEXT NOT NULL, `genre` TEXT NOT NULL, `artist_id` INTEGER NOT NULL, `is_available` INTEGER NOT NULL, PRIMARY KEY(`path`))");
                _db.i("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // Stores the same identity hash that is passed to the callback below.
                _db.i("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, \"8bb922d14b38e459d2caf0308a411551\")");
            }

            @Override
            public void b(i.t.a.b _db) {
                // Drops the Song table, so every stored row is lost.
                _db.i("DROP TABLE IF EXISTS `Song`");
            }

            @Override
            protected void c(i.t.a.b _db) {
                // The callback list may be null, in which case it is skipped.
                if (MusicDatabase_Impl.this.g != null) {
                    int _size = MusicDatabase_Impl.this.g.size();
                    for (int _i = 0; _i < _size; _i++) {
                        ((e.b) MusicDatabase_Impl.this.g.get(_i)).a(_db);
                    }
                }
            }

            @Override
            public void d(i.t.a.b _db) {
                // Assigned first, so the field already holds this handle while l(_db) and the
                // callbacks run.
                MusicDatabase_Impl.this.a_4 = _db;
                MusicDatabase_Impl.this.l(_db);
                if (MusicDatabase_Impl.this.g != null) {
                    int _size = MusicDatabase_Impl.this.g.size();
                    for (int _i = 0; _i < _size; _i++) {
                        ((e.b) MusicDatabase_Impl.this.g.get(_i)).b(_db);
                    }
                }
            }

            @Override
            protected void e(i.t.a.b _db) {
                // Capacity 14 matches the fourteen Song columns. Every column is non-null, and
                // only path has key position 1, matching PRIMARY KEY(`path`).
                final HashMap<String, i.s.k.a.a_2> _columnsSong = new HashMap<String, i.s.k.a.a_2>(14);
                _columnsSong.put("path", new i.s.k.a.a_2("path", "TEXT", true, 1));
                _columnsSong.put("folder_path", new i.s.k.a.a_2("folder_path", "TEXT", true, 0));
                _columnsSong.put("media_id", new i.s.k.a.a_2("media_id", "TEXT", true, 0));
                _columnsSong.put("artist", new i.s.k.a.a_2("artist", "TEXT", true, 0));
                _columnsSong.put("title", new i.s.k.a.a_2("title", "TEXT", true, 0));
                _columnsSong.put("album", new i.s.k.a.a_2("album", "TEXT", true, 0));
                _columnsSong.put("album_id", new i.s.k.a.a_2("album_id", "INTEGER", true, 0));
                _columnsSong.put("date", new i.s.k.a.a_2("date", "TEXT", true, 0));
                _columnsSong.put("album_art", new i.s.k.a.a_2("album_art", "TEXT", true, 0));
                _columnsSong.put("folder_name", new i.s.k.a.a_2("folder_name", "TEXT", true, 0));
                _columnsSong.put("ext", new i.s.k.a.a_2("ext", "TEXT", true, 0));
                _columnsSong.put("genre", new i.s.k.a.a_2("genre", "TEXT", true, 0));
                _columnsSong.put("artist_id", new i.s.k.a.a_2("artist_id", "INTEGER", true, 0));
                _columnsSong.put("is_available", new i.s.k.a.a_2("is_available", "INTEGER", true, 0));
                final HashSet<i.s.k.a.b> _foreignKeysSong = new HashSet<i.s.k.a.b>(0);
                final HashSet<i.s.k.a.d> _indicesSong = new HashSet<i.s.k.a.d>(0);
                final i.s.k.a _infoSong = new i.s.k.a("Song", _columnsSong, _foreignKeysSong, _indicesSong);
                // Reads the table as it exists in the file. Any difference in columns, foreign
                // keys or indices from the expected description throws, and the message shows
                // both.
                final i.s.k.a _existingSong = i.s.k.a.a(_db, "Song");
                if (!_infoSong.equals(_existingSong)) {
                    throw new IllegalStateException("Migration didn't properly handle Song(kr.co.pridera.tageditor.persistence.db.entry.Song).\n"
                            + " Expected:\n" + _infoSong + "\n"
                            + " Found:\n" + _existingSong);
                }
            }
        }, "8bb922d14b38e459d2caf0308a411551", "0ed2415e79385b67d8d1e67f2218562e");
        final i.t.a.c.b.a _sqliteConfigBuilder = i.t.a.c.b.a(config.b);
        _sqliteConfigBuilder.c(config.c);
        // The open callback defined above is passed into the helper configuration here.
        _sqliteConfigBuilder.b(_openCallback);
        final i.t.a.c.b _sqliteConfig = _sqliteConfigBuilder.a();
        return config.a.a(_sqliteConfig);
    }

    @Override
    public MusicDao getMusicDao() {
        // Fast path without locking. The locked re-check ensures only one MusicDao_Impl is created
        // per database object.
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
