/*
 * Adds Hilt dependency injection to DetailActivity on top of RequestCodeActivity. The constructor
 * registers a listener so that, once the activity's context is available, the component manager is
 * created lazily and its generated component, cast to DetailInjector, injects this activity
 * exactly once. The default view model factory is wrapped so view models are created through the
 * activity's component.
 */
package kr.co.pridera.tageditor.ui.detail;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;

import kr.co.pridera.tageditor.ui.RequestCodeActivity;

public abstract class DetailActivityBase extends RequestCodeActivity implements GeneratedComponentManager {
    private final Object componentLock = new Object();
    /**
     * volatile makes the double-checked locking in getComponentManager hand other threads a fully
     * built manager.
     */
    private volatile ActivityComponentManager componentManager;
    /**
     * Set before inject runs, so any repeat callback skips injection.
     */
    private boolean injected = false;

    DetailActivityBase() {
        registerContextListener();
    }

    private void registerContextListener() {
        // Injection waits for this callback because the constructor runs before the activity has a
        // context.
        addOnContextAvailableListener(new OnContextAvailableListener() {
            @Override
            public void onContextAvailable(Context context) {
                injectIfNeeded();
            }
        });
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getActivityFactory(
            this,
                super.getDefaultViewModelProviderFactory()
        );
    }

    @Override
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }

    public final ActivityComponentManager getComponentManager() {
        // Lazily created once, guarded by double-checked locking
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = createComponentManager();
                }
            }
        }
        return componentManager;
    }

    /**
     * Overridable hook that getComponentManager calls at most once.
     */
    protected ActivityComponentManager createComponentManager() {
        return new ActivityComponentManager(this);
    }

    // Performs member injection only once
    protected void injectIfNeeded() {
        if (!injected) {
            injected = true;
            ((DetailInjector) generatedComponent()).inject((DetailActivity) UnsafeCasts.unsafeCast(this));
        }
    }

}
