/*
 * Reads audio rows from the Android media store through a ContentResolver and turns them into
 * MusicModel objects with the injected MusicMapper. getMusic queries one content URI and yields
 * the first row whose file path column is non-null. getMusicList queries external audio and
 * collects every row with a path. Both close their cursor on the normal path and on failure
 * through closeFinally.
 */
package kr.co.pridera.tageditor.persistence.repository;

import android.content.ContentResolver;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import com.branenia.dagger_hilt_mvvm.database.MusicMapper;

import java.util.ArrayList;

import kotlin.io.CloseableKt;
import kr.co.pridera.tageditor.config.Constants;
import kr.co.pridera.tageditor.util.Logger;
import kr.co.pridera.tageditor.model.MusicModel;
import kr.co.pridera.tageditor.util.UiUtils;

public final class CursorRepository {

    private final MusicMapper cacheMapper;
    private final ContentResolver contentResolver;

    public CursorRepository(ContentResolver contentResolver, MusicMapper musicMapper) {
        cacheMapper = musicMapper;
        this.contentResolver = contentResolver;
    }


    /**
     * Any exception from the query, the cursor or the mapper is logged and turned into null. Null
     * is also returned when the query yields no cursor or when no row has a file path.
     */
    public final MusicModel getMusic(Uri musicURI) {
        try {
            Cursor cursor =
                contentResolver.query(
                musicURI, Constants.INSTANCE.getAudioProjection(), null,
                null, null);
            if (cursor != null) {
                MusicModel music = null;
                try {
                    // Returns the first row that has a file path
                    while (cursor.moveToNext()) {
                        String title = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Audio.Media.DATA));
                        if (title != null) {
                            music = cacheMapper.fromCursor(cursor);
                            break;
                        }
                    }
                } catch (Throwable e) {
                    // Closes the cursor with the failure passed along, then lets the original
                    // throwable continue; here an Exception reaches the outer catch and is logged.
                    try {
                        throw e;
                    } finally {
                        CloseableKt.closeFinally(cursor, e);
                    }
                }
                // Normal close after the loop, reached whether or not a row matched.
                CloseableKt.closeFinally(cursor, null);
                return music;
            }
        } catch (Exception e) {
            Logger.INSTANCE.logException(UiUtils.INSTANCE.getClassTag(this), e);
        }
        return null;
    }

    /**
     * Unlike getMusic, nothing is caught here, so a failing query or mapping reaches the caller. A
     * null cursor gives an empty list.
     */
    public final ArrayList<MusicModel> getMusicList() {
        ArrayList<MusicModel> musicList = new ArrayList<MusicModel>();

        // Keeps only rows flagged as music and larger than 1,000,000 bytes, so a 900,000 byte clip
        // is left out.
        String selection = MediaStore.Audio.Media.IS_MUSIC + " = 1 AND " + MediaStore.Audio.Media.SIZE + " > 1000000";
        Cursor cursor = contentResolver.query(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, Constants.INSTANCE.getAudioProjection(),
            selection, null,
            null);
        if (cursor != null) {
            try {
                while (cursor.moveToNext()) {
                    String title = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Audio.Media.DATA));
                    if (title != null) {
                        MusicModel music = cacheMapper.fromCursor(cursor);
                        musicList.add(music);
                    }
                }
            } catch (Throwable e) {
                try {
                    throw e;
                } finally {
                    // The cursor is closed before the throwable is rethrown to the caller.
                    CloseableKt.closeFinally(cursor, e);
                }
            }
            CloseableKt.closeFinally(cursor, null);
        }

        return musicList;
    }
}
