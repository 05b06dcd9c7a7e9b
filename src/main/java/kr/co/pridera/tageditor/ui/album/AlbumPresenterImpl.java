/*
 * Presenter that forwards an album ID to the MusicRepository and hands the returned song list,
 * unchanged, to the view given at construction.
 */
package kr.co.pridera.tageditor.ui.album;

import java.util.List;

import com.velnerio.hoteldfs.persistence.db.source.ListCallback;

import kr.co.pridera.tageditor.persistence.db.MusicRepository;
import kr.co.pridera.tageditor.persistence.db.entry.Song;

public final class AlbumPresenterImpl implements AlbumPresenter {
    private AlbumView view;
    private MusicRepository musicRepository;

    public AlbumPresenterImpl(AlbumView view, MusicRepository musicRepository) {
        this.view = view;
        this.musicRepository = musicRepository;
    }

    @Override
    public void loadSongs(long albumId) {
        // The result arrives through the callback rather than as a return value, so showSongs runs
        // whenever the repository calls onLoaded.
        musicRepository.loadSongList(albumId, new ListCallback<List<Song>>() {
            @Override
            public void onLoaded(List<Song> dataList) {
                getView().showSongs(dataList);
            }
        });
    }

    public final AlbumView getView() {
        return view;
    }
}
