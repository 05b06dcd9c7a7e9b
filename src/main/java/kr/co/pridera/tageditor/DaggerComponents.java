/*
 * Builds the object graph as a chain of nested components. ComponentBuilder creates a
 * SingletonComponentImpl from an application context module, which hands out builders for an
 * activity-retained component, which in turn hands out builders for per-activity components, and
 * those hand out fragment and view model component builders. Every child keeps references to its
 * parents, so child providers read shared repositories straight from SingletonComponentImpl's
 * provider fields. Objects come from SwitchingProvider classes that pick a factory by integer id.
 * Activities get only an ad request set; fragments and the splash and path activities get nothing.
 * View model providers are keyed by fully qualified class name.
 */
package kr.co.pridera.tageditor;

import android.app.Activity;
import android.content.ContentResolver;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;

import com.branenia.dagger_hilt_mvvm.database.MusicDatabase;
import com.branenia.dagger_hilt_mvvm.database.MusicMapper;

import java.util.Collections;
import java.util.Map;
import java.util.Set;

import javax.inject.Provider;

import dagger.hilt.android.ActivityRetainedLifecycle;
import dagger.hilt.android.ViewModelLifecycle;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories_InternalFactoryFactory_Factory;
import dagger.hilt.android.internal.managers.ActivityRetainedComponentManager_LifecycleModule_ProvideActivityRetainedLifecycleFactory;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory;
import dagger.internal.DoubleCheck;
import dagger.internal.MapBuilder;
import dagger.internal.Preconditions;
import dagger.internal.SetBuilder;

import kr.co.pridera.tageditor.di.AdRequestModule;
import kr.co.pridera.tageditor.di.ContentResolverModule;
import kr.co.pridera.tageditor.di.DaoModule;
import kr.co.pridera.tageditor.di.DatabaseModule;
import kr.co.pridera.tageditor.di.MusicDaoModule;
import kr.co.pridera.tageditor.di.ProvidersModule;
import kr.co.pridera.tageditor.di.RepositoryModule;
import kr.co.pridera.tageditor.persistence.db.MusicDao;
import kr.co.pridera.tageditor.persistence.repository.AudioRepository;
import kr.co.pridera.tageditor.persistence.repository.CursorRepository;
import kr.co.pridera.tageditor.persistence.repository.MusicRepository;
import kr.co.pridera.tageditor.ui.detail.DetailActivity;
import kr.co.pridera.tageditor.ui.detail.DetailAdRequestHelper;
import kr.co.pridera.tageditor.ui.main.MainActivity;
import kr.co.pridera.tageditor.ui.main.MainActivityAdInjector;
import kr.co.pridera.tageditor.ui.main.album.AlbumActivity;
import kr.co.pridera.tageditor.ui.main.album.AlbumAdInjector;
import kr.co.pridera.tageditor.ui.main.album.AlbumListFragment;
import kr.co.pridera.tageditor.ui.main.artist.ArtistActivity;
import kr.co.pridera.tageditor.ui.main.artist.ArtistActivityAdSupport;
import kr.co.pridera.tageditor.ui.main.artist.ArtistListFragment;
import kr.co.pridera.tageditor.ui.main.calendar.CalendarActivity;
import kr.co.pridera.tageditor.ui.main.calendar.CalendarAdInjector;
import kr.co.pridera.tageditor.ui.main.calendar.CalendarFragment;
import kr.co.pridera.tageditor.ui.main.path.PathActivity;
import kr.co.pridera.tageditor.ui.main.path.PathFragment;
import kr.co.pridera.tageditor.ui.main.musiclist.MusicListFragment;
import kr.co.pridera.tageditor.ui.splash.SplashActivity;
import kr.co.pridera.tageditor.ui.viewmodel.AlbumViewModel;
import kr.co.pridera.tageditor.ui.viewmodel.AlbumViewModelKey;
import kr.co.pridera.tageditor.ui.viewmodel.CalendarViewModel;
import kr.co.pridera.tageditor.ui.viewmodel.CalendarViewModelKey;
import kr.co.pridera.tageditor.ui.viewmodel.DetailViewModel;
import kr.co.pridera.tageditor.ui.viewmodel.DetailViewModelKey;
import kr.co.pridera.tageditor.ui.viewmodel.MusicViewModel;
import kr.co.pridera.tageditor.ui.viewmodel.MusicViewModelKey;

