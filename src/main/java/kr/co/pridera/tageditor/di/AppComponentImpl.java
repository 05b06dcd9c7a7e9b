/*
 * Wires the app's object graph with the Dagger runtime. The builder takes the Application, and
 * initialize chains AppModule-backed providers so that data sources, repositories and the ad
 * request are created once and then shared. Eight screen factory providers sit in a class-keyed
 * map, and each DispatchingAndroidInjector uses that map to find the factory for a screen's class.
 * Each factory makes a subcomponent holding a fresh PresenterModule and one activity or fragment.
 * Its inject call then sets the dispatching injector, the shared ad request and a newly built
 * presenter. The constructor runs initialize first, because every provider field is null until
 * then.
 */
package kr.co.pridera.tageditor.di;

import android.app.Application;
import android.content.ContentResolver;
import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.velnerio.hoteldfs.persistence.db.AppExecutors;
import com.velnerio.hoteldfs.persistence.db.MusicDatabase;
import com.velnerio.hoteldfs.persistence.db.source.MusicLocalDataSource;

import dagger.android.AndroidInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.DispatchingAndroidInjector_Factory;
import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.MapBuilder;
import dagger.internal.Preconditions;

import java.util.Collections;
import java.util.Map;

import javax.inject.Provider;

import kr.co.pridera.tageditor.MainApplication;
import kr.co.pridera.tageditor.MainApplicationMembersInjector;
import kr.co.pridera.tageditor.ui.BaseActivityMembersInjector;
import kr.co.pridera.tageditor.filter.view.FilterActivity;
import kr.co.pridera.tageditor.filter.view.FilterActivity_MembersInjector;
import kr.co.pridera.tageditor.filter.view.FilterPresenter;
import kr.co.pridera.tageditor.filter.view.FilterView;
import kr.co.pridera.tageditor.persistence.audio.AudioRepository;
import kr.co.pridera.tageditor.persistence.db.MusicRepository;
import kr.co.pridera.tageditor.ui.album.AlbumActivity;
import kr.co.pridera.tageditor.ui.album.AlbumActivityInjector;
import kr.co.pridera.tageditor.ui.album.AlbumPresenter;
import kr.co.pridera.tageditor.ui.album.AlbumView;
import kr.co.pridera.tageditor.ui.artist.ArtistActivity;
import kr.co.pridera.tageditor.ui.artist.ArtistActivityInjector;
import kr.co.pridera.tageditor.ui.detail.DetailActivity;
import kr.co.pridera.tageditor.ui.detail.DetailActivityMembersInjector;
import kr.co.pridera.tageditor.ui.detail.DetailPresenterContract;
import kr.co.pridera.tageditor.ui.detail.DetailView;
import kr.co.pridera.tageditor.ui.main.MainActivity;
import kr.co.pridera.tageditor.ui.main.MainActivityInjector;
import kr.co.pridera.tageditor.ui.main.MainPresenter;
import kr.co.pridera.tageditor.ui.main.MainView;
import kr.co.pridera.tageditor.ui.main.musiclist.MusicListFragment;
import kr.co.pridera.tageditor.ui.main.musiclist.MusicListFragmentMembersInjector;
import kr.co.pridera.tageditor.ui.main.musiclist.MusicListPresenter;
import kr.co.pridera.tageditor.ui.main.musiclist.MusicListView;
import kr.co.pridera.tageditor.ui.path.PathActivity;
import kr.co.pridera.tageditor.ui.path.PathActivityMembersInjector;
import kr.co.pridera.tageditor.ui.path.PathSelectListener;
import kr.co.pridera.tageditor.ui.path.PathView;
import kr.co.pridera.tageditor.ui.splash.SplashActivity;
import kr.co.pridera.tageditor.ui.splash.SplashActivityInjector;
import kr.co.pridera.tageditor.ui.splash.SplashPresenter;
import kr.co.pridera.tageditor.ui.splash.SplashView;

