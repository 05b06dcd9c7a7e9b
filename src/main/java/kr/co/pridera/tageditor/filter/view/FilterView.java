/*
 * Screen side of the filter feature: takes the song list to display and progress show and hide
 * calls from the presenter.
 */
package kr.co.pridera.tageditor.filter.view;

import java.util.ArrayList;

import kr.co.pridera.tageditor.persistence.db.entry.Song;
import mvp.base.view.BaseView;

public interface FilterView extends BaseView<FilterPresenter> {
    public void showSongs(ArrayList<Song> songModel);

    public void showProgress();

    public void showAlbumArtProgress();

    public void hideProgress();
}
