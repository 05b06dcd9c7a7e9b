/*
 * Stand-in for the phone's media provider (authority "media"), which Robolectric lacks. It serves
 * the audio files of one folder (the system property tageditor.media.dir) as rows of the audio
 * table, read from each file's real tags with jaudiotagger, and keeps the album art table that the
 * app writes. Every query of the audio table first brings the rows in line with the folder, so a
 * file added, edited or removed there shows on the next query, as after a media scan.
 */
package stubs.mediastore;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.ParcelFileDescriptor;

import org.jaudiotagger.audio.AudioFileIO;
import org.jaudiotagger.tag.FieldKey;
import org.jaudiotagger.tag.Tag;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.List;

public final class MediaStoreProvider extends ContentProvider {
    public static final String AUTHORITY = "media";
    public static final String MEDIA_DIR_PROPERTY = "tageditor.media.dir";

    private SQLiteDatabase db;

    @Override
    public boolean onCreate() {
        db = SQLiteDatabase.create(null);
        db.execSQL("CREATE TABLE audio (_id INTEGER PRIMARY KEY AUTOINCREMENT, _data TEXT UNIQUE, title TEXT,"
                + " artist TEXT, album TEXT, album_id INTEGER, artist_id INTEGER, date_modified INTEGER,"
                + " _size INTEGER, is_music INTEGER)");
        db.execSQL("CREATE TABLE albumart (album_id INTEGER PRIMARY KEY, _data TEXT)");
        return true;
    }

    /** "audio" for .../audio/media[/id], "albumart" for .../audio/albumart[/id]. */
    private static String tableOf(Uri uri) {
        List<String> segments = uri.getPathSegments();
        if (segments.contains("albumart")) {
            return "albumart";
        }
        if (segments.contains("media")) {
            return "audio";
        }
        throw new IllegalArgumentException("Unknown URI " + uri);
    }

    /** The row id at the end of the URI, or -1 for a whole table. */
    private static long idOf(Uri uri) {
        String last = uri.getLastPathSegment();
        return last != null && last.matches("\\d+") ? Long.parseLong(last) : -1;
    }

    private static String where(String table, long id, String selection) {
        if (id < 0) {
            return selection;
        }
        String idColumn = table.equals("albumart") ? "album_id" : "_id";
        return idColumn + " = ?" + (selection == null ? "" : " AND (" + selection + ")");
    }

    /** The id (when the URI names a row) followed by the caller's selection arguments. */
    private static String[] args(long id, String[] selectionArgs) {
        if (id < 0) {
            return selectionArgs;
        }
        List<String> all = new ArrayList<>();
        all.add(String.valueOf(id));
        if (selectionArgs != null) {
            all.addAll(java.util.Arrays.asList(selectionArgs));
        }
        return all.toArray(new String[0]);
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        String table = tableOf(uri);
        if (table.equals("audio")) {
            syncWithFolder();
        }
        return db.query(table, projection, where(table, idOf(uri), selection), args(idOf(uri), selectionArgs), null, null, sortOrder);
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        String table = tableOf(uri);
        long id = db.insertWithOnConflict(table, null, values, SQLiteDatabase.CONFLICT_REPLACE);
        Uri inserted = ContentUris.withAppendedId(uri, table.equals("albumart") ? values.getAsLong("album_id") : id);
        getContext().getContentResolver().notifyChange(inserted, null);
        return inserted;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        String table = tableOf(uri);
        int count = db.delete(table, where(table, idOf(uri), selection), args(idOf(uri), selectionArgs));
        getContext().getContentResolver().notifyChange(uri, null);
        return count;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        String table = tableOf(uri);
        int count = db.update(table, values, where(table, idOf(uri), selection), args(idOf(uri), selectionArgs));
        getContext().getContentResolver().notifyChange(uri, null);
        return count;
    }

    @Override
    public String getType(Uri uri) {
        return tableOf(uri).equals("albumart") ? "image/*" : "audio/*";
    }

