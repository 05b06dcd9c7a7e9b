/*
 * Implements MusicDao over one SQL table, MusicEntity, which has fourteen columns. Both inserts go
 * through one insertion adapter built in the constructor; it fills an INSERT OR REPLACE statement
 * column by column from a MusicEntity. deleteSong uses a DELETE statement that it gets through
 * acquire and returns through release. Every method wraps its work in a Callable and passes it to
 * CoroutinesRoom.execute together with the shared __db and the caller's continuation, giving true for the three
 * writes and false for the six reads. Each read prepares its statement before the Callable, runs
 * it inside, copies every Cursor row into a new MusicEntity, and frees the cursor and the
 * statement in finally.
 */
package kr.co.pridera.tageditor.persistence.db;

import android.database.Cursor;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public final class MusicDao_Impl implements MusicDao {
  /**
   * This single __db instance is given to both statement helpers in the constructor and to every
   * CoroutinesRoom.execute call, and the write Callables call its beginTransaction,
   * setTransactionSuccessful and endTransaction around their work.
   */
  private final RoomDatabase __db;

  /**
   * Built once in the constructor and shared by insertSong and insertSongs. Its createQuery column
   * list and its bind positions must stay in step, or values land in the wrong columns.
   */
  private final EntityInsertionAdapter<MusicEntity> __insertionAdapterOfMusicEntity;

  /**
   * Carries the table-wide DELETE text. deleteSong acquires a statement from it on each call and
   * releases it in finally.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteSong;

  /**
   * Stores __db and builds the two helpers around it. Their SQL comes from the createQuery
   * overrides, not from constructor arguments.
   */
  public MusicDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfMusicEntity = new EntityInsertionAdapter<MusicEntity>(__db) {
      @Override
      public String createQuery() {
        // Lists the fourteen columns in the order bind fills them, path as 1 through is_available
        // as 14. With OR REPLACE, a row that collides with an existing one on a primary or unique
        // key overwrites it instead of making the insert fail.
        return "INSERT OR REPLACE INTO `MusicEntity` (`path`,`folder_path`,`media_id`,`artist`,`title`,`album`,`album_id`,`date`,`album_art`,`folder_name`,`ext`,`genre`,`artist_id`,`is_available`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, MusicEntity value) {
        if (value.getPath() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, value.getPath());
        }
        if (value.getFolderPath() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, value.getFolderPath());
        }
        if (value.getMediaId() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, value.getMediaId());
        }
        if (value.getArtist() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, value.getArtist());
        }
        if (value.getTitle() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, value.getTitle());
        }
        if (value.getAlbum() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, value.getAlbum());
        }
        // Album id at 7, and artist id at 13, go through bindLong with no null branch. The read methods
        // take both back with getLong.
        statement.bindLong(7, value.getAlbumId());
        if (value.getDate() == null) {
          statement.bindNull(8);
        } else {
          statement.bindString(8, value.getDate());
        }
        if (value.getAlbumArt() == null) {
          statement.bindNull(9);
        } else {
          statement.bindString(9, value.getAlbumArt());
        }
        if (value.getFolderName() == null) {
          statement.bindNull(10);
        } else {
          statement.bindString(10, value.getFolderName());
        }
        if (value.getExt() == null) {
          statement.bindNull(11);
        } else {
          statement.bindString(11, value.getExt());
        }
        if (value.getGenre() == null) {
          statement.bindNull(12);
        } else {
          statement.bindString(12, value.getGenre());
        }
        statement.bindLong(13, value.getArtistId());
        final int _tmp;
        // isAvailable is stored as the integer 1 for true and 0 for false. The readers turn it
        // back into a boolean with != 0, so any nonzero value reads as true.
        _tmp = value.isAvailable() ? 1 : 0;
        statement.bindLong(14, _tmp);
      }
    };
    // The second helper on the same __db. Its only override is the query text, and deleteSong
    // takes statements from it through acquire.
    this.__preparedStmtOfDeleteSong = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // There is no WHERE clause, so each run removes every row of MusicEntity, not a single
        // song as the method name might suggest.
        final String _query = "Delete FROM MusicEntity";
        return _query;
      }
    };
  }

  @Override
  public Object insertSong(final MusicEntity music, Continuation<? super Unit> continuation) {
    // Returns whatever CoroutinesRoom.execute produces for this Callable and continuation. true is
    // passed here and in the other two writes, and false in every read.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // endTransaction sits in finally, so it runs whether insert returns or throws.
        // setTransactionSuccessful is reached only when insert returns normally.
        __db.beginTransaction();
        try {
          __insertionAdapterOfMusicEntity.insert(music);
          __db.setTransactionSuccessful();
          // Unit.INSTANCE is the fixed result of a successful call. An exception skips it and
          // propagates after endTransaction has run.
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public Object insertSongs(final List<MusicEntity> musicList, Continuation<? super Unit> continuation) {
    // The whole musicList goes to the adapter in one insert call inside a single transaction, not
    // one transaction per song. If insert throws on any entry, setTransactionSuccessful is skipped
    // for the whole batch.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __insertionAdapterOfMusicEntity.insert(musicList);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public Object deleteSong(Continuation<? super Unit> continuation) {
    // Follows the same transaction pattern as the inserts, but uses a statement borrowed from the
    // DELETE helper instead of the insertion adapter.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // Acquired outside the try, so if acquire itself throws there is nothing to release and
        // beginTransaction has not yet been called.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteSong.acquire();
        __db.beginTransaction();
        try {
          // setTransactionSuccessful is called only when executeUpdateDelete returns normally.
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          // endTransaction runs before release, so on both the success and the failure path the
          // statement is handed back only after the transaction has been closed.
          __db.endTransaction();
          __preparedStmtOfDeleteSong.release(_stmt);
        }
      }
    }, continuation);
  }

  /**
   * Reads the entire table. RoomSQLiteQuery.acquire gets 0 because this SQL has no ? placeholder; each filtered read
   * passes 1 for its single placeholder.
   */
  @Override
  public Object loadSongList(Continuation<? super List<MusicEntity>> continuation) {
    // There is no ORDER BY, so the rows come in whatever order SQLite returns them.
    final String _sql = "SELECT * FROM MusicEntity";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The statement is made outside the Callable and released in the Callable's finally, so each
    // call to this method builds a fresh statement that serves one run.
    return CoroutinesRoom.execute(__db, false, new Callable<List<MusicEntity>>() {
      @Override
      public List<MusicEntity> call() throws Exception {
        // DBUtil.query receives __db and the prepared statement. The Cursor it returns is closed in
        // finally, before the statement is released.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Each index is computed once from its column name before the loop, so every row reuses
          // the same fourteen ints and no per-row name lookups are needed.
          final int _cursorIndexOfPath = CursorUtil.getColumnIndexOrThrow(_cursor, "path");
          final int _cursorIndexOfFolderPath = CursorUtil.getColumnIndexOrThrow(_cursor, "folder_path");
          final int _cursorIndexOfMediaId = CursorUtil.getColumnIndexOrThrow(_cursor, "media_id");
          final int _cursorIndexOfArtist = CursorUtil.getColumnIndexOrThrow(_cursor, "artist");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final int _cursorIndexOfAlbum = CursorUtil.getColumnIndexOrThrow(_cursor, "album");
          final int _cursorIndexOfAlbumId = CursorUtil.getColumnIndexOrThrow(_cursor, "album_id");
          final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
          final int _cursorIndexOfAlbumArt = CursorUtil.getColumnIndexOrThrow(_cursor, "album_art");
          final int _cursorIndexOfFolderName = CursorUtil.getColumnIndexOrThrow(_cursor, "folder_name");
          final int _cursorIndexOfExt = CursorUtil.getColumnIndexOrThrow(_cursor, "ext");
          final int _cursorIndexOfGenre = CursorUtil.getColumnIndexOrThrow(_cursor, "genre");
          final int _cursorIndexOfArtistId = CursorUtil.getColumnIndexOrThrow(_cursor, "artist_id");
          final int _cursorIndexOfIsAvailable = CursorUtil.getColumnIndexOrThrow(_cursor, "is_available");
          // getCount only pre-sizes the list. If no rows match, the loop body never runs and an
          // empty list is returned, never null.
          final List<MusicEntity> _result = new ArrayList<MusicEntity>(_cursor.getCount());
          // moveToNext returns false once it passes the last row, which ends the loop. Each pass
          // builds exactly one MusicEntity from the current row.
          while(_cursor.moveToNext()) {
            final MusicEntity _item;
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
            // Album id is read as a long, matching the bindLong call that wrote it at position 7.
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
            // is_available comes back as an int and is compared with 0. For example, a stored 1
            // yields true and a stored 0 yields false.
            _tmp = _cursor.getInt(_cursorIndexOfIsAvailable);
            _tmpIsAvailable = _tmp != 0;
            // The constructor arguments follow the same fourteen-column order as the INSERT, from
            // path to is_available.
            _item = new MusicEntity(_tmpPath,_tmpFolderPath,_tmpMediaId,_tmpArtist,_tmpTitle,_tmpAlbum,_tmpAlbumId,_tmpDate,_tmpAlbumArt,_tmpFolderName,_tmpExt,_tmpGenre,_tmpArtistId,_tmpIsAvailable);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Both closes sit in finally, so an exception while reading any row still frees the
          // cursor and then the statement.
          _cursor.close();
          _statement.release();
        }
      }
    }, continuation);
  }

  /**
   * Maps rows exactly as loadSongList does, but keeps only the rows whose artist_id equals
   * artistId.
   */
  @Override
  public Object loadSongListFromArtist(final long artistId,
      Continuation<? super List<MusicEntity>> continuation) {
    final String _sql = "SELECT * FROM MusicEntity WHERE artist_id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    // Placeholders are numbered from 1, so the single ? is index 1.
    int _argIndex = 1;
    // Bound before CoroutinesRoom.execute is called, so the Callable only runs a statement that is
    // already filled.
    // artistId is a primitive long, so there is no null branch.
    _statement.bindLong(_argIndex, artistId);
    return CoroutinesRoom.execute(__db, false, new Callable<List<MusicEntity>>() {
      @Override
      public List<MusicEntity> call() throws Exception {
        // Runs the artist-filtered statement, so only rows with that artist_id reach the loop.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfPath = CursorUtil.getColumnIndexOrThrow(_cursor, "path");
          final int _cursorIndexOfFolderPath = CursorUtil.getColumnIndexOrThrow(_cursor, "folder_path");
          final int _cursorIndexOfMediaId = CursorUtil.getColumnIndexOrThrow(_cursor, "media_id");
          final int _cursorIndexOfArtist = CursorUtil.getColumnIndexOrThrow(_cursor, "artist");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final int _cursorIndexOfAlbum = CursorUtil.getColumnIndexOrThrow(_cursor, "album");
          final int _cursorIndexOfAlbumId = CursorUtil.getColumnIndexOrThrow(_cursor, "album_id");
          final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
          final int _cursorIndexOfAlbumArt = CursorUtil.getColumnIndexOrThrow(_cursor, "album_art");
          final int _cursorIndexOfFolderName = CursorUtil.getColumnIndexOrThrow(_cursor, "folder_name");
          final int _cursorIndexOfExt = CursorUtil.getColumnIndexOrThrow(_cursor, "ext");
          final int _cursorIndexOfGenre = CursorUtil.getColumnIndexOrThrow(_cursor, "genre");
          final int _cursorIndexOfArtistId = CursorUtil.getColumnIndexOrThrow(_cursor, "artist_id");
          final int _cursorIndexOfIsAvailable = CursorUtil.getColumnIndexOrThrow(_cursor, "is_available");
          final List<MusicEntity> _result = new ArrayList<MusicEntity>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final MusicEntity _item;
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
            _item = new MusicEntity(_tmpPath,_tmpFolderPath,_tmpMediaId,_tmpArtist,_tmpTitle,_tmpAlbum,_tmpAlbumId,_tmpDate,_tmpAlbumArt,_tmpFolderName,_tmpExt,_tmpGenre,_tmpArtistId,_tmpIsAvailable);
            _result.add(_item);
          }
          // If no row carries that artist_id, this returns an empty list.
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, continuation);
  }

  /**
   * The method name mentions a folder path, but the argument is matched against the folder_name
   * column, not folder_path.
   */
  @Override
  public Object loadSongListFromFolderPath(final String folderName,
      Continuation<? super List<MusicEntity>> continuation) {
    final String _sql = "SELECT * FROM MusicEntity WHERE folder_name = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null folderName goes through bindNull instead of bindString, the same split bind uses for
    // nullable columns.
    if (folderName == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, folderName);
    }
    // The Callable body is the same as in the other reads; only the statement bound above differs.
    return CoroutinesRoom.execute(__db, false, new Callable<List<MusicEntity>>() {
      @Override
      public List<MusicEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfPath = CursorUtil.getColumnIndexOrThrow(_cursor, "path");
          final int _cursorIndexOfFolderPath = CursorUtil.getColumnIndexOrThrow(_cursor, "folder_path");
          final int _cursorIndexOfMediaId = CursorUtil.getColumnIndexOrThrow(_cursor, "media_id");
          final int _cursorIndexOfArtist = CursorUtil.getColumnIndexOrThrow(_cursor, "artist");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final int _cursorIndexOfAlbum = CursorUtil.getColumnIndexOrThrow(_cursor, "album");
          final int _cursorIndexOfAlbumId = CursorUtil.getColumnIndexOrThrow(_cursor, "album_id");
          final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
          final int _cursorIndexOfAlbumArt = CursorUtil.getColumnIndexOrThrow(_cursor, "album_art");
          final int _cursorIndexOfFolderName = CursorUtil.getColumnIndexOrThrow(_cursor, "folder_name");
          final int _cursorIndexOfExt = CursorUtil.getColumnIndexOrThrow(_cursor, "ext");
          final int _cursorIndexOfGenre = CursorUtil.getColumnIndexOrThrow(_cursor, "genre");
          final int _cursorIndexOfArtistId = CursorUtil.getColumnIndexOrThrow(_cursor, "artist_id");
          final int _cursorIndexOfIsAvailable = CursorUtil.getColumnIndexOrThrow(_cursor, "is_available");
          final List<MusicEntity> _result = new ArrayList<MusicEntity>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final MusicEntity _item;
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
            _item = new MusicEntity(_tmpPath,_tmpFolderPath,_tmpMediaId,_tmpArtist,_tmpTitle,_tmpAlbum,_tmpAlbumId,_tmpDate,_tmpAlbumArt,_tmpFolderName,_tmpExt,_tmpGenre,_tmpArtistId,_tmpIsAvailable);
            _result.add(_item);
          }
          // Rows come back unsorted, because no ORDER BY is applied to this filter.
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, continuation);
  }

  @Override
  public Object loadSongListFromAlbum(final String album,
      Continuation<? super List<MusicEntity>> continuation) {
    // Matches the album column with =, so rows with partial album names are not returned.
    final String _sql = "SELECT * FROM MusicEntity WHERE album= ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null album takes the bindNull branch; any other value is passed to bindString at index 1.
    if (album == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, album);
    }
    return CoroutinesRoom.execute(__db, false, new Callable<List<MusicEntity>>() {
      @Override
      public List<MusicEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfPath = CursorUtil.getColumnIndexOrThrow(_cursor, "path");
          final int _cursorIndexOfFolderPath = CursorUtil.getColumnIndexOrThrow(_cursor, "folder_path");
          final int _cursorIndexOfMediaId = CursorUtil.getColumnIndexOrThrow(_cursor, "media_id");
          final int _cursorIndexOfArtist = CursorUtil.getColumnIndexOrThrow(_cursor, "artist");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final int _cursorIndexOfAlbum = CursorUtil.getColumnIndexOrThrow(_cursor, "album");
          final int _cursorIndexOfAlbumId = CursorUtil.getColumnIndexOrThrow(_cursor, "album_id");
          final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
          final int _cursorIndexOfAlbumArt = CursorUtil.getColumnIndexOrThrow(_cursor, "album_art");
          final int _cursorIndexOfFolderName = CursorUtil.getColumnIndexOrThrow(_cursor, "folder_name");
          final int _cursorIndexOfExt = CursorUtil.getColumnIndexOrThrow(_cursor, "ext");
          final int _cursorIndexOfGenre = CursorUtil.getColumnIndexOrThrow(_cursor, "genre");
          final int _cursorIndexOfArtistId = CursorUtil.getColumnIndexOrThrow(_cursor, "artist_id");
          final int _cursorIndexOfIsAvailable = CursorUtil.getColumnIndexOrThrow(_cursor, "is_available");
          final List<MusicEntity> _result = new ArrayList<MusicEntity>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final MusicEntity _item;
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
            _item = new MusicEntity(_tmpPath,_tmpFolderPath,_tmpMediaId,_tmpArtist,_tmpTitle,_tmpAlbum,_tmpAlbumId,_tmpDate,_tmpAlbumArt,_tmpFolderName,_tmpExt,_tmpGenre,_tmpArtistId,_tmpIsAvailable);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, continuation);
  }

  /**
   * This overload takes a long id but filters on album_id, not on artist_id or media_id.
   */
  @Override
  public Object loadSongList(final long id, Continuation<? super List<MusicEntity>> continuation) {
    final String _sql = "SELECT * FROM MusicEntity WHERE album_id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // id is a primitive long, so bindLong is called at index 1 with no null branch.
    _statement.bindLong(_argIndex, id);
    return CoroutinesRoom.execute(__db, false, new Callable<List<MusicEntity>>() {
      @Override
      public List<MusicEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfPath = CursorUtil.getColumnIndexOrThrow(_cursor, "path");
          final int _cursorIndexOfFolderPath = CursorUtil.getColumnIndexOrThrow(_cursor, "folder_path");
          final int _cursorIndexOfMediaId = CursorUtil.getColumnIndexOrThrow(_cursor, "media_id");
          final int _cursorIndexOfArtist = CursorUtil.getColumnIndexOrThrow(_cursor, "artist");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final int _cursorIndexOfAlbum = CursorUtil.getColumnIndexOrThrow(_cursor, "album");
          final int _cursorIndexOfAlbumId = CursorUtil.getColumnIndexOrThrow(_cursor, "album_id");
          final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
          final int _cursorIndexOfAlbumArt = CursorUtil.getColumnIndexOrThrow(_cursor, "album_art");
          final int _cursorIndexOfFolderName = CursorUtil.getColumnIndexOrThrow(_cursor, "folder_name");
          final int _cursorIndexOfExt = CursorUtil.getColumnIndexOrThrow(_cursor, "ext");
          final int _cursorIndexOfGenre = CursorUtil.getColumnIndexOrThrow(_cursor, "genre");
          final int _cursorIndexOfArtistId = CursorUtil.getColumnIndexOrThrow(_cursor, "artist_id");
          final int _cursorIndexOfIsAvailable = CursorUtil.getColumnIndexOrThrow(_cursor, "is_available");
          final List<MusicEntity> _result = new ArrayList<MusicEntity>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final MusicEntity _item;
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
            _item = new MusicEntity(_tmpPath,_tmpFolderPath,_tmpMediaId,_tmpArtist,_tmpTitle,_tmpAlbum,_tmpAlbumId,_tmpDate,_tmpAlbumArt,_tmpFolderName,_tmpExt,_tmpGenre,_tmpArtistId,_tmpIsAvailable);
            _result.add(_item);
          }
          // Each row whose album_id equals id becomes one MusicEntity. An id with no rows gives an
          // empty list.
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, continuation);
  }

  /**
   * Takes a single String that is bound to the one placeholder, which follows ORDER BY in the SQL.
   * The row mapping is the same as in the other reads.
   */
  @Override
  public Object loadSongListWithSort(final String sort,
      Continuation<? super List<MusicEntity>> continuation) {
    final String _sql = "SELECT * FROM MusicEntity ORDER BY ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null sort takes the bindNull branch; any other value is passed to bindString at index 1.
    if (sort == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, sort);
    }
    return CoroutinesRoom.execute(__db, false, new Callable<List<MusicEntity>>() {
      @Override
      public List<MusicEntity> call() throws Exception {
        // Runs the statement that was bound before CoroutinesRoom.execute was called, using the
        // same shared __db.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfPath = CursorUtil.getColumnIndexOrThrow(_cursor, "path");
          final int _cursorIndexOfFolderPath = CursorUtil.getColumnIndexOrThrow(_cursor, "folder_path");
          final int _cursorIndexOfMediaId = CursorUtil.getColumnIndexOrThrow(_cursor, "media_id");
          final int _cursorIndexOfArtist = CursorUtil.getColumnIndexOrThrow(_cursor, "artist");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final int _cursorIndexOfAlbum = CursorUtil.getColumnIndexOrThrow(_cursor, "album");
          final int _cursorIndexOfAlbumId = CursorUtil.getColumnIndexOrThrow(_cursor, "album_id");
          final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
          final int _cursorIndexOfAlbumArt = CursorUtil.getColumnIndexOrThrow(_cursor, "album_art");
          final int _cursorIndexOfFolderName = CursorUtil.getColumnIndexOrThrow(_cursor, "folder_name");
          final int _cursorIndexOfExt = CursorUtil.getColumnIndexOrThrow(_cursor, "ext");
          final int _cursorIndexOfGenre = CursorUtil.getColumnIndexOrThrow(_cursor, "genre");
          final int _cursorIndexOfArtistId = CursorUtil.getColumnIndexOrThrow(_cursor, "artist_id");
          final int _cursorIndexOfIsAvailable = CursorUtil.getColumnIndexOrThrow(_cursor, "is_available");
          final List<MusicEntity> _result = new ArrayList<MusicEntity>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final MusicEntity _item;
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
            _item = new MusicEntity(_tmpPath,_tmpFolderPath,_tmpMediaId,_tmpArtist,_tmpTitle,_tmpAlbum,_tmpAlbumId,_tmpDate,_tmpAlbumArt,_tmpFolderName,_tmpExt,_tmpGenre,_tmpArtistId,_tmpIsAvailable);
            _result.add(_item);
          }
          // The list keeps rows in the order moveToNext visits them.
          return _result;
        } finally {
          // As in every read, the cursor is closed before the statement is released, and both run
          // even when reading a row throws.
          _cursor.close();
          _statement.release();
        }
      }
    }, continuation);
  }
}
