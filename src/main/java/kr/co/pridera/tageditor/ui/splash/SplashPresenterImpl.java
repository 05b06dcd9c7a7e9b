/*
 * Refreshes the stored song list from the splash screen. It clears the music repository, asks the
 * audio repository to load songs, and passes the callback's list both to the music repository for
 * saving and to the view. The view and both repositories are set once at construction and shared
 * by the load and its callback.
 */
package kr.co.pridera.tageditor.ui.splash;

import java.util.List;

import com.velnerio.hoteldfs.persistence.db.source.ListCallback;

import kr.co.pridera.tageditor.persistence.audio.AudioRepository;
import kr.co.pridera.tageditor.persistence.db.MusicRepository;
import kr.co.pridera.tageditor.persistence.db.entry.Song;

public final class SplashPresenterImpl implements SplashPresenter {

    private SplashView view;
    private MusicRepository musicRepository;
    private AudioRepository audioRepository;

    public SplashPresenterImpl(SplashView view, MusicRepository musicRepository, AudioRepository audioRepository) {
        this.view = view;
        this.musicRepository = musicRepository;
        this.audioRepository = audioRepository;
    }

    @Override
    public void loadSongs() {
        // The clear is requested before the load, so saved songs replace the old ones instead of
        // adding to them.
        musicRepository.deleteAllSong();

        audioRepository.onLoadFromCursor(new ListCallback<List<Song>>() {
            @Override
            public void onLoaded(List<Song> songList) {
                musicRepository.saveSongs(songList);
                view.onSongsLoaded(songList);
            }
        });
    }

    public final SplashView getView() {
        return view;
    }

    public final MusicRepository getMusicRepository() {
        return musicRepository;
    }
}
