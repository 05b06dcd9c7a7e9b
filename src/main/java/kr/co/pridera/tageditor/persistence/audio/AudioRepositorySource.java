/*
 * Declares the operations the UI layer uses for audio items: loading an AudioModel, writing or
 * removing album art, saving or deleting a file, and reading songs from a cursor or an existing
 * Song. Every method returns void, so results and failures come back only through LoadCallback,
 * ListCallback or ErrorCallback.
 */
package kr.co.pridera.tageditor.persistence.audio;

import android.graphics.Bitmap;
import android.net.Uri;

import com.velnerio.hoteldfs.persistence.db.source.ErrorCallback;
import com.velnerio.hoteldfs.persistence.db.source.ListCallback;
import com.velnerio.hoteldfs.persistence.db.source.LoadCallback;

import media.storage.file.MediaFile;

import java.util.List;

import kr.co.pridera.tageditor.persistence.db.entry.Song;
import kr.co.pridera.tageditor.ui.detail.AudioHelper.AudioModel;

public interface AudioRepositorySource {

    void loadAudio(String packageName, long id, String contentTitle, final LoadCallback<AudioModel> callback);
    void deleteAlbumArt(long albumId);
    void saveAlbumArt(long albumId, Bitmap image);
    void saveFile(final AudioModel audioModel, final boolean isSaveTagInfo, final boolean isSaveAlbumArt, final MediaFile mediaFile, final LoadCallback<Song> call);
    void updateCursor(Uri uri, ListCallback<Song> callback);
    /**
     * Both this method and onLoadFromSong take a ListCallback, but this one delivers a List<Song>
     * while onLoadFromSong delivers a single Song.
     */
    void onLoadFromCursor(final ListCallback<List<Song>> callback);
    void onLoadFromSong(Song song, final ListCallback<Song> callback);
    void deleteFile(AudioModel audioModel, MediaFile mediaFile, ErrorCallback callback);
}
