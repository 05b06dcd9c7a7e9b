/*
 * Base of the main, album, artist and filter screens. It gives them a Hilt component (their
 * fragments are Hilt fragments, and the graph fills the main, album and artist screens once a
 * context is available; the filter screen gets its presenter), a cache of looked-up views, and the
 * time of the last back press for the press-twice-to-leave rule.
 */
package kr.co.pridera.tageditor.ui;

import android.content.Context;
import android.view.View;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import java.util.HashMap;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;

import com.velnerio.hoteldfs.persistence.db.AppExecutors;
import com.velnerio.hoteldfs.persistence.db.source.MusicLocalDataSource;

import kr.co.pridera.tageditor.di.DatabaseModule;
import kr.co.pridera.tageditor.filter.view.FilterActivity;
import kr.co.pridera.tageditor.filter.view.FilterPresenterImpl;
import kr.co.pridera.tageditor.persistence.db.MusicRepository;
import kr.co.pridera.tageditor.persistence.db.dao.StoredSongDao;
import kr.co.pridera.tageditor.ui.main.MainActivity;
import kr.co.pridera.tageditor.ui.main.MainActivityInjector;
import kr.co.pridera.tageditor.ui.main.album.AlbumActivity;
import kr.co.pridera.tageditor.ui.main.album.AlbumActivityInjector;
import kr.co.pridera.tageditor.ui.main.artist.ArtistActivity;
import kr.co.pridera.tageditor.ui.main.artist.ArtistActivityInjector;

/**
 * Serves as its own GeneratedComponentManager, so Hilt lookups made through this activity reach
 * the component that componentManager builds.
 */
public abstract class BaseActivity extends AppCompatActivity implements GeneratedComponentManager<Object> {
    /** Two back presses closer together than this leave the main screen. */
    private static final long DEBOUNCE_MILLIS = 2000L;

    private final Object lock = new Object();
    /**
     * Created lazily with double-checked locking: the volatile read is the fast path, and the
     * recheck under lock makes racing threads share one manager.
     */
    private volatile ActivityComponentManager componentManager;
    /**
     * Keeps inject from running more than once for this activity.
     */
    private boolean injected = false;
    private long lastActionTime = 0L;
    private final HashMap<Integer, View> viewCache = new HashMap<>();

    protected BaseActivity() {
        // Injection waits until the activity's context is available, which ComponentActivity
        // signals during onCreate, so the fields are filled by the time super.onCreate returns.
        addOnContextAvailableListener(new OnContextAvailableListener() {
            @Override
            public void onContextAvailable(Context context) {
                inject();
            }
        });
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Wraps the default factory in Hilt's activity factory, so view models the graph knows are
        // built by the graph.
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final Object generatedComponent() {
        if (componentManager == null) {
            synchronized (lock) {
                if (componentManager == null) {
                    componentManager = new ActivityComponentManager(this);
                }
            }
        }
        return componentManager.generatedComponent();
    }

    /**
     * Picks the injector by runtime type, checked in the order shown. A subclass matching none of
     * them gets nothing, yet is still marked injected. The filter screen gets no injector: a new
     * Room database is built for it, its MusicDao is wrapped in StoredSongDao, then in
     * MusicLocalDataSource with an AppExecutors, then in MusicRepository, which the presenter is
     * given.
     */
    protected void inject() {
        if (injected) {
            return;
        }
        injected = true;
        if (this instanceof MainActivity) {
            ((MainActivityInjector) generatedComponent()).inject((MainActivity) this);
        } else if (this instanceof AlbumActivity) {
            ((AlbumActivityInjector) generatedComponent()).inject((AlbumActivity) this);
        } else if (this instanceof ArtistActivity) {
            ((ArtistActivityInjector) generatedComponent()).inject((ArtistActivity) this);
        } else if (this instanceof FilterActivity) {
            // The other version's filter screen reads the songs the program stores.
            ((FilterActivity) this).presenter = new FilterPresenterImpl((FilterActivity) this,
                    MusicRepository.Companion.getInstance(MusicLocalDataSource.Companion.getInstance(new AppExecutors(),
                            new StoredSongDao(DatabaseModule.provideMusicDatabase(getApplicationContext()).musicDao()))));
        }
    }

    /**
     * Starts at 0 until setLastActionTime stores a press time, and it is compared against
     * getDebounceMillis, which is 2000 ms.
     */
    public long getLastActionTime() {
        return lastActionTime;
    }

    public void setLastActionTime(long lastActionTime) {
        this.lastActionTime = lastActionTime;
    }

    public long getDebounceMillis() {
        return DEBOUNCE_MILLIS;
    }

    /**
     * Looks up each id once and then serves the stored view. A null result is stored too, but get
     * also returns null for it, so the next call searches again. Entries stay for the activity's
     * life, because nothing here removes them.
     */
    public View findViewCached(int viewId) {
        View view = viewCache.get(viewId);
        if (view == null) {
            view = findViewById(viewId);
            viewCache.put(viewId, view);
        }
        return view;
    }
}