/**
 * Implements AppComponent with only two public entry points, builder and inject2. All provider
 * fields are filled once by initialize and then read by the inner subcomponent classes, which are
 * non-static so they can reach those fields directly.
 */
public final class AppComponentImpl implements AppComponent {
  /**
   * Screen factory providers, one per entry in injectorMap. Each is an anonymous Provider assigned
   * in initialize.
   */
  private Provider<SplashActivitySubcomponent.Builder> splashFactoryProvider;

  private Provider<MainActivitySubcomponent.Builder> mainFactoryProvider;

  private Provider<DetailActivitySubcomponent.Builder> detailFactoryProvider;

  private Provider<EditorActivitySubcomponent.Builder> preferenceFactoryProvider;

  private Provider<FragmentSubcomponent.Builder> mainFragmentFactoryProvider;

  private Provider<AlbumActivitySubcomponent.Builder> albumFactoryProvider;

  private Provider<ArtistActivitySubcomponent.Builder> artistFactoryProvider;

  private Provider<PathActivitySubcomponent.Builder> pathFactoryProvider;

  /**
   * Cached AppExecutors from AppModule via DatabaseFactory, shared by the music data source and
   * the audio repository.
   */
  private Provider<AppExecutors> daoFactoryProvider;

  /**
   * Wraps the Application passed to the builder; contextProvider is derived from it.
   */
  private Provider<Application> applicationProvider;

  private Provider<Context> contextProvider;

  /**
   * Database, data source and repository form a chain in which each cached provider is built from
   * the one above. Every screen therefore sees the same MusicRepository built on one MusicDatabase
   * instance.
   */
  private Provider<MusicDatabase> musicDatabaseProvider;

  private Provider<MusicLocalDataSource> musicDaoProvider;

  private Provider<MusicRepository> musicRepositoryProvider;

  private Provider<ContentResolver> contentResolverProvider;

  private Provider<AudioRepository> audioRepositoryProvider;

  /**
   * One cached AdRequest, the same object handed to every screen that asks for one.
   */
  private Provider<AdRequest> adRequestProvider;

  /**
   * Builds a new DispatchingAndroidInjector on every call from a freshly built injectorMap and an
   * empty string-keyed map, so only the eight class keys can be resolved. The providers inside the
   * map are the shared fields, so only the map objects are new each time.
   */
  private DispatchingAndroidInjector<Object> dispatchingInjector() {
    return DispatchingAndroidInjector_Factory.newInstance(injectorMap(), Collections.emptyMap());
  }