@SuppressWarnings({"unchecked", "rawtypes"})
public final class DaggerComponents {
    /**
     * Each call returns a new builder; the application context module has to be set on it before
     * build() is called.
     */
    public static ComponentBuilder builder() {
        return new ComponentBuilder();
    }

    public static final class ComponentBuilder {
        private ApplicationContextModule applicationContextModule;

        /**
         * Stores the module as returned by Preconditions.checkNotNull and returns this for chaining; calling it
         * again replaces the earlier module.
         */
        public ComponentBuilder applicationContextModule(ApplicationContextModule applicationContextModule) {
            this.applicationContextModule = Preconditions.checkNotNull(applicationContextModule);
            return this;
        }

        /**
         * Passes the stored module and its class to Preconditions.checkBuilderRequirement, then creates a separate
         * SingletonComponentImpl with its own provider fields, so two builds never share provider
         * objects.
         */
        public SingletonComponentBase build() {
            Preconditions.checkBuilderRequirement(applicationContextModule, ApplicationContextModule.class);
            return new SingletonComponentImpl(applicationContextModule);
        }

        /**
         * Private, so DaggerComponents.builder() is the only way to get a builder.
         */
        private ComponentBuilder() {
        }
    }

    /**
     * Root of the graph: it owns the six app-wide providers and is the parent reference passed
     * down to every child component and SwitchingProvider.
     */
    private static final class SingletonComponentImpl extends SingletonComponentBase {
        /**
         * Kept so that ids 2 and 4 can derive the application context through ApplicationContextModule_ProvideContextFactory.provideContext each
         * time the database or content resolver is built.
         */
        private final ApplicationContextModule applicationContextModule;
        /**
         * Each provider field holds a SwitchingProvider passed through DoubleCheck.provider in initialize();
         * view model providers reach these fields directly rather than through accessors.
         */
        private Provider<AudioRepository> audioRepositoryProvider;
        private Provider<ContentResolver> contentResolverProvider;
        private Provider<CursorRepository> cursorRepositoryProvider;
        private Provider<MusicDao> musicDaoProvider;
        private Provider<MusicDatabase> musicDatabaseProvider;
        private Provider<MusicRepository> musicRepositoryProvider;
        /**
         * Same object as this; passed to every SwitchingProvider and child builder as the root
         * reference.
         */
        private final SingletonComponentImpl singletonComponentImpl = this;

        /**
         * One provider class serves all six bindings: the id chosen in initialize() selects the
         * factory, and dependencies are read from the component's provider fields when get() runs,
         * not when the provider is constructed.
         */
        private static final class SwitchingProvider<T> implements Provider<T> {
            private final int id;
            private final SingletonComponentImpl singletonComponentImpl;

            SwitchingProvider(SingletonComponentImpl singletonComponentImpl, int id) {
                this.singletonComponentImpl = singletonComponentImpl;
                this.id = id;
            }

            @Override
            @SuppressWarnings("unchecked")
            public T get() {
                // Worked trace: get() with id 0 calls musicDaoProvider.get(), which reaches id 1
                // and calls musicDatabaseProvider.get(), which reaches id 2 and builds the
                // database from the application context; the DAO and a new MusicMapper then go to
                // DaoModule.provideMusicRepository.
                switch (id) {
                    // A new MusicMapper is created on every call, while the DAO comes from the
                    // component's musicDaoProvider field.
                    case 0: {
                        // MusicRepository
                        return (T) DaoModule.provideMusicRepository(singletonComponentImpl.musicDaoProvider.get(), new MusicMapper());
                    }
                    case 1: {
                        // MusicDao
                        return (T) MusicDaoModule.provideMusicDao(singletonComponentImpl.musicDatabaseProvider.get());
                    }
                    case 2: {
                        // MusicDatabase
                        return (T) DatabaseModule.provideMusicDatabase(ApplicationContextModule_ProvideContextFactory.provideContext(singletonComponentImpl.applicationContextModule));
                    }
                    // Depends on id 4 through contentResolverProvider and, like id 0, creates a
                    // new MusicMapper each time.
                    case 3: {
                        // CursorRepository
                        return (T) RepositoryModule.provideCursorRepository(singletonComponentImpl.contentResolverProvider.get(), new MusicMapper());
                    }
                    // Both this case and id 2 derive the context from the stored module, so the
                    // provider itself holds no Context.
                    case 4: {
                        // ContentResolver
                        return (T) ContentResolverModule.provideContentResolver(ApplicationContextModule_ProvideContextFactory.provideContext(singletonComponentImpl.applicationContextModule));
                    }
                    // The only binding here that reads neither another provider field nor the
                    // module.
                    case 5: {
                        // AudioRepository
                        return (T) ProvidersModule.provideAudioRepository();
                    }
                    // Only ids 0 to 5 are created in initialize(), so adding a binding means
                    // adding both a case here and a field set there.
                    default:
                        throw new AssertionError(id);
                }
            }
        }

