/*
 * Callback contract through which the splash presenter hands over the loaded song list.
 */
package kr.co.pridera.tageditor.ui.splash;

import java.util.List;

import kr.co.pridera.tageditor.persistence.db.entry.Song;

public interface SplashView extends mvp.base.view.BaseView<SplashPresenter> {
    void onSongsLoaded(List<Song> songList);
}