  /**
   * Fills every provider field, and the order matters. Each DoubleCheck-wrapped provider captures
   * the provider fields it depends on when it is created, so contextProvider must follow
   * applicationProvider, and musicDaoProvider must follow both daoFactoryProvider and
   * musicDatabaseProvider, or they would capture null.
   */
  private void initialize(final AppModule appModuleParam, final Application applicationParam) {
    // Each screen factory provider hands out a new factory on every get, and every factory makes a
    // new subcomponent per create call. Nothing screen-specific is shared between two screen
    // instances.
    this.splashFactoryProvider = new Provider<SplashActivitySubcomponent.Builder>() {
      @Override
      public SplashActivitySubcomponent.Builder get() {
        return new SplashSubcomponentFactory();
      }
    };
    this.mainFactoryProvider = new Provider<MainActivitySubcomponent.Builder>() {
      @Override
      public MainActivitySubcomponent.Builder get() {
        return new MainSubcomponentFactory();
      }
    };
    this.detailFactoryProvider = new Provider<DetailActivitySubcomponent.Builder>() {
      @Override
      public DetailActivitySubcomponent.Builder get() {
        return new DetailSubcomponentFactory();
      }
    };
    this.preferenceFactoryProvider = new Provider<EditorActivitySubcomponent.Builder>() {
      @Override
      public EditorActivitySubcomponent.Builder get() {
        return new PreferenceSubcomponentFactory();
      }
    };
    this.mainFragmentFactoryProvider = new Provider<FragmentSubcomponent.Builder>() {
      @Override
      public FragmentSubcomponent.Builder get() {
        return new MainFragmentSubcomponentFactory();
      }
    };
    this.albumFactoryProvider = new Provider<AlbumActivitySubcomponent.Builder>() {
      @Override
      public AlbumActivitySubcomponent.Builder get() {
        return new AlbumSubcomponentFactory();
      }
    };
    this.artistFactoryProvider = new Provider<ArtistActivitySubcomponent.Builder>() {
      @Override
      public ArtistActivitySubcomponent.Builder get() {
        return new ArtistSubcomponentFactory();
      }
    };
    this.pathFactoryProvider = new Provider<PathActivitySubcomponent.Builder>() {
      @Override
      public PathActivitySubcomponent.Builder get() {
        return new PathSubcomponentFactory();
      }
    };
    // DoubleCheck memoizes the module provider: the first get calls into AppModule, and every
    // later get, from any thread, returns that same instance for the life of this component.
    this.daoFactoryProvider = DoubleCheck.provider(DatabaseFactory.create(appModuleParam));
    // InstanceFactory simply returns the given Application, so it needs no caching wrapper.
    this.applicationProvider = InstanceFactory.create(applicationParam);
    this.contextProvider = DoubleCheck.provider(ContextFactory.create(appModuleParam, applicationProvider));
    this.musicDatabaseProvider = DoubleCheck.provider(MusicDatabaseFactory.create(appModuleParam, contextProvider));
    // The data source is built from both the AppExecutors and the database, so it must come after
    // both.
    this.musicDaoProvider = DoubleCheck.provider(DaoFactory.create(appModuleParam, daoFactoryProvider, musicDatabaseProvider));
    this.musicRepositoryProvider = DoubleCheck.provider(MusicRepositoryFactory.create(appModuleParam, musicDaoProvider));
    this.contentResolverProvider = DoubleCheck.provider(ContentResolverFactory.create(appModuleParam, contextProvider));
    // AudioRepository is built from the same AppExecutors instance as the music data source and
    // from the cached ContentResolver derived from the context.
    this.audioRepositoryProvider = DoubleCheck.provider(AudioRepositoryFactory.create(appModuleParam, daoFactoryProvider, contentResolverProvider));
    this.adRequestProvider = DoubleCheck.provider(AdRequestFactory.create(appModuleParam));
  }

  /**
   * Gives the application its dispatching injector, through which screens later reach their
   * subcomponent factories, and returns the same instance.
   */
  private MainApplication injectMainApplication(MainApplication arg0) {
    MainApplicationMembersInjector.injectAndroidInjector(arg0, dispatchingInjector());
    return arg0;
  }

  /**
   * Maps each screen class to the provider of its subcomponent factory. The raw Provider casts let
   * the typed builder providers fit the wildcard AndroidInjector.Factory value type.
   * FilterActivity is served by the EditorActivitySubcomponent factory held in
   * preferenceFactoryProvider. A class not listed here has no factory, so the dispatching injector
   * cannot inject it.
   */
  private Map<Class<?>, Provider<AndroidInjector.Factory<?>>> injectorMap() {
    // The capacity hint of 8 matches the eight entries below.
    return MapBuilder.<Class<?>, Provider<AndroidInjector.Factory<?>>>newMapBuilder(8)
        .put(SplashActivity.class, (Provider) splashFactoryProvider)
        .put(MainActivity.class, (Provider) mainFactoryProvider)
        .put(DetailActivity.class, (Provider) detailFactoryProvider)
        .put(FilterActivity.class, (Provider) preferenceFactoryProvider)
        .put(MusicListFragment.class, (Provider) mainFragmentFactoryProvider)
        .put(AlbumActivity.class, (Provider) albumFactoryProvider)
        .put(ArtistActivity.class, (Provider) artistFactoryProvider)
        .put(PathActivity.class, (Provider) pathFactoryProvider)
        .build();
  }

