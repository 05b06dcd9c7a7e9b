/*
 * View contract for displaying the song list a presenter has loaded.
 */
package kr.co.pridera.tageditor.ui.album;

import java.util.List;

import kr.co.pridera.tageditor.persistence.db.entry.Song;

public interface AlbumView extends mvp.base.view.BaseView<AlbumPresenter> {
    void showSongs(List<Song> dataList);
}