        /**
         * The assignment order does not follow the dependency order: SwitchingProvider reads the
         * fields only inside get(), so each field just has to be set before the first get(), which
         * holds because the constructor calls this last.
         */
        private void initialize(ApplicationContextModule applicationContextModuleParam) {
            this.musicDatabaseProvider = DoubleCheck.provider(new SwitchingProvider(this.singletonComponentImpl, 2));
            this.musicDaoProvider = DoubleCheck.provider(new SwitchingProvider(this.singletonComponentImpl, 1));
            this.musicRepositoryProvider = DoubleCheck.provider(new SwitchingProvider(this.singletonComponentImpl, 0));
            this.contentResolverProvider = DoubleCheck.provider(new SwitchingProvider(this.singletonComponentImpl, 4));
            this.cursorRepositoryProvider = DoubleCheck.provider(new SwitchingProvider(this.singletonComponentImpl, 3));
            this.audioRepositoryProvider = DoubleCheck.provider(new SwitchingProvider(this.singletonComponentImpl, 5));
        }

        /**
         * Does nothing, so the call from HiltApplication.injectIfNeeded() leaves the application
         * unchanged.
         */
        @Override
        public void inject(MainApplication mainApplication) {
        }

        /**
         * Returns a new ActivityRetainedCBuilder on every call, each tied to this singleton
         * component.
         */
        @Override
        public ActivityRetainedComponentBuilder retainedComponentBuilder() {
            return new ActivityRetainedCBuilder(this.singletonComponentImpl);
        }

        /**
         * Returns an immutable empty set, so this component adds no entries.
         */
        @Override
        public Set<Boolean> getDisableFragmentGetContextFix() {
            return Collections.emptySet();
        }

        /**
         * The module is stored before initialize() runs, although no provider reads it until get()
         * is called.
         */
        private SingletonComponentImpl(ApplicationContextModule applicationContextModuleParam) {
            this.applicationContextModule = applicationContextModuleParam;
            initialize(applicationContextModuleParam);
        }
    }

    /**
     * Collects the Activity for one ActivityCImpl and passes the same retained and singleton
     * parents through unchanged; the activity stays null until activity(activity) is called.
     */
    private static final class ActivityCBuilder implements ActivityComponentBuilder {
        private Activity activity;
        private final ActivityRetainedComponentImpl activityRetainedComponentImpl;
        private final SingletonComponentImpl singletonComponentImpl;

        @Override
        public ActivityCBuilder activity(Activity activity) {
            this.activity = Preconditions.checkNotNull(activity);
            return this;
        }

        @Override
        public ActivityComponentBase build() {
            Preconditions.checkBuilderRequirement(this.activity, Activity.class);
            return new ActivityCImpl(this.singletonComponentImpl, this.activityRetainedComponentImpl, this.activity);
        }

        private ActivityCBuilder(SingletonComponentImpl singletonComponentImpl, ActivityRetainedComponentImpl activityRetainedComponentImpl) {
            this.singletonComponentImpl = singletonComponentImpl;
            this.activityRetainedComponentImpl = activityRetainedComponentImpl;
        }
    }

    /**
     * Per-activity component: it sets ad requests on five activities and produces fragment
     * builders and the view model factory source, all sharing its parents.
     */
    private static final class ActivityCImpl extends ActivityComponentBase {
        private final ActivityCImpl activityCImpl = this;
        private final ActivityRetainedComponentImpl activityRetainedComponentImpl;
        private final SingletonComponentImpl singletonComponentImpl;

        private ActivityCImpl(SingletonComponentImpl singletonComponentImpl, ActivityRetainedComponentImpl activityRetainedComponentImpl, Activity activity) {
            this.singletonComponentImpl = singletonComponentImpl;
            this.activityRetainedComponentImpl = activityRetainedComponentImpl;
        }