  /**
   * The only member injection this component exposes; MainApplication receives the dispatching
   * injector and nothing else.
   */
  @Override
  public void inject2(MainApplication mainApplication) {
    injectMainApplication(mainApplication);
  }

  /**
   * Private, so instances come only from AppComponentBuilder.build, which has already rejected a
   * missing Application.
   */
  private AppComponentImpl(AppModule appModuleParam, Application applicationParam) {

    initialize(appModuleParam, applicationParam);
  }

  /**
   * Each call returns a new builder. Components built from different builders share no cached
   * instances.
   */
  public static AppComponent.Builder builder() {
    return new AppComponentBuilder();
  }

  /**
   * Collects the single required input, the Application, before build is called.
   */
  private static final class AppComponentBuilder implements AppComponent.Builder {
    private Application application;

    /**
     * Delegates so that both setters apply the same null check, and returns the builder for
     * chaining.
     */
    @Override
    public AppComponentBuilder setApplication(Application application) {
      this.applicationInternal(application);
      return this;
    }

    public AppComponentBuilder applicationInternal(Application application) {
      // Preconditions.checkNotNull throws NullPointerException on null, so a null Application
      // fails here rather than later inside initialize.
      this.application = Preconditions.checkNotNull(application);
      return this;
    }

    @Override
    public AppComponent build() {
      // Throws IllegalStateException if setApplication was never called.
      Preconditions.checkBuilderRequirement(application, Application.class);
      // Creates a new AppModule on every build, so building twice yields two independent graphs,
      // each with its own cached instance behind every provider.
      return new AppComponentImpl(new AppModule(), application);
    }
  }

  /**
   * Subcomponent for one SplashActivity. It keeps the activity so provideView can use it, and it
   * draws the repositories from the outer component's cached providers.
   */
  private final class SplashSubcomponentImpl implements SplashActivitySubcomponent {
    /**
     * A fresh module per subcomponent, passed to each static factory helper below.
     */
    private final PresenterModule presenterModule;

    private final SplashActivity splashActivity;

    /**
     * Sets the dispatching injector first, then a presenter built fresh for this activity, and
     * returns the same instance.
     */
    private SplashActivity injectSplashActivity(SplashActivity instance) {
      BaseActivityMembersInjector.injectDispatchingAndroidInjector(instance, dispatchingInjector());
      SplashActivityInjector.injectPresenter(instance, providePresenter());
      return instance;
    }

    /**
     * Each call makes a new view and a new presenter from this subcomponent's module. The music
     * and audio repositories, by contrast, are the single cached instances shared across the app.
     */
    private SplashPresenter providePresenter() {
      return SplashPresenterFactory.provideSplashPresenter(presenterModule, provideView(), musicRepositoryProvider.get(), audioRepositoryProvider.get());
    }

    /**
     * The view comes from the activity stored when this subcomponent was created, not from the
     * argument later passed to inject.
     */
    private SplashView provideView() {
      return SplashViewFactory.provideSplashView(presenterModule, splashActivity);
    }

    @Override
    public void inject(SplashActivity arg0) {
      injectSplashActivity(arg0);
    }

    private SplashSubcomponentImpl(PresenterModule presenterModuleParam,
        SplashActivity splashActivityParam) {
      this.splashActivity = splashActivityParam;
      this.presenterModule = presenterModuleParam;
    }
  }

  /**
   * Reached through splashFactoryProvider. It rejects a null activity with NullPointerException
   * and gives each subcomponent its own PresenterModule.
   */
  private final class SplashSubcomponentFactory implements SplashActivitySubcomponent.Builder {
    @Override
    public SplashActivitySubcomponent create(SplashActivity splashActivity) {
      Preconditions.checkNotNull(splashActivity);
      return new SplashSubcomponentImpl(new PresenterModule(), splashActivity);
    }
  }

