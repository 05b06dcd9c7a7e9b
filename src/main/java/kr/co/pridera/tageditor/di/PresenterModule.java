/*
 * Declares the presentation-layer bindings. Seven view methods bind each screen to its view
 * interface by returning the activity or fragment itself. Seven presenter methods each construct a
 * new presenter from that view plus one or both repositories. The detail, music-list and splash
 * presenters also get the AudioRepository, while the rest get only the MusicRepository. No method
 * is scoped, so every call builds a new presenter. The module holds no state, so each subcomponent
 * can create its own instance.
 */
package kr.co.pridera.tageditor.di;

import dagger.Module;
import dagger.Provides;

import kr.co.pridera.tageditor.filter.view.FilterActivity;
import kr.co.pridera.tageditor.filter.view.FilterPresenter;
import kr.co.pridera.tageditor.filter.view.FilterPresenterImpl;
import kr.co.pridera.tageditor.filter.view.FilterView;
import kr.co.pridera.tageditor.persistence.audio.AudioRepository;
import kr.co.pridera.tageditor.persistence.db.MusicRepository;
import kr.co.pridera.tageditor.ui.album.AlbumActivity;
import kr.co.pridera.tageditor.ui.album.AlbumPresenter;
import kr.co.pridera.tageditor.ui.album.AlbumPresenterImpl;
import kr.co.pridera.tageditor.ui.album.AlbumView;
import kr.co.pridera.tageditor.ui.detail.DetailActivity;
import kr.co.pridera.tageditor.ui.detail.DetailPresenter;
import kr.co.pridera.tageditor.ui.detail.DetailPresenterContract;
import kr.co.pridera.tageditor.ui.detail.DetailView;
import kr.co.pridera.tageditor.ui.main.MainActivity;
import kr.co.pridera.tageditor.ui.main.MainPresenter;
import kr.co.pridera.tageditor.ui.main.MainPresenterImpl;
import kr.co.pridera.tageditor.ui.main.MainView;
import kr.co.pridera.tageditor.ui.main.musiclist.MusicListFragment;
import kr.co.pridera.tageditor.ui.main.musiclist.MusicListPresenter;
import kr.co.pridera.tageditor.ui.main.musiclist.MusicListPresenterImpl;
import kr.co.pridera.tageditor.ui.main.musiclist.MusicListView;
import kr.co.pridera.tageditor.ui.path.PathActivity;
import kr.co.pridera.tageditor.ui.path.PathPresenter;
import kr.co.pridera.tageditor.ui.path.PathSelectListener;
import kr.co.pridera.tageditor.ui.path.PathView;
import kr.co.pridera.tageditor.ui.splash.SplashActivity;
import kr.co.pridera.tageditor.ui.splash.SplashPresenter;
import kr.co.pridera.tageditor.ui.splash.SplashPresenterImpl;
import kr.co.pridera.tageditor.ui.splash.SplashView;

@Module
public final class PresenterModule {
    /**
     * Returns the activity itself, so the presenter talks directly to the screen that owns it.
     * DetailActivity must implement DetailView for this to compile, and the same holds for each
     * view binding below.
     */
    @Provides
    public final DetailView detailView(DetailActivity activity) {
        return activity;
    }

    @Provides
    public final FilterView preferenceView(FilterActivity activity) {
        return activity;
    }

    /**
     * The only view binding backed by a fragment rather than an activity.
     */
    @Provides
    public final MusicListView mainFragmentView(MusicListFragment fragment) {
        return fragment;
    }

    @Provides
    public final AlbumView albumView(AlbumActivity activity) {
        return activity;
    }

    @Provides
    public final PathView pathView(PathActivity activity) {
        return activity;
    }

    @Provides
    public final SplashView splashView(SplashActivity activity) {
        return activity;
    }

    @Provides
    public final MainView mainView(MainActivity activity) {
        return activity;
    }

    /**
     * Exposes DetailPresenter through the DetailPresenterContract type, which is the type
     * DetailActivity receives.
     */
    @Provides
    public final DetailPresenterContract newDetailPresenter(DetailView mView, MusicRepository musicRepository, AudioRepository audioRepository) {
        return new DetailPresenter(mView, musicRepository, audioRepository);
    }

    /**
     * Builds FilterPresenterImpl with the view and the music repository only; no AudioRepository
     * is involved.
     */
    @Provides
    public final FilterPresenter newPreferencePresenter(FilterView mView, MusicRepository musicRepository) {
        return new FilterPresenterImpl(mView, musicRepository);
    }

    /**
     * Needs both repositories, like the detail and splash presenters.
     */
    @Provides
    public final MusicListPresenter newMainFragmentPresenter(MusicListView mView, MusicRepository musicRepository, AudioRepository audioRepository) {
        return new MusicListPresenterImpl(mView, musicRepository, audioRepository);
    }

    @Provides
    public final AlbumPresenter newAlbumPresenter(AlbumView mView, MusicRepository musicRepository) {
        return new AlbumPresenterImpl(mView, musicRepository);
    }

    /**
     * Exposes PathPresenter through the PathSelectListener type, which is the type PathActivity
     * receives as its presenter.
     */
    @Provides
    public final PathSelectListener newPathPresenter(PathView mView, MusicRepository musicRepository) {
        return new PathPresenter(mView, musicRepository);
    }

    /**
     * The splash presenter gets both repositories along with its view.
     */
    @Provides
    public final SplashPresenter newSplashPresenter(SplashView mView, MusicRepository musicRepository, AudioRepository audioRepository) {
        return new SplashPresenterImpl(mView, musicRepository, audioRepository);
    }

    /**
     * The main presenter gets only the music repository, so MainActivity's graph never touches the
     * AudioRepository.
     */
    @Provides
    public final MainPresenter newMainPresenter(MainView mView, MusicRepository musicRepository) {
        return new MainPresenterImpl(mView, musicRepository);
    }
}
