/*
 * Reads, writes and deletes audio tags and album art through an AudioHelper and the Android
 * MediaStore, running each job on a disk or network executor and posting results back through the
 * main-thread executor. Loading calls AudioHelper.loadTagsFrom and then getModel. Saving registers
 * a ContentObserver on the external audio collection, writes the file, and waits for the media
 * store change, then re-queries the changed row with updateCursor, replaces album art and reports
 * the Song. The query methods map rows with Song.fromCursor using the audio projection from
 * Constants, and instances come from Companion.getInstance.
 */
package kr.co.pridera.tageditor.persistence.audio;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.ContentObserver;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Handler;
import android.provider.MediaStore;

import androidx.annotation.NonNull;
import androidx.documentfile.provider.DocumentFile;

import com.velnerio.hoteldfs.persistence.db.AppExecutors;
import com.velnerio.hoteldfs.persistence.db.source.ErrorCallback;
import com.velnerio.hoteldfs.persistence.db.source.ListCallback;
import com.velnerio.hoteldfs.persistence.db.source.LoadCallback;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import kotlin.jvm.internal.Ref;

import kr.co.pridera.tageditor.MainApplication;
import kr.co.pridera.tageditor.config.Constants;
import kr.co.pridera.tageditor.util.Logger;
import kr.co.pridera.tageditor.persistence.db.entry.Song;
import kr.co.pridera.tageditor.ui.detail.AudioHelper;
import kr.co.pridera.tageditor.util.MediaUtil;

public final class AudioRepository implements AudioRepositorySource {
    /**
     * Private, so construction goes through Companion.getInstance; each repository creates its own
     * AudioHelper and keeps the given executors and resolver.
     */
    private AudioRepository(AppExecutors appExecutors, ContentResolver contentResolver) {
        LOG_TAG = AudioRepository.class.getName();
        audioHelper = new AudioHelper();

        mAppExecutors = appExecutors;
        this.contentResolver = contentResolver;
    }

    public static final Companion Companion = new Companion();

    AppExecutors mAppExecutors;
    ContentResolver contentResolver;
    final String LOG_TAG;
    private AudioHelper audioHelper;
    /**
     * Holds the observer made by the most recent saveFile call; every save overwrites it, so it
     * does not track earlier saves still waiting.
     */
    private ContentObserver contentObserver;

    @Override
    public synchronized void loadAudio(String path, long albumId, String mediaId, LoadCallback<AudioHelper.AudioModel> callback) {
        mAppExecutors.getNetworkIO().execute(() -> {
            try {
                Ref.ObjectRef<AudioHelper.AudioModel> audioModel = new Ref.ObjectRef<>();
                // Reads through the getter, so a helper installed with setAudioHelper is the one
                // used.
                AudioHelper audioHelper = getAudioHelper();
                audioHelper.loadTagsFrom(path, albumId, mediaId);
                audioModel.element = audioHelper.getModel();

                mAppExecutors.getMainThread().execute(() -> {
                    if (audioModel.element != null) {
                        callback.onLoaded(audioModel.element);
                    } else
                        callback.onFinished();
                });
            } catch (Exception e) {
                mAppExecutors.getMainThread().execute(() -> {
                    callback.onFinished();
                });
            }
        });
    }