  /**
   * Works like the splash subcomponent, except that MainActivity also receives the shared
   * AdRequest and its presenter gets only the music repository.
   */
  private final class MainSubcomponentImpl implements MainActivitySubcomponent {
    private final PresenterModule presenterModule;

    private final MainActivity mainActivity;

    /**
     * Order is the dispatching injector, then the cached ad request, then a newly built presenter.
     */
    private MainActivity injectMainActivity(MainActivity instance) {
      BaseActivityMembersInjector.injectDispatchingAndroidInjector(instance, dispatchingInjector());
      MainActivityInjector.injectAdRequest(instance, adRequestProvider.get());
      MainActivityInjector.injectPresenter(instance, providePresenter());
      return instance;
    }

    private MainPresenter providePresenter() {
      // Builds a new view and presenter on every call; only the repository instance is shared.
      return MainPresenterFactory.provideMainPresenter(presenterModule, provideView(), musicRepositoryProvider.get());
    }

    private MainView provideView() {
      return MainViewFactory.provideMainView(presenterModule, mainActivity);
    }

    @Override
    public void inject(MainActivity arg0) {
      injectMainActivity(arg0);
    }

    private MainSubcomponentImpl(PresenterModule presenterModuleParam,
        MainActivity mainActivityParam) {
      this.mainActivity = mainActivityParam;
      this.presenterModule = presenterModuleParam;
    }
  }

  private final class MainSubcomponentFactory implements MainActivitySubcomponent.Builder {
    @Override
    public MainActivitySubcomponent create(MainActivity mainActivity) {
      // Fails fast on a null activity, before any subcomponent is created.
      Preconditions.checkNotNull(mainActivity);
      return new MainSubcomponentImpl(new PresenterModule(), mainActivity);
    }
  }

  /**
   * Detail screen subcomponent. Its presenter is typed as DetailPresenterContract and receives a
   * view built from detailActivity plus both cached repositories.
   */
  private final class DetailSubcomponentImpl implements DetailActivitySubcomponent {
    private final PresenterModule presenterModule;

    private final DetailActivity detailActivity;

    private DetailActivity injectDetailActivity(DetailActivity instance) {
      BaseActivityMembersInjector.injectDispatchingAndroidInjector(instance, dispatchingInjector());
      // The AdRequest is the cached instance, so it is the same object MainActivity and the other
      // screens receive.
      DetailActivityMembersInjector.injectAdRequest(instance, adRequestProvider.get());
      DetailActivityMembersInjector.injectPresenter(instance, providePresenter());
      return instance;
    }

    private DetailPresenterContract providePresenter() {
      return DetailPresenterFactory.provideDetailPresenter(presenterModule, provideView(), musicRepositoryProvider.get(), audioRepositoryProvider.get());
    }

    private DetailView provideView() {
      return DetailViewFactory.provideDetailView(presenterModule, detailActivity);
    }

    @Override
    public void inject(DetailActivity arg0) {
      injectDetailActivity(arg0);
    }

    private DetailSubcomponentImpl(PresenterModule presenterModuleParam,
        DetailActivity detailActivityParam) {
      this.detailActivity = detailActivityParam;
      this.presenterModule = presenterModuleParam;
    }
  }

  private final class DetailSubcomponentFactory implements DetailActivitySubcomponent.Builder {
    @Override
    public DetailActivitySubcomponent create(DetailActivity detailActivity) {
      Preconditions.checkNotNull(detailActivity);
      return new DetailSubcomponentImpl(new PresenterModule(), detailActivity);
    }
  }

  /**
   * Implements EditorActivitySubcomponent for FilterActivity. Injection sets no ad request, only
   * the dispatching injector and a FilterPresenter built with the music repository.
   */
  private final class PreferenceSubcomponentImpl implements EditorActivitySubcomponent {
    private final PresenterModule presenterModule;

