/*
 * Stores and reads Song rows in a Room-managed SQLite table. Writes go through one shared
 * insertion adapter, and the delete-all goes through one reusable statement; both are built once
 * in the constructor and run inside a transaction on the shared database handle. Each reader binds
 * at most one argument to a pooled query and walks the cursor. It turns every row into a Song
 * through the same fourteen-column mapping, then closes the cursor and releases the query. Column
 * order is the contract that ties everything together: the INSERT column list, the bind indices,
 * the cursor reads and the Song constructor arguments all follow the same sequence.
 */
package kr.co.pridera.tageditor.persistence.db.dao;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.List;

import kr.co.pridera.tageditor.persistence.db.entry.Song;

/**
 * Implements MusicDao on one RoomDatabase. All state is fixed in the constructor and held in final
 * fields, so instances hold no per-call data beyond those objects.
 */
public final class MusicDao_Impl implements MusicDao {
  /**
   * Every transaction and query in this class runs on this database handle, passed in by whoever
   * builds the DAO.
   */
  private final RoomDatabase __db;

  /**
   * Built once and reused for both the single-song and list inserts; it holds the SQL text and the
   * binding logic, so insertSong and insertSongs write rows identically.
   */
  private final EntityInsertionAdapter<Song> __insertionAdapterOfSong;

