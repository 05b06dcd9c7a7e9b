/*
 * Loads songs from MusicRepository and hands them to a FilterView, wrapping each load in a
 * progress dialog. Both methods show progress first and then request the full song list; the
 * callback passes the result to showSongs and then hides progress. applyFilter narrows that list
 * in memory instead of asking the repository for a filtered one.
 */
package kr.co.pridera.tageditor.filter.view;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

import com.velnerio.hoteldfs.persistence.db.source.ListCallback;
import kr.co.pridera.tageditor.persistence.db.MusicRepository;
import kr.co.pridera.tageditor.persistence.db.entry.Song;

/**
 * Presenter for {@link FilterActivity}
 */
public final class FilterPresenterImpl implements FilterPresenter {
    private MusicRepository musicRepository;
    private FilterView view;

    @SuppressWarnings("unused")
    private static final String TAG = FilterPresenterImpl.class.getSimpleName();

    public FilterPresenterImpl(FilterView mView, MusicRepository musicRepository) {
        this.view = mView;
        this.musicRepository = musicRepository;
    }

    @Override
    public void loadSongs() {
        this.view.showProgress();

        // Progress is hidden inside the callback, so the dialog stays up until the repository
        // answers.
        this.musicRepository.loadSongList(new ListCallback<List<Song>>() {
            @Override
            public void onLoaded(List<Song> songList) {
                view.showSongs((ArrayList<Song>) songList);
                view.hideProgress();
            }
        });

    }

    @Override
    public void applyFilter(final boolean title, final boolean album, final boolean artist, final boolean albumArt, boolean parseFNameFmt) {
        // Album-art filtering gets its own dialog title and horizontal bar; every other
        // combination uses the plain dialog.
        if (albumArt) {
            this.view.showAlbumArtProgress();
        } else {
            this.view.showProgress();
        }

        musicRepository.loadSongList(new ListCallback<List<Song>>() {
            @Override
            public void onLoaded(List<Song> songList) {
                // Each enabled option drops the songs whose field is empty
                ArrayList<Song> albumList = new ArrayList<>();
                for (Song item : songList) {
                    // Trace: with album and artist checked and the others unchecked, a song with
                    // album "X" and an empty artist is dropped here, while one with both set
                    // passes the next two loops untouched; with nothing checked every song
                    // survives. parseFNameFmt is never read.
                    if ((!album || !TextUtils.isEmpty(item.getAlbum())) && (!artist || !TextUtils.isEmpty(item.getArtist()))) {
                        albumList.add(item);
                    }
                }

                ArrayList<Song> titleList = new ArrayList<>();
                for (Song item : albumList) {
                    if (!title || !TextUtils.isEmpty(item.getTitle())) {
                        titleList.add(item);
                    }
                }

                ArrayList<Song> filterList = new ArrayList<>();
                for (Song item : titleList) {
                    if (!albumArt || !TextUtils.isEmpty(item.getAlbumArt())) {
                        filterList.add(item);
                    }
                }

                view.showSongs(filterList);
                view.hideProgress();
            }
        });
    }
}
