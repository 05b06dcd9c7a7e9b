/*
 * Operations a detail screen calls on its presenter. In DetailPresenter, bindSong starts the
 * service binding that later loads the audio, and unbind ends it. saveFile asks for permission
 * instead of saving until setDocumentFile supplies a storage handle.
 */
package kr.co.pridera.tageditor.ui.detail;

import androidx.documentfile.provider.DocumentFile;

import java.util.List;

import kr.co.pridera.tageditor.persistence.db.entry.Song;

import com.velnerio.hoteldfs.persistence.db.source.ListCallback;

public interface DetailPresenterContract {

    void bindSong(Song song);
    void loadAlbumSongs(String album, ListCallback<List<Song>> callback);
    void unbind();
    void searchCoverArt(String artist, String album, String title);
    void searchBySyntax(String searchSyntax);
    void onSongChanged(Song newSong);
    void saveFile(AudioHelper.AudioModel targetAudioModel, boolean modifyTag, boolean modifyAlbumArt);
    void setDocumentFile(DocumentFile documentFile);
}