        /**
         * Each inject helper calls AdRequestModule.provideAdRequest() once per injection
         * and passes the result to that activity's own setter class; this component caches nothing
         * between injections.
         */
        private MainActivity injectMainActivity(MainActivity mainActivity) {
            MainActivityAdInjector.setAdRequest(mainActivity, AdRequestModule.provideAdRequest());
            return mainActivity;
        }

        private AlbumActivity injectAlbumActivity(AlbumActivity albumActivity) {
            AlbumAdInjector.setAdRequest(albumActivity, AdRequestModule.provideAdRequest());
            return albumActivity;
        }

        private ArtistActivity injectArtistActivity(ArtistActivity artistActivity) {
            ArtistActivityAdSupport.setAdRequest(artistActivity, AdRequestModule.provideAdRequest());
            return artistActivity;
        }

        private CalendarActivity injectCalendarActivity(CalendarActivity calendarActivity) {
            CalendarAdInjector.setAdRequest(calendarActivity, AdRequestModule.provideAdRequest());
            return calendarActivity;
        }

        private DetailActivity injectDetailActivity(DetailActivity detailActivity) {
            DetailAdRequestHelper.setAdRequest(detailActivity, AdRequestModule.provideAdRequest());
            return detailActivity;
        }

        /**
         * Empty: SplashActivity gets no members set here, and the method overrides one declared
         * for it in the interfaces ActivityComponentBase implements.
         */
        @Override
        public void inject(SplashActivity splashActivity) {
        }

        /**
         * Delegates to injectMainActivity; the album, artist, calendar and detail overloads follow
         * the same pattern.
         */
        @Override
        public void inject(MainActivity mainActivity) {
            injectMainActivity(mainActivity);
        }

        @Override
        public void inject(AlbumActivity albumActivity) {
            injectAlbumActivity(albumActivity);
        }

        @Override
        public void inject(ArtistActivity artistActivity) {
            injectArtistActivity(artistActivity);
        }

        @Override
        public void inject(CalendarActivity calendarActivity) {
            injectCalendarActivity(calendarActivity);
        }

        /**
         * Empty, like the SplashActivity overload, so PathActivity also gets nothing set.
         */
        @Override
        public void inject(PathActivity pathActivity) {
        }

        @Override
        public void inject(DetailActivity detailActivity) {
            injectDetailActivity(detailActivity);
        }

        /**
         * The key set comes from getViewModelKeys() and a new ViewModelCBuilder is made on each
         * call, so every view model component built through it shares this activity's retained and
         * singleton parents.
         */
        @Override
        public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
            return DefaultViewModelFactories_InternalFactoryFactory_Factory.newInstance(getViewModelKeys(), new ViewModelCBuilder(this.singletonComponentImpl, this.activityRetainedComponentImpl));
        }

        /**
         * The FragmentCBuilder carries this activity component, which FragmentCImpl.getHiltInternalFactoryFactory() later
         * delegates to.
         */
        @Override
        public FragmentComponentBuilder fragmentComponentBuilder() {
            return new FragmentCBuilder(this.singletonComponentImpl, this.activityRetainedComponentImpl, this.activityCImpl);
        }

