/*
 * Operations the song list screen uses to set list type, artist and sort order, and to load or
 * refresh songs.
 */
package kr.co.pridera.tageditor.ui.main.musiclist;

public interface MusicListPresenter {
    void loadSortedSongs(int sortOrder);

    void setListType(int listType);

    void refreshFromDevice();

    void setArtistId(long artistId);

    void reload();
}