    @Override
    public void saveFile(AudioHelper.AudioModel audioModel, boolean applyAlbumArt, boolean tagFlag, DocumentFile documentFile, LoadCallback<Song> callback) {
        contentObserver = new ContentObserver(new Handler()) {
            @Override
            public void onChange(boolean selfChange, @NonNull Uri uri) {
                super.onChange(selfChange, uri);
                // This save's own observer, which a later save's does not replace.
                ContentObserver observer = this;
                // Notifications for the whole collection URI, the external root, or any URI
                // containing music_album_info are ignored, so only item URIs get re-queried.
                if (uri.toString().equals(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI.toString())
                        || uri.toString().equals("content://media/external") || uri.toString().contains("music_album_info")) {
                    return;
                }
                Logger.INSTANCE.logDebug(LOG_TAG, "onChange - " + uri);
                // updateCursor queries the changed URI and calls onLoaded on the main thread once
                // per returned row.
                updateCursor(uri, new ListCallback<Song>() {
                    @Override
                    public void onLoaded(Song song) {
                        try {
                            // Moves back to the disk executor because deleting and inserting album
                            // art are resolver calls.
                            mAppExecutors.getDiskIO().execute(() -> {
                                try {
                                    // Only a row whose path equals the saved model's path finishes
                                    // the save; changes to other files return here and leave the
                                    // observer registered for a later notification.
                                    if (!Objects.equals(song.getPath(), audioModel.getPath()))
                                        return;
                                    // With applyAlbumArt, the album's existing art row is deleted
                                    // before saveAlbumArt inserts a new one; without it the art
                                    // rows stay as they are.
                                    if (applyAlbumArt) {
                                        deleteAlbumArt(song.getAlbumId());
                                        saveAlbumArt(song.getAlbumId(), audioModel.getArtworkBitmap());
                                    }
                                    if (song != null) {
                                        mAppExecutors.getMainThread().execute(() -> {
                                            callback.onLoaded(song);
                                        });
                                    } else {
                                        mAppExecutors.getMainThread().execute(() -> {
                                            callback.onFinished();
                                        });
                                    }
                                    if (getContentObserver() == null)
                                        return;
                                    // Unregisters this save's observer after the matching row is
                                    // handled, so later changes to the same file do not repeat the
                                    // callback.
                                    contentResolver.unregisterContentObserver(observer);
                                } catch (Exception e) {
                                    Logger.INSTANCE.logError(LOG_TAG, e);
                                }
                            });
                        } catch (Exception e) {
                            // Reached when execute itself throws; this runs on the main thread,
                            // where updateCursor delivers rows, so onFinished is called directly.
                            Logger.INSTANCE.logError(LOG_TAG, e);
                            callback.onFinished();
                        }
                    }
                });
            }
        };
        // Kept in a local so the catch below unregisters this save's observer even if another
        // saveFile has replaced the field by then.
        ContentObserver observer = contentObserver;
        // notifyForDescendants is true, so changes to individual item URIs under the collection
        // reach onChange.
        contentResolver.registerContentObserver(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, true, observer);
        mAppExecutors.getDiskIO().execute(() -> {
            try {
                // A successful save reports nothing here; the observer delivers the result. A
                // failure releases the observer and ends the callback with onFinished from this
                // task.
                getAudioHelper().saveAudioFile(audioModel, documentFile);
            } catch (Exception e) {
                contentResolver.unregisterContentObserver(observer);
                Logger.INSTANCE.logError(LOG_TAG, e);
                mAppExecutors.getMainThread().execute(() -> {
                    callback.onFinished();
                });
            }
        });
    }

    @Override
    public void deleteFile(AudioHelper.AudioModel audioModel, DocumentFile documentFile, ErrorCallback callback) {
        mAppExecutors.getDiskIO().execute(() -> {
            Ref.ObjectRef<File> cacheFile = new Ref.ObjectRef<>();
            cacheFile.element = getAudioHelper().copyToCache(audioModel.getPath());
            getAudioHelper().deleteAudioFile(audioModel, documentFile);
            mAppExecutors.getMainThread().execute(() -> {
                callback.onError(cacheFile.element.getPath());
            });
        });
    }

    @Override
    public void onLoadFromCursor(ListCallback<List<Song>> listCallback) {
        mAppExecutors.getDiskIO().execute(() -> {
            try {
                Cursor cursor = contentResolver.query(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, Constants.INSTANCE.getAudioProjection(), "is_music != 0", null, null);
                List<Song> list = new ArrayList<>();
                while (cursor.moveToNext()) {
                    if (cursor.getString(cursor.getColumnIndex(MediaStore.Audio.Media.DATA)) != null) {
                        Song song = Song.Companion.fromCursor(cursor);
                        list.add(song);
                    }
                }

                if (!cursor.isClosed()) {
                    cursor.close();
                }
                mAppExecutors.getMainThread().execute(() -> {
                    listCallback.onLoaded(list);
                });
            } catch (Exception e) {
                Logger.INSTANCE.logError(LOG_TAG, e);
            }
        });
    }