    private final FilterActivity filterActivity;

    private FilterActivity injectPreferenceActivity(FilterActivity instance) {
      BaseActivityMembersInjector.injectDispatchingAndroidInjector(instance, dispatchingInjector());
      FilterActivity_MembersInjector.injectPresenter(instance, providePresenter());
      return instance;
    }

    private FilterPresenter providePresenter() {
      // A new FilterPresenter per call, wired to a view from filterActivity and the shared
      // MusicRepository.
      return FilterPresenterFactory.provideFilterPresenter(presenterModule, provideView(), musicRepositoryProvider.get());
    }

    private FilterView provideView() {
      return FilterViewFactory.provideFilterView(presenterModule, filterActivity);
    }

    @Override
    public void inject(FilterActivity arg0) {
      injectPreferenceActivity(arg0);
    }

    private PreferenceSubcomponentImpl(PresenterModule presenterModuleParam,
        FilterActivity filterActivityParam) {
      this.filterActivity = filterActivityParam;
      this.presenterModule = presenterModuleParam;
    }
  }

  /**
   * Built by preferenceFactoryProvider, which injectorMap registers under FilterActivity.class.
   */
  private final class PreferenceSubcomponentFactory implements EditorActivitySubcomponent.Builder {
    @Override
    public EditorActivitySubcomponent create(FilterActivity filterActivity) {
      Preconditions.checkNotNull(filterActivity);
      return new PreferenceSubcomponentImpl(new PresenterModule(), filterActivity);
    }
  }

  /**
   * Subcomponent for MusicListFragment. Unlike the activity subcomponents it sets no dispatching
   * injector, and it injects the presenter before the ad request.
   */
  private final class MainFragmentSubcomponentImpl implements FragmentSubcomponent {
    private final PresenterModule presenterModule;

    private final MusicListFragment mainFragment;

    private MusicListFragment injectMusicListFragment(MusicListFragment instance) {
      MusicListFragmentMembersInjector.injectPresenter(instance, providePresenter());
      MusicListFragmentMembersInjector.injectAdRequest(instance, adRequestProvider.get());
      return instance;
    }

    /**
     * The presenter gets both cached repositories and a view built from the fragment stored at
     * creation.
     */
    private MusicListPresenter providePresenter() {
      return MusicListPresenterFactory.provideMusicListPresenter(presenterModule, provideView(), musicRepositoryProvider.get(), audioRepositoryProvider.get());
    }

    private MusicListView provideView() {
      return MusicListViewFactory.provideMusicListView(presenterModule, mainFragment);
    }

    @Override
    public void inject(MusicListFragment arg0) {
      injectMusicListFragment(arg0);
    }

    private MainFragmentSubcomponentImpl(PresenterModule presenterModuleParam,
        MusicListFragment mainFragmentParam) {
      this.mainFragment = mainFragmentParam;
      this.presenterModule = presenterModuleParam;
    }
  }

  private final class MainFragmentSubcomponentFactory implements FragmentSubcomponent.Builder {
    @Override
    public FragmentSubcomponent create(MusicListFragment mainFragment) {
      // Rejects a null fragment, then pairs it with a fresh PresenterModule.
      Preconditions.checkNotNull(mainFragment);
      return new MainFragmentSubcomponentImpl(new PresenterModule(), mainFragment);
    }
  }

  /**
   * AlbumActivity gets the dispatching injector, the shared ad request and an AlbumPresenter built
   * with the music repository only.
   */
  private final class AlbumSubcomponentImpl implements AlbumActivitySubcomponent {
    private final PresenterModule presenterModule;

    private final AlbumActivity albumActivity;

    private AlbumActivity injectAlbumActivity(AlbumActivity instance) {
      BaseActivityMembersInjector.injectDispatchingAndroidInjector(instance, dispatchingInjector());
      AlbumActivityInjector.injectAdRequest(instance, adRequestProvider.get());
      AlbumActivityInjector.injectPresenter(instance, providePresenter());
      return instance;
    }

