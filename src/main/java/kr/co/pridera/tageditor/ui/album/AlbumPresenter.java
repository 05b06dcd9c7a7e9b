/*
 * Contract for asking that an album's songs be loaded by ID.
 */
package kr.co.pridera.tageditor.ui.album;

public interface AlbumPresenter {
    void loadSongs(long albumId);
}
