/*
 * Display side of the song list. MusicListPresenterImpl calls at most one of these per publish,
 * chosen by its list type, passing either a sorted song list or the distinct albums, distinct
 * artists or per-folder counts built from it.
 */
package kr.co.pridera.tageditor.ui.main.musiclist;

import java.util.ArrayList;

import kr.co.pridera.tageditor.persistence.db.entry.Song;
import kr.co.pridera.tageditor.model.AlbumModel;
import kr.co.pridera.tageditor.model.ArtistModel;
import kr.co.pridera.tageditor.model.PathModel;

public interface MusicListView extends mvp.base.view.BaseView<MusicListPresenter> {
    void showPaths(ArrayList<PathModel> paths);

    void showAlbums(ArrayList<AlbumModel> albums);

    void showSongs(ArrayList<Song> songs);

    void showArtists(ArrayList<ArtistModel> artists);
}