        /**
         * The 4 passed to newSetBuilder matches the four add(...) calls that follow, and a new set is built on
         * every call, so adding a view model means updating both.
         */
        public Set<String> getViewModelKeys() {
            return SetBuilder.<String>newSetBuilder(4).add(AlbumViewModelKey.key()).add(CalendarViewModelKey.key()).add(DetailViewModelKey.key()).add(MusicViewModelKey.key()).build();
        }
    }

    /**
     * Needs no input beyond the singleton parent, so build() can be called at once.
     */
    private static final class ActivityRetainedCBuilder implements ActivityRetainedComponentBuilder {
        private final SingletonComponentImpl singletonComponentImpl;

        @Override
        public ActivityRetainedComponentBase build() {
            return new ActivityRetainedComponentImpl(this.singletonComponentImpl);
        }

        private ActivityRetainedCBuilder(SingletonComponentImpl singletonComponentImpl) {
            this.singletonComponentImpl = singletonComponentImpl;
        }
    }

    /**
     * Sits between the singleton and per-activity components; its only own binding is the value
     * returned by getActivityRetainedLifecycle().
     */
    private static final class ActivityRetainedComponentImpl extends ActivityRetainedComponentBase {
        private Provider<ActivityRetainedLifecycle> activityRetainedLifecycleProvider;
        private final ActivityRetainedComponentImpl activityRetainedComponentImpl = this;
        private final SingletonComponentImpl singletonComponentImpl;

        /**
         * Uses the same id dispatch as the singleton provider, but with a single case.
         */
        private static final class SwitchingProvider<T> implements Provider<T> {
            private final int id;
            private final ActivityRetainedComponentImpl activityRetainedComponentImpl;
            private final SingletonComponentImpl singletonComponentImpl;

            SwitchingProvider(SingletonComponentImpl singletonComponentImpl, ActivityRetainedComponentImpl activityRetainedComponentImpl, int id) {
                this.singletonComponentImpl = singletonComponentImpl;
                this.activityRetainedComponentImpl = activityRetainedComponentImpl;
                this.id = id;
            }

            @Override
            @SuppressWarnings("unchecked")
            public T get() {
                switch (id) {
                    case 0: {
                        return (T) ActivityRetainedComponentManager_LifecycleModule_ProvideActivityRetainedLifecycleFactory.provideActivityRetainedLifecycle();
                    }
                    default:
                        // Only id 0 is created in initialize().
                        throw new AssertionError(id);
                }
            }
        }

        /**
         * Passed through DoubleCheck.provider like the singleton providers, unlike the view model providers,
         * which are stored unwrapped.
         */
        private void initialize() {
            this.activityRetainedLifecycleProvider = DoubleCheck.provider(new SwitchingProvider(this.singletonComponentImpl, this.activityRetainedComponentImpl, 0));
        }

        /**
         * Reads through activityRetainedLifecycleProvider, so the value traces back to case 0 of
         * the nested SwitchingProvider.
         */
        @Override
        public ActivityRetainedLifecycle getActivityRetainedLifecycle() {
            return this.activityRetainedLifecycleProvider.get();
        }

        @Override
        public ActivityComponentBuilder activityComponentBuilder() {
            return new ActivityCBuilder(this.singletonComponentImpl, this.activityRetainedComponentImpl);
        }

        /**
         * initialize() runs in the constructor, so the provider field is set before getActivityRetainedLifecycle() can be
         * called.
         */
        private ActivityRetainedComponentImpl(SingletonComponentImpl singletonComponentImpl) {
            this.singletonComponentImpl = singletonComponentImpl;
            initialize();
        }
    }

    /**
     * Carries the activity component so that FragmentCImpl can delegate to it; the fragment stays
     * null until fragment(fragment) is called.
     */
    private static final class FragmentCBuilder implements FragmentComponentBuilder {
        private final ActivityCImpl activityCImpl;
        private final ActivityRetainedComponentImpl activityRetainedComponentImpl;
        private Fragment fragment;
        private final SingletonComponentImpl singletonComponentImpl;

        @Override
        public FragmentCBuilder fragment(Fragment fragment) {
            this.fragment = Preconditions.checkNotNull(fragment);
            return this;
        }

        /**
         * Passes the stored fragment to Preconditions.checkBuilderRequirement, then creates a FragmentCImpl with all three
         * parents.
         */
        @Override
        public FragmentComponentBase build() {
            Preconditions.checkBuilderRequirement(this.fragment, Fragment.class);
            return new FragmentCImpl(this.singletonComponentImpl, this.activityRetainedComponentImpl, this.activityCImpl, this.fragment);
        }

        private FragmentCBuilder(SingletonComponentImpl singletonComponentImpl, ActivityRetainedComponentImpl activityRetainedComponentImpl, ActivityCImpl activityCImpl) {
            this.singletonComponentImpl = singletonComponentImpl;
            this.activityRetainedComponentImpl = activityRetainedComponentImpl;
            this.activityCImpl = activityCImpl;
        }
    }

    /**
     * Sets nothing on any fragment; its only non-empty method passes getHiltInternalFactoryFactory() up to the activity
     * component.
     */
    private static final class FragmentCImpl extends FragmentComponentBase {
        private final ActivityCImpl activityCImpl;
        private final ActivityRetainedComponentImpl activityRetainedComponentImpl;
        private final FragmentCImpl fragmentCImpl = this;
        private final SingletonComponentImpl singletonComponentImpl;

        private FragmentCImpl(SingletonComponentImpl singletonComponentImpl, ActivityRetainedComponentImpl activityRetainedComponentImpl, ActivityCImpl activityCImpl, Fragment fragment) {
            this.singletonComponentImpl = singletonComponentImpl;
            this.activityRetainedComponentImpl = activityRetainedComponentImpl;
            this.activityCImpl = activityCImpl;
        }

        /**
         * All five fragment inject overloads are empty, so these fragments get no fields set by
         * this graph.
         */
        @Override
        public void inject(AlbumListFragment albumListFragment) {
        }

        @Override
        public void inject(MusicListFragment musicListFragment) {
        }

        @Override
        public void inject(ArtistListFragment artistListFragment) {
        }

        @Override
        public void inject(CalendarFragment calendarFragment) {
        }

        @Override
        public void inject(PathFragment pathFragment) {
        }

        /**
         * Fragments therefore get the same view model keys and builder source as their activity,
         * built again by ActivityCImpl.getHiltInternalFactoryFactory() on each call.
         */
        @Override
        public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
            return this.activityCImpl.getHiltInternalFactoryFactory();
        }
    }

    /**
     * Collects two inputs, set through savedStateHandle(...) and viewModelLifecycle(...) in either order, since each setter only
     * stores its value and returns this.
     */
    private static final class ViewModelCBuilder implements ViewModelComponentBuilder {
        private final ActivityRetainedComponentImpl activityRetainedComponentImpl;
        private ViewModelLifecycle lifecycle;
        private SavedStateHandle savedStateHandle;
        private final SingletonComponentImpl singletonComponentImpl;

        @Override
        public ViewModelCBuilder savedStateHandle(SavedStateHandle handle) {
            this.savedStateHandle = Preconditions.checkNotNull(handle);
            return this;
        }

        @Override
        public ViewModelCBuilder viewModelLifecycle(ViewModelLifecycle viewModelLifecycle) {
            this.lifecycle = Preconditions.checkNotNull(viewModelLifecycle);
            return this;
        }

        /**
         * Passes both stored values and their classes to Preconditions.checkBuilderRequirement, then creates one
         * ViewModelCImpl from them.
         */
        @Override
        public ViewModelComponentBase build() {
            Preconditions.checkBuilderRequirement(this.savedStateHandle, SavedStateHandle.class);
            Preconditions.checkBuilderRequirement(this.lifecycle, ViewModelLifecycle.class);
            return new ViewModelCImpl(this.singletonComponentImpl, this.activityRetainedComponentImpl, this.savedStateHandle, this.lifecycle);
        }

        private ViewModelCBuilder(SingletonComponentImpl singletonComponentImpl, ActivityRetainedComponentImpl activityRetainedComponentImpl) {
            this.singletonComponentImpl = singletonComponentImpl;
            this.activityRetainedComponentImpl = activityRetainedComponentImpl;
        }
    }

    /**
     * Each instance serves one view model creation; its providers read repositories from the
     * singleton component and the savedStateHandle from this instance.
     */
    private static final class ViewModelCImpl extends ViewModelComponentBase {
        private Provider<AlbumViewModel> albumViewModelProvider;
        private Provider<CalendarViewModel> calendarViewModelProvider;
        private Provider<DetailViewModel> detailViewModelProvider;
        private final ActivityRetainedComponentImpl activityRetainedComponentImpl;
        private Provider<MusicViewModel> musicViewModelProvider;
        private final SingletonComponentImpl singletonComponentImpl;
        /**
         * Given to every view model built through this component, so all four constructors receive
         * the same handle.
         */
        private final SavedStateHandle savedStateHandle;
        private final ViewModelCImpl viewModelCImpl = this;

        /**
         * Unlike the singleton providers, these are stored unwrapped in initialize(), so each
         * get() runs the constructor again and returns a new view model.
         */
        private static final class SwitchingProvider<T> implements Provider<T> {
            private final int id;
            private final ActivityRetainedComponentImpl activityRetainedComponentImpl;
            private final SingletonComponentImpl singletonComponentImpl;
            private final ViewModelCImpl viewModelCImpl;

            SwitchingProvider(SingletonComponentImpl singletonComponentImpl, ActivityRetainedComponentImpl activityRetainedComponentImpl, ViewModelCImpl viewModelCImpl, int id) {
                this.singletonComponentImpl = singletonComponentImpl;
                this.activityRetainedComponentImpl = activityRetainedComponentImpl;
                this.viewModelCImpl = viewModelCImpl;
                this.id = id;
            }

            @Override
            @SuppressWarnings("unchecked")
            public T get() {
                // For example, id 2 reads four singleton providers (music, cursor, audio and
                // content resolver) and adds this component's savedStateHandle, while ids 0, 1 and
                // 3 read only the first three.
                switch (id) {
                    case 0: {
                        // AlbumViewModel
                        return (T) new AlbumViewModel(singletonComponentImpl.musicRepositoryProvider.get(), singletonComponentImpl.cursorRepositoryProvider.get(), singletonComponentImpl.audioRepositoryProvider.get(), viewModelCImpl.savedStateHandle);
                    }
                    case 1: {
                        // CalendarViewModel
                        return (T) new CalendarViewModel(singletonComponentImpl.musicRepositoryProvider.get(), singletonComponentImpl.cursorRepositoryProvider.get(), singletonComponentImpl.audioRepositoryProvider.get(), viewModelCImpl.savedStateHandle);
                    }
                    case 2: {
                        // DetailViewModel
                        return (T) new DetailViewModel(singletonComponentImpl.musicRepositoryProvider.get(), singletonComponentImpl.cursorRepositoryProvider.get(), singletonComponentImpl.audioRepositoryProvider.get(), singletonComponentImpl.contentResolverProvider.get(), viewModelCImpl.savedStateHandle);
                    }
                    case 3: {
                        // MusicViewModel
                        return (T) new MusicViewModel(singletonComponentImpl.musicRepositoryProvider.get(), singletonComponentImpl.cursorRepositoryProvider.get(), singletonComponentImpl.audioRepositoryProvider.get(), viewModelCImpl.savedStateHandle);
                    }
                    // Only ids 0 to 3 are created in initialize().
                    default:
                        throw new AssertionError(id);
                }
            }
        }

        /**
         * Ids 0 to 3 map to album, calendar, detail and music in that order, matching the map
         * entries in getHiltViewModelMap().
         */
        private void initialize(SavedStateHandle savedStateHandleParam, ViewModelLifecycle lifecycleParam) {
            this.albumViewModelProvider = new SwitchingProvider(this.singletonComponentImpl, this.activityRetainedComponentImpl, this.viewModelCImpl, 0);
            this.calendarViewModelProvider = new SwitchingProvider(this.singletonComponentImpl, this.activityRetainedComponentImpl, this.viewModelCImpl, 1);
            this.detailViewModelProvider = new SwitchingProvider(this.singletonComponentImpl, this.activityRetainedComponentImpl, this.viewModelCImpl, 2);
            this.musicViewModelProvider = new SwitchingProvider(this.singletonComponentImpl, this.activityRetainedComponentImpl, this.viewModelCImpl, 3);
        }

        /**
         * Maps each view model's fully qualified class name to its provider, so a lookup must use
         * exactly that string; the 4 passed to newMapBuilder matches the four put(...) calls.
         */
        @Override
        public Map<String, Provider<ViewModel>> getHiltViewModelMap() {
            return MapBuilder.<String, Provider<ViewModel>>newMapBuilder(4).put("kr.co.pridera.tageditor.ui.viewmodel.AlbumViewModel", (Provider) this.albumViewModelProvider).put("kr.co.pridera.tageditor.ui.viewmodel.CalendarViewModel", (Provider) this.calendarViewModelProvider).put("kr.co.pridera.tageditor.ui.viewmodel.DetailViewModel", (Provider) this.detailViewModelProvider).put("kr.co.pridera.tageditor.ui.viewmodel.MusicViewModel", (Provider) this.musicViewModelProvider).build();
        }

        /**
         * savedStateHandle is set before initialize() runs, although the providers read it only
         * inside get().
         */
        private ViewModelCImpl(SingletonComponentImpl singletonComponentImpl, ActivityRetainedComponentImpl activityRetainedComponentImpl, SavedStateHandle savedStateHandleParam, ViewModelLifecycle lifecycleParam) {
            this.singletonComponentImpl = singletonComponentImpl;
            this.activityRetainedComponentImpl = activityRetainedComponentImpl;
            this.savedStateHandle = savedStateHandleParam;
            initialize(savedStateHandleParam, lifecycleParam);
        }
    }
}