    @Override
    public void onLoadFromSong(Song song, ListCallback<Song> callback) {
        Ref.ObjectRef<Uri> uri = new Ref.ObjectRef<>();
        // Built on the calling thread, so a non-numeric media id throws NumberFormatException here
        // before any task is scheduled.
        uri.element = MediaStore.Audio.Genres.getContentUriForAudioId("external", Integer.parseInt(song.getMediaId()));
        mAppExecutors.getDiskIO().execute(() -> {
            try {
                // Each row is posted separately to onLoaded, and no end signal follows the last
                // row; a null cursor produces no calls.
                Cursor cursor = contentResolver.query(uri.element, Constants.INSTANCE.getAudioProjection(), null, null, null);
                if (cursor != null && !cursor.isClosed()) {
                    while (cursor.moveToNext()) {
                        // A fresh holder per row gives each posted lambda its own Song instead of
                        // the last one read.
                        Ref.ObjectRef<Song> _song = new Ref.ObjectRef<>();
                        _song.element = Song.Companion.fromCursor(cursor);

                        mAppExecutors.getMainThread().execute(() -> {
                            callback.onLoaded(_song.element);
                        });
                    }
                    cursor.close();
                }
            } catch (Exception e) {
                Logger.INSTANCE.logError(LOG_TAG, e);
            }
        });
    }

    @Override
    public void deleteAlbumArt(long mediaId) {
        Uri uri = ContentUris.withAppendedId(
                MediaUtil.INSTANCE.getAlbumArtUri(), mediaId);
        contentResolver.delete(uri, null, null);
    }

    @Override
    public void updateCursor(Uri uri, ListCallback<Song> callback) {
        mAppExecutors.getDiskIO().execute(() -> {
            try {
                Cursor cursor = contentResolver.query(uri, Constants.INSTANCE.getAudioProjection(), null, null, null);
                if (cursor != null && !cursor.isClosed()) {
                    while (cursor.moveToNext()) {
                        Ref.ObjectRef<Song> song = new Ref.ObjectRef<>();
                        song.element = Song.Companion.fromCursor(cursor);

                        mAppExecutors.getMainThread().execute(() -> {
                            callback.onLoaded(song.element);
                        });
                    }
                    cursor.close();
                }
            } catch (Exception e) {
                Logger.INSTANCE.logError(LOG_TAG, e);
            }
        });
    }

    @Override
    public void saveAlbumArt(long albumId, Bitmap bitmap) {
        if (bitmap != null) {
            MainApplication.Companion companion = MainApplication.Companion;
            // The file name is the current time in milliseconds, so a time of 1234 ms gives
            // albumthumbs/1234.png.
            String artworkPath = companion.getAppContext().getExternalCacheDir() + "/albumthumbs/" + String.valueOf(System.currentTimeMillis()) + ".png";
            if (MediaUtil.INSTANCE.createFileIfParentExists(artworkPath)) {
                //접근 가능여부 판단
                try {
                    FileOutputStream out = new FileOutputStream(artworkPath);
                    // PNG is lossless, so the quality value 75 has no effect on the output.
                    boolean success = bitmap.compress(Bitmap.CompressFormat.PNG, 75, out);
                    out.close();

                    Logger.INSTANCE.logDebug(LOG_TAG, "success = " + success + " file = " + artworkPath);
                    Logger.INSTANCE.logDebug(LOG_TAG, String.valueOf(companion.getAppContext().getCacheDir()));

                    ContentValues values = new ContentValues();
                    // Columns album_id and _data link the album to the file just written.
                    values.put("album_id", Long.valueOf(albumId));
                    values.put("_data", artworkPath);
                    contentResolver.insert(MediaUtil.INSTANCE.getAlbumArtUri(), values);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        // Notifies observers of this album's art URI so views showing the old art can reload it.
        contentResolver.notifyChange(ContentUris.withAppendedId(MediaUtil.INSTANCE.getAlbumArtUri(), albumId), null);
    }

    public final AudioHelper getAudioHelper() {
        return audioHelper;
    }

    /**
     * Returns the observer from the latest saveFile, or null if no save has run yet.
     */
    public final ContentObserver getContentObserver() {
        return contentObserver;
    }

    public final void setAudioHelper(AudioHelper audioHelper) {
        this.audioHelper = audioHelper;
    }

    public final void setContentObserver(ContentObserver contentObserver) {
        this.contentObserver = contentObserver;
    }

    public static final class Companion {
        private Companion() {
        }

        public final AudioRepository getInstance(@NonNull AppExecutors appExecutors, @NonNull ContentResolver contentResolver) {
            // Returns a new repository on every call; nothing is cached, so separate callers do
            // not share observer or helper state.
            return new AudioRepository(appExecutors, contentResolver);
        }
    }
}