    private AlbumPresenter providePresenter() {
      // Every call constructs a new view and presenter; the repository is the shared cached
      // instance.
      return AlbumPresenterFactory.provideAlbumPresenter(presenterModule, provideView(), musicRepositoryProvider.get());
    }

    private AlbumView provideView() {
      return AlbumViewFactory.provideAlbumView(presenterModule, albumActivity);
    }

    @Override
    public void inject(AlbumActivity arg0) {
      injectAlbumActivity(arg0);
    }

    private AlbumSubcomponentImpl(PresenterModule presenterModuleParam,
        AlbumActivity albumActivityParam) {
      this.albumActivity = albumActivityParam;
      this.presenterModule = presenterModuleParam;
    }
  }

  private final class AlbumSubcomponentFactory implements AlbumActivitySubcomponent.Builder {
    @Override
    public AlbumActivitySubcomponent create(AlbumActivity albumActivity) {
      Preconditions.checkNotNull(albumActivity);
      return new AlbumSubcomponentImpl(new PresenterModule(), albumActivity);
    }
  }

  /**
   * Holds no PresenterModule. ArtistActivity receives only the dispatching injector and the shared
   * ad request, so no presenter or view is built for it.
   */
  private final class ArtistSubcomponentImpl implements ArtistActivitySubcomponent {
    private ArtistActivity injectArtistActivity(ArtistActivity instance) {
      BaseActivityMembersInjector.injectDispatchingAndroidInjector(instance, dispatchingInjector());
      ArtistActivityInjector.injectAdRequest(instance, adRequestProvider.get());
      return instance;
    }

    @Override
    public void inject(ArtistActivity arg0) {
      injectArtistActivity(arg0);
    }

    private ArtistSubcomponentImpl(ArtistActivity artistActivityParam) {
    }
  }

  private final class ArtistSubcomponentFactory implements ArtistActivitySubcomponent.Builder {
    @Override
    public ArtistActivitySubcomponent create(ArtistActivity artistActivity) {
      Preconditions.checkNotNull(artistActivity);
      return new ArtistSubcomponentImpl(artistActivity);
    }
  }

  /**
   * PathActivity's presenter is typed as PathSelectListener and is built from a view of
   * pathActivity and the music repository.
   */
  private final class PathSubcomponentImpl implements PathActivitySubcomponent {
    private final PresenterModule presenterModule;

    private final PathActivity pathActivity;

    private PathActivity injectPathActivity(PathActivity instance) {
      BaseActivityMembersInjector.injectDispatchingAndroidInjector(instance, dispatchingInjector());
      // Same cached AdRequest as every other screen, set before the presenter.
      PathActivityMembersInjector.injectAdRequest(instance, adRequestProvider.get());
      PathActivityMembersInjector.injectPresenter(instance, providePresenter());
      return instance;
    }

    private PathSelectListener providePresenter() {
      return PathPresenterFactory.providePathPresenter(presenterModule, provideView(), musicRepositoryProvider.get());
    }

    private PathView provideView() {
      return PathViewFactory.providePathView(presenterModule, pathActivity);
    }

    @Override
    public void inject(PathActivity arg0) {
      injectPathActivity(arg0);
    }

    private PathSubcomponentImpl(PresenterModule presenterModuleParam,
        PathActivity pathActivityParam) {
      this.pathActivity = pathActivityParam;
      this.presenterModule = presenterModuleParam;
    }
  }

  private final class PathSubcomponentFactory implements PathActivitySubcomponent.Builder {
    @Override
    public PathActivitySubcomponent create(PathActivity pathActivity) {
      // Rejects a null activity; each PathActivity instance gets its own subcomponent and module.
      Preconditions.checkNotNull(pathActivity);
      return new PathSubcomponentImpl(new PresenterModule(), pathActivity);
    }
  }
}