  /**
   * Reusable delete-all statement; deleteSong must hand every acquired statement back through
   * release so it can be reused.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteSong;

  /**
   * Wires up the two write helpers against the given database; the read methods need nothing
   * prepared here because each builds its own query per call.
   */
  public MusicDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // Anonymous adapter whose createQuery and bind must stay in step: placeholder N in the SQL
    // receives the value bound at index N below.
    this.__insertionAdapterOfSong = new EntityInsertionAdapter<Song>(__db) {
      @Override
      public String createQuery() {
        // INSERT OR REPLACE means a row that clashes with an existing one on a primary key or
        // unique constraint replaces it instead of failing. The fourteen columns fix the
        // placeholder order: path is 1, folder_path is 2, and so on through is_available at 14.
        return "INSERT OR REPLACE INTO `Song`(`path`,`folder_path`,`media_id`,`artist`,`title`,`album`,`album_id`,`date`,`album_art`,`folder_name`,`ext`,`genre`,`artist_id`,`is_available`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Song value) {
        // Each String field follows the same pattern: a null getter result is written as SQL NULL
        // with bindNull, otherwise bindString at that column's index.
        if (value.getPath() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getPath());
        }
        if (value.getFolderPath() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getFolderPath());
        }
        if (value.getMediaId() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getMediaId());
        }
        if (value.getArtist() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getArtist());
        }
        if (value.getTitle() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getTitle());
        }
        if (value.getAlbum() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getAlbum());
        }
        // album_id is written with bindLong and has no null branch, unlike the String columns
        // around it.
        stmt.bindLong(7, value.getAlbumId());
        if (value.getDate() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getDate());
        }
        if (value.getAlbumArt() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getAlbumArt());
        }
        if (value.getFolderName() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getFolderName());
        }
        if (value.getExt() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getExt());
        }
        if (value.getGenre() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getGenre());
        }
        // artist_id, like album_id, goes through bindLong with no null branch.
        stmt.bindLong(13, value.getArtistId());
        // SQLite has no boolean type, so availability is stored as 1 for true and 0 for false; the
        // readers below map it back with a nonzero test.
        stmt.bindLong(14, value.isAvailable() ? 1L : 0L);
      }
    };
    // Second write helper, also bound to the same database handle; it takes no arguments, so the
    // same compiled statement can be reused unchanged.
    this.__preparedStmtOfDeleteSong = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // No WHERE clause, so running this empties the entire Song table.
        return "Delete FROM Song";
      }
    };
  }

  /**
   * Writes one song through the shared adapter, replacing any conflicting row as the SQL above
   * defines.
   */
  @Override
  public void insertSong(final Song song) {
    // Only the insert sits between beginTransaction() and setTransactionSuccessful(), which is
    // reached only when the insert returns without throwing, while endTransaction() in finally
    // runs either way and must always follow beginTransaction().
    __db.beginTransaction();
    try {
      // The adapter fills the fourteen placeholders through bind() and runs the INSERT OR REPLACE
      // for this one song.
      __insertionAdapterOfSong.insert(song);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Writes every song in the list with the same adapter and SQL as insertSong. An empty list still
   * opens and commits a transaction, but no row is written.
   */
  @Override
  public void insertSongs(final List<Song> songList) {
    // The whole list goes through one transaction, not one per song. If the insert throws partway,
    // setTransactionSuccessful() is skipped for the entire list.
    __db.beginTransaction();
    try {
      // The list overload binds and executes the insert once per element, in list order. If two
      // songs in the list clash on a key, the later one replaces the earlier.
      __insertionAdapterOfSong.insert(songList);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Removes all rows from Song. The row count returned by executeUpdateDelete is discarded, so
   * callers cannot tell how many songs were deleted.
   */
  @Override
  public void deleteSong() {
    // The statement is acquired before the transaction opens and is released in finally after
    // endTransaction(), so it is handed back even when executeUpdateDelete() throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteSong.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteSong.release(_stmt);
    }
  }

  /**
   * Returns every Song row, in whatever order SQLite yields, since the query has no ORDER BY. An
   * empty table gives an empty list, not null.
   */
  @Override
  public List<Song> loadSongList() {
    final String _sql = "SELECT * FROM Song";
    // The second argument, 0, is the number of bind arguments; the pooled query object is returned
    // to the pool by release() in the finally block.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      // Column positions are looked up once, before the loop. getColumnIndexOrThrow throws
      // IllegalArgumentException if a name is absent from the result, and the finally block still
      // closes the cursor.
      final int _cursorIndexOfPath = _cursor.getColumnIndexOrThrow("path");
      final int _cursorIndexOfFolderPath = _cursor.getColumnIndexOrThrow("folder_path");
      final int _cursorIndexOfMediaId = _cursor.getColumnIndexOrThrow("media_id");
      final int _cursorIndexOfArtist = _cursor.getColumnIndexOrThrow("artist");
      final int _cursorIndexOfTitle = _cursor.getColumnIndexOrThrow("title");
      final int _cursorIndexOfAlbum = _cursor.getColumnIndexOrThrow("album");
      final int _cursorIndexOfAlbumId = _cursor.getColumnIndexOrThrow("album_id");
      final int _cursorIndexOfDate = _cursor.getColumnIndexOrThrow("date");
      final int _cursorIndexOfAlbumArt = _cursor.getColumnIndexOrThrow("album_art");
      final int _cursorIndexOfFolderName = _cursor.getColumnIndexOrThrow("folder_name");
      final int _cursorIndexOfExt = _cursor.getColumnIndexOrThrow("ext");
      final int _cursorIndexOfGenre = _cursor.getColumnIndexOrThrow("genre");
      final int _cursorIndexOfArtistId = _cursor.getColumnIndexOrThrow("artist_id");
      final int _cursorIndexOfIsAvailable = _cursor.getColumnIndexOrThrow("is_available");
      // The list is sized from getCount(), so it holds exactly the rows the cursor reports and
      // never needs to grow while filling.
      final List<Song> _result = new ArrayList<Song>(_cursor.getCount());
      // moveToNext starts before the first row and returns false past the last, so a cursor with
      // zero rows skips the loop entirely.
      while(_cursor.moveToNext()) {
        final Song _item;
        final String _tmpPath;
        // Text columns are read with getString, which yields null for a SQL NULL, so a null
        // written through bindNull comes back as null.
        _tmpPath = _cursor.getString(_cursorIndexOfPath);
        final String _tmpFolderPath;
        _tmpFolderPath = _cursor.getString(_cursorIndexOfFolderPath);
        final String _tmpMediaId;
        _tmpMediaId = _cursor.getString(_cursorIndexOfMediaId);
        final String _tmpArtist;
        _tmpArtist = _cursor.getString(_cursorIndexOfArtist);
        final String _tmpTitle;
        _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
        final String _tmpAlbum;
        _tmpAlbum = _cursor.getString(_cursorIndexOfAlbum);
        final long _tmpAlbumId;
        // Numeric columns are read with getLong; a SQL NULL in album_id reads as 0 from the
        // Android cursor.
        _tmpAlbumId = _cursor.getLong(_cursorIndexOfAlbumId);
        final String _tmpDate;
        _tmpDate = _cursor.getString(_cursorIndexOfDate);
        final String _tmpAlbumArt;
        _tmpAlbumArt = _cursor.getString(_cursorIndexOfAlbumArt);
        final String _tmpFolderName;
        _tmpFolderName = _cursor.getString(_cursorIndexOfFolderName);
        final String _tmpExt;
        _tmpExt = _cursor.getString(_cursorIndexOfExt);
        final String _tmpGenre;
        _tmpGenre = _cursor.getString(_cursorIndexOfGenre);
        final long _tmpArtistId;
        _tmpArtistId = _cursor.getLong(_cursorIndexOfArtistId);
        final boolean _tmpIsAvailable;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsAvailable);
        // Reverses the 1/0 encoding from bind(): a stored 1 gives true and 0 gives false, and any
        // other nonzero value would also read as true.
        _tmpIsAvailable = _tmp != 0;
        // Arguments are passed positionally in the same order as the INSERT column list, so
        // reordering Song's constructor parameters would silently swap fields.
        _item = new Song(_tmpPath,_tmpFolderPath,_tmpMediaId,_tmpArtist,_tmpTitle,_tmpAlbum,_tmpAlbumId,_tmpDate,_tmpAlbumArt,_tmpFolderName,_tmpExt,_tmpGenre,_tmpArtistId,_tmpIsAvailable);
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed and release() is called on the statement even if reading a row throws, so
      // neither is left open on failure.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns the songs whose album_id equals key. For example, key 7 binds 7 to the placeholder and
   * yields every row stored with album_id 7, or an empty list if none match.
   */
  @Override
  public List<Song> loadSongList(long key) {
    final String _sql = "SELECT * FROM Song WHERE album_id = ?";
    // One bind argument is declared here, matching the single placeholder in the SQL.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    // SQLite bind indices start at 1, so the only placeholder is index 1.
    int _argIndex = 1;
    _statement.bindLong(_argIndex, key);
    final Cursor _cursor = __db.query(_statement);
    try {
      // From here on, the row mapping is the same as in loadSongList, so a schema change must be
      // mirrored in every loader.
      final int _cursorIndexOfPath = _cursor.getColumnIndexOrThrow("path");
      final int _cursorIndexOfFolderPath = _cursor.getColumnIndexOrThrow("folder_path");
      final int _cursorIndexOfMediaId = _cursor.getColumnIndexOrThrow("media_id");
      final int _cursorIndexOfArtist = _cursor.getColumnIndexOrThrow("artist");
      final int _cursorIndexOfTitle = _cursor.getColumnIndexOrThrow("title");
      final int _cursorIndexOfAlbum = _cursor.getColumnIndexOrThrow("album");
      final int _cursorIndexOfAlbumId = _cursor.getColumnIndexOrThrow("album_id");
      final int _cursorIndexOfDate = _cursor.getColumnIndexOrThrow("date");
      final int _cursorIndexOfAlbumArt = _cursor.getColumnIndexOrThrow("album_art");
      final int _cursorIndexOfFolderName = _cursor.getColumnIndexOrThrow("folder_name");
      final int _cursorIndexOfExt = _cursor.getColumnIndexOrThrow("ext");
      final int _cursorIndexOfGenre = _cursor.getColumnIndexOrThrow("genre");
      final int _cursorIndexOfArtistId = _cursor.getColumnIndexOrThrow("artist_id");
      final int _cursorIndexOfIsAvailable = _cursor.getColumnIndexOrThrow("is_available");
      // Sized from the filtered cursor's count, so a key with no matching rows gives an empty
      // list.
      final List<Song> _result = new ArrayList<Song>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Song _item;
        final String _tmpPath;
        _tmpPath = _cursor.getString(_cursorIndexOfPath);
        final String _tmpFolderPath;
        _tmpFolderPath = _cursor.getString(_cursorIndexOfFolderPath);
        final String _tmpMediaId;
        _tmpMediaId = _cursor.getString(_cursorIndexOfMediaId);
        final String _tmpArtist;
        _tmpArtist = _cursor.getString(_cursorIndexOfArtist);
        final String _tmpTitle;
        _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
        final String _tmpAlbum;
        _tmpAlbum = _cursor.getString(_cursorIndexOfAlbum);
        final long _tmpAlbumId;
        _tmpAlbumId = _cursor.getLong(_cursorIndexOfAlbumId);
        final String _tmpDate;
        _tmpDate = _cursor.getString(_cursorIndexOfDate);
        final String _tmpAlbumArt;
        _tmpAlbumArt = _cursor.getString(_cursorIndexOfAlbumArt);
        final String _tmpFolderName;
        _tmpFolderName = _cursor.getString(_cursorIndexOfFolderName);
        final String _tmpExt;
        _tmpExt = _cursor.getString(_cursorIndexOfExt);
        final String _tmpGenre;
        _tmpGenre = _cursor.getString(_cursorIndexOfGenre);
        final long _tmpArtistId;
        _tmpArtistId = _cursor.getLong(_cursorIndexOfArtistId);
        final boolean _tmpIsAvailable;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsAvailable);
        _tmpIsAvailable = _tmp != 0;
        _item = new Song(_tmpPath,_tmpFolderPath,_tmpMediaId,_tmpArtist,_tmpTitle,_tmpAlbum,_tmpAlbumId,_tmpDate,_tmpAlbumArt,_tmpFolderName,_tmpExt,_tmpGenre,_tmpArtistId,_tmpIsAvailable);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Cursor and pooled query are freed whether the loop finishes or a read throws.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Filters on the folder_name column, not folder_path, by exact equality with key.
   */
  @Override
  public List<Song> loadSongListFromFolderPath(String key) {
    final String _sql = "SELECT * FROM Song WHERE folder_name = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null key binds SQL NULL, and since folder_name = NULL is never true in SQLite, no row
    // matches and the result is an empty list.
    if (key == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, key);
    }
    // The query is run only after the argument is bound; running it first would leave the
    // placeholder unset.
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfPath = _cursor.getColumnIndexOrThrow("path");
      final int _cursorIndexOfFolderPath = _cursor.getColumnIndexOrThrow("folder_path");
      final int _cursorIndexOfMediaId = _cursor.getColumnIndexOrThrow("media_id");
      final int _cursorIndexOfArtist = _cursor.getColumnIndexOrThrow("artist");
      final int _cursorIndexOfTitle = _cursor.getColumnIndexOrThrow("title");
      final int _cursorIndexOfAlbum = _cursor.getColumnIndexOrThrow("album");
      final int _cursorIndexOfAlbumId = _cursor.getColumnIndexOrThrow("album_id");
      final int _cursorIndexOfDate = _cursor.getColumnIndexOrThrow("date");
      final int _cursorIndexOfAlbumArt = _cursor.getColumnIndexOrThrow("album_art");
      final int _cursorIndexOfFolderName = _cursor.getColumnIndexOrThrow("folder_name");
      final int _cursorIndexOfExt = _cursor.getColumnIndexOrThrow("ext");
      final int _cursorIndexOfGenre = _cursor.getColumnIndexOrThrow("genre");
      final int _cursorIndexOfArtistId = _cursor.getColumnIndexOrThrow("artist_id");
      final int _cursorIndexOfIsAvailable = _cursor.getColumnIndexOrThrow("is_available");
      // Row mapping here matches the other loaders column for column.
      final List<Song> _result = new ArrayList<Song>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Song _item;
        final String _tmpPath;
        _tmpPath = _cursor.getString(_cursorIndexOfPath);
        final String _tmpFolderPath;
        _tmpFolderPath = _cursor.getString(_cursorIndexOfFolderPath);
        final String _tmpMediaId;
        _tmpMediaId = _cursor.getString(_cursorIndexOfMediaId);
        final String _tmpArtist;
        _tmpArtist = _cursor.getString(_cursorIndexOfArtist);
        final String _tmpTitle;
        _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
        final String _tmpAlbum;
        _tmpAlbum = _cursor.getString(_cursorIndexOfAlbum);
        final long _tmpAlbumId;
        _tmpAlbumId = _cursor.getLong(_cursorIndexOfAlbumId);
        final String _tmpDate;
        _tmpDate = _cursor.getString(_cursorIndexOfDate);
        final String _tmpAlbumArt;
        _tmpAlbumArt = _cursor.getString(_cursorIndexOfAlbumArt);
        final String _tmpFolderName;
        _tmpFolderName = _cursor.getString(_cursorIndexOfFolderName);
        final String _tmpExt;
        _tmpExt = _cursor.getString(_cursorIndexOfExt);
        final String _tmpGenre;
        _tmpGenre = _cursor.getString(_cursorIndexOfGenre);
        final long _tmpArtistId;
        _tmpArtistId = _cursor.getLong(_cursorIndexOfArtistId);
        final boolean _tmpIsAvailable;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsAvailable);
        _tmpIsAvailable = _tmp != 0;
        _item = new Song(_tmpPath,_tmpFolderPath,_tmpMediaId,_tmpArtist,_tmpTitle,_tmpAlbum,_tmpAlbumId,_tmpDate,_tmpAlbumArt,_tmpFolderName,_tmpExt,_tmpGenre,_tmpArtistId,_tmpIsAvailable);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Released in finally, as in the other loaders, so a failed row read does not leave the
      // cursor open.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns songs whose artist_id equals key; the key is a long and is bound with bindLong, so
   * there is no null case here.
   */
  @Override
  public List<Song> loadSongListFromArtist(long key) {
    final String _sql = "SELECT * FROM Song WHERE artist_id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // Only placeholder, index 1, receives the artist id.
    _statement.bindLong(_argIndex, key);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfPath = _cursor.getColumnIndexOrThrow("path");
      final int _cursorIndexOfFolderPath = _cursor.getColumnIndexOrThrow("folder_path");
      final int _cursorIndexOfMediaId = _cursor.getColumnIndexOrThrow("media_id");
      final int _cursorIndexOfArtist = _cursor.getColumnIndexOrThrow("artist");
      final int _cursorIndexOfTitle = _cursor.getColumnIndexOrThrow("title");
      final int _cursorIndexOfAlbum = _cursor.getColumnIndexOrThrow("album");
      final int _cursorIndexOfAlbumId = _cursor.getColumnIndexOrThrow("album_id");
      final int _cursorIndexOfDate = _cursor.getColumnIndexOrThrow("date");
      final int _cursorIndexOfAlbumArt = _cursor.getColumnIndexOrThrow("album_art");
      final int _cursorIndexOfFolderName = _cursor.getColumnIndexOrThrow("folder_name");
      final int _cursorIndexOfExt = _cursor.getColumnIndexOrThrow("ext");
      final int _cursorIndexOfGenre = _cursor.getColumnIndexOrThrow("genre");
      final int _cursorIndexOfArtistId = _cursor.getColumnIndexOrThrow("artist_id");
      final int _cursorIndexOfIsAvailable = _cursor.getColumnIndexOrThrow("is_available");
      // The same fourteen-column mapping builds each Song from the artist-filtered rows.
      final List<Song> _result = new ArrayList<Song>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Song _item;
        final String _tmpPath;
        _tmpPath = _cursor.getString(_cursorIndexOfPath);
        final String _tmpFolderPath;
        _tmpFolderPath = _cursor.getString(_cursorIndexOfFolderPath);
        final String _tmpMediaId;
        _tmpMediaId = _cursor.getString(_cursorIndexOfMediaId);
        final String _tmpArtist;
        _tmpArtist = _cursor.getString(_cursorIndexOfArtist);
        final String _tmpTitle;
        _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
        final String _tmpAlbum;
        _tmpAlbum = _cursor.getString(_cursorIndexOfAlbum);
        final long _tmpAlbumId;
        _tmpAlbumId = _cursor.getLong(_cursorIndexOfAlbumId);
        final String _tmpDate;
        _tmpDate = _cursor.getString(_cursorIndexOfDate);
        final String _tmpAlbumArt;
        _tmpAlbumArt = _cursor.getString(_cursorIndexOfAlbumArt);
        final String _tmpFolderName;
        _tmpFolderName = _cursor.getString(_cursorIndexOfFolderName);
        final String _tmpExt;
        _tmpExt = _cursor.getString(_cursorIndexOfExt);
        final String _tmpGenre;
        _tmpGenre = _cursor.getString(_cursorIndexOfGenre);
        final long _tmpArtistId;
        _tmpArtistId = _cursor.getLong(_cursorIndexOfArtistId);
        final boolean _tmpIsAvailable;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsAvailable);
        _tmpIsAvailable = _tmp != 0;
        _item = new Song(_tmpPath,_tmpFolderPath,_tmpMediaId,_tmpArtist,_tmpTitle,_tmpAlbum,_tmpAlbumId,_tmpDate,_tmpAlbumArt,_tmpFolderName,_tmpExt,_tmpGenre,_tmpArtistId,_tmpIsAvailable);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Closes and releases on every exit path, including exceptions thrown inside the loop.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns songs whose album text equals key exactly; it compares the album column, not album_id
   * as the overload of loadSongList does.
   */
  @Override
  public List<Song> loadSongListFromAlbum(String key) {
    final String _sql = "SELECT * FROM Song WHERE album= ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null key binds SQL NULL, and album = NULL matches no rows, so a null key returns an empty
    // list rather than songs with no album.
    if (key == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, key);
    }
    // Executed only after the single argument is bound.
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfPath = _cursor.getColumnIndexOrThrow("path");
      final int _cursorIndexOfFolderPath = _cursor.getColumnIndexOrThrow("folder_path");
      final int _cursorIndexOfMediaId = _cursor.getColumnIndexOrThrow("media_id");
      final int _cursorIndexOfArtist = _cursor.getColumnIndexOrThrow("artist");
      final int _cursorIndexOfTitle = _cursor.getColumnIndexOrThrow("title");
      final int _cursorIndexOfAlbum = _cursor.getColumnIndexOrThrow("album");
      final int _cursorIndexOfAlbumId = _cursor.getColumnIndexOrThrow("album_id");
      final int _cursorIndexOfDate = _cursor.getColumnIndexOrThrow("date");
      final int _cursorIndexOfAlbumArt = _cursor.getColumnIndexOrThrow("album_art");
      final int _cursorIndexOfFolderName = _cursor.getColumnIndexOrThrow("folder_name");
      final int _cursorIndexOfExt = _cursor.getColumnIndexOrThrow("ext");
      final int _cursorIndexOfGenre = _cursor.getColumnIndexOrThrow("genre");
      final int _cursorIndexOfArtistId = _cursor.getColumnIndexOrThrow("artist_id");
      final int _cursorIndexOfIsAvailable = _cursor.getColumnIndexOrThrow("is_available");
      // Capacity comes from the cursor count, so the list starts at the size of the album match.
      final List<Song> _result = new ArrayList<Song>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Song _item;
        final String _tmpPath;
        _tmpPath = _cursor.getString(_cursorIndexOfPath);
        final String _tmpFolderPath;
        _tmpFolderPath = _cursor.getString(_cursorIndexOfFolderPath);
        final String _tmpMediaId;
        _tmpMediaId = _cursor.getString(_cursorIndexOfMediaId);
        final String _tmpArtist;
        _tmpArtist = _cursor.getString(_cursorIndexOfArtist);
        final String _tmpTitle;
        _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
        final String _tmpAlbum;
        _tmpAlbum = _cursor.getString(_cursorIndexOfAlbum);
        final long _tmpAlbumId;
        _tmpAlbumId = _cursor.getLong(_cursorIndexOfAlbumId);
        final String _tmpDate;
        _tmpDate = _cursor.getString(_cursorIndexOfDate);
        final String _tmpAlbumArt;
        _tmpAlbumArt = _cursor.getString(_cursorIndexOfAlbumArt);
        final String _tmpFolderName;
        _tmpFolderName = _cursor.getString(_cursorIndexOfFolderName);
        final String _tmpExt;
        _tmpExt = _cursor.getString(_cursorIndexOfExt);
        final String _tmpGenre;
        _tmpGenre = _cursor.getString(_cursorIndexOfGenre);
        final long _tmpArtistId;
        _tmpArtistId = _cursor.getLong(_cursorIndexOfArtistId);
        final boolean _tmpIsAvailable;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsAvailable);
        _tmpIsAvailable = _tmp != 0;
        _item = new Song(_tmpPath,_tmpFolderPath,_tmpMediaId,_tmpArtist,_tmpTitle,_tmpAlbum,_tmpAlbumId,_tmpDate,_tmpAlbumArt,_tmpFolderName,_tmpExt,_tmpGenre,_tmpArtistId,_tmpIsAvailable);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Same cleanup as the other loaders, performed even when mapping fails.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Runs SELECT * FROM Song with the given value bound to the single ORDER BY placeholder, then
   * maps the rows like the other loaders.
   */
  @Override
  public List<Song> loadSongListWithSort(String value) {
    final String _sql = "SELECT * FROM Song ORDER BY ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null value binds SQL NULL to the placeholder; a non-null value is bound as a string
    // parameter, never spliced into the SQL text.
    if (value == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, value);
    }
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfPath = _cursor.getColumnIndexOrThrow("path");
      final int _cursorIndexOfFolderPath = _cursor.getColumnIndexOrThrow("folder_path");
      final int _cursorIndexOfMediaId = _cursor.getColumnIndexOrThrow("media_id");
      final int _cursorIndexOfArtist = _cursor.getColumnIndexOrThrow("artist");
      final int _cursorIndexOfTitle = _cursor.getColumnIndexOrThrow("title");
      final int _cursorIndexOfAlbum = _cursor.getColumnIndexOrThrow("album");
      final int _cursorIndexOfAlbumId = _cursor.getColumnIndexOrThrow("album_id");
      final int _cursorIndexOfDate = _cursor.getColumnIndexOrThrow("date");
      final int _cursorIndexOfAlbumArt = _cursor.getColumnIndexOrThrow("album_art");
      final int _cursorIndexOfFolderName = _cursor.getColumnIndexOrThrow("folder_name");
      final int _cursorIndexOfExt = _cursor.getColumnIndexOrThrow("ext");
      final int _cursorIndexOfGenre = _cursor.getColumnIndexOrThrow("genre");
      final int _cursorIndexOfArtistId = _cursor.getColumnIndexOrThrow("artist_id");
      final int _cursorIndexOfIsAvailable = _cursor.getColumnIndexOrThrow("is_available");
      // The list is sized from the cursor count; with an empty table the loop does not run and an
      // empty list is returned.
      final List<Song> _result = new ArrayList<Song>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Song _item;
        final String _tmpPath;
        _tmpPath = _cursor.getString(_cursorIndexOfPath);
        final String _tmpFolderPath;
        _tmpFolderPath = _cursor.getString(_cursorIndexOfFolderPath);
        final String _tmpMediaId;
        _tmpMediaId = _cursor.getString(_cursorIndexOfMediaId);
        final String _tmpArtist;
        _tmpArtist = _cursor.getString(_cursorIndexOfArtist);
        final String _tmpTitle;
        _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
        final String _tmpAlbum;
        _tmpAlbum = _cursor.getString(_cursorIndexOfAlbum);
        final long _tmpAlbumId;
        _tmpAlbumId = _cursor.getLong(_cursorIndexOfAlbumId);
        final String _tmpDate;
        _tmpDate = _cursor.getString(_cursorIndexOfDate);
        final String _tmpAlbumArt;
        _tmpAlbumArt = _cursor.getString(_cursorIndexOfAlbumArt);
        final String _tmpFolderName;
        _tmpFolderName = _cursor.getString(_cursorIndexOfFolderName);
        final String _tmpExt;
        _tmpExt = _cursor.getString(_cursorIndexOfExt);
        final String _tmpGenre;
        _tmpGenre = _cursor.getString(_cursorIndexOfGenre);
        final long _tmpArtistId;
        _tmpArtistId = _cursor.getLong(_cursorIndexOfArtistId);
        final boolean _tmpIsAvailable;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsAvailable);
        _tmpIsAvailable = _tmp != 0;
        // Built with the same positional argument order as every other loader and the INSERT
        // column list.
        _item = new Song(_tmpPath,_tmpFolderPath,_tmpMediaId,_tmpArtist,_tmpTitle,_tmpAlbum,_tmpAlbumId,_tmpDate,_tmpAlbumArt,_tmpFolderName,_tmpExt,_tmpGenre,_tmpArtistId,_tmpIsAvailable);
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed before the pooled query is released, the same order as in the other
      // loaders.
      _cursor.close();
      _statement.release();
    }
  }
}