    /** Opens the file behind a song or an album art row. */
    @Override
    public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
        String table = tableOf(uri);
        try (Cursor cursor = db.query(table, new String[]{"_data"}, where(table, idOf(uri), null), args(idOf(uri), null), null, null, null)) {
            if (!cursor.moveToFirst()) {
                throw new FileNotFoundException(uri.toString());
            }
            return ParcelFileDescriptor.open(new File(cursor.getString(0)), ParcelFileDescriptor.parseMode(mode));
        }
    }

    /**
     * The media scanner's part: rereads the folder and tells observers that the file's row
     * changed, as the platform does after MediaScannerConnection.scanFile.
     */
    public void scan(String path) {
        syncWithFolder();
        try (Cursor cursor = db.query("audio", new String[]{"_id"}, "_data = ?", new String[]{path}, null, null, null)) {
            if (cursor.moveToFirst()) {
                Uri row = ContentUris.withAppendedId(android.provider.MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, cursor.getLong(0));
                getContext().getContentResolver().notifyChange(row, null);
            }
        }
    }

    /** Adds, rereads and drops audio rows so that they match the audio files of the folder. */
    private void syncWithFolder() {
        String dir = System.getProperty(MEDIA_DIR_PROPERTY);
        List<File> files = new ArrayList<>();
        if (dir != null) {
            collectAudioFiles(new File(dir), files);
        }
        List<String> paths = new ArrayList<>();
        for (File file : files) {
            paths.add(file.getAbsolutePath());
            ContentValues values = readRow(file);
            if (db.update("audio", values, "_data = ?", new String[]{file.getAbsolutePath()}) == 0) {
                db.insert("audio", null, values);
            }
        }
        try (Cursor cursor = db.query("audio", new String[]{"_data"}, null, null, null, null, null)) {
            while (cursor.moveToNext()) {
                if (!paths.contains(cursor.getString(0))) {
                    db.delete("audio", "_data = ?", new String[]{cursor.getString(0)});
                }
            }
        }
    }

    private static void collectAudioFiles(File dir, List<File> files) {
        File[] children = dir.listFiles();
        if (children == null) {
            return;
        }
        java.util.Arrays.sort(children);
        for (File child : children) {
            if (child.isDirectory()) {
                collectAudioFiles(child, files);
            } else if (child.getName().matches("(?i).+\\.(mp3|flac|ogg|m4a|wav|wma|aac|amr|opus|aiff)")) {
                files.add(child);
            }
        }
    }

    /** A media row for a file: its tags (the file name when it has no title), ids and sizes. */
    private ContentValues readRow(File file) {
        String title = "";
        String artist = "";
        String album = "";
        try {
            Tag tag = AudioFileIO.read(file).getTag();
            if (tag != null) {
                title = tag.getFirst(FieldKey.TITLE);
                artist = tag.getFirst(FieldKey.ARTIST);
                album = tag.getFirst(FieldKey.ALBUM);
            }
        } catch (Exception e) {
            // An unreadable file is listed like the platform lists it: by name, without tags.
        }
        if (title.isEmpty()) {
            title = file.getName().replaceFirst("\\.[^.]*$", "");
        }
        if (artist.isEmpty()) {
            artist = "<unknown>";
        }
        ContentValues values = new ContentValues();
        values.put("_data", file.getAbsolutePath());
        values.put("title", title);
        values.put("artist", artist);
        values.put("album", album);
        values.put("album_id", idFor("album", album));
        values.put("artist_id", idFor("artist", artist));
        values.put("date_modified", file.lastModified() / 1000);
        values.put("_size", file.length());
        values.put("is_music", 1);
        return values;
    }

    /** The id that the rows already give this album or artist name, or the next free one. */
    private long idFor(String column, String name) {
        String idColumn = column + "_id";
        try (Cursor cursor = db.query("audio", new String[]{idColumn}, column + " = ?", new String[]{name}, null, null, null)) {
            if (cursor.moveToFirst()) {
                return cursor.getLong(0);
            }
        }
        try (Cursor cursor = db.rawQuery("SELECT IFNULL(MAX(" + idColumn + "), 0) + 1 FROM audio", null)) {
            cursor.moveToFirst();
            return cursor.getLong(0);
        }
    }
}
