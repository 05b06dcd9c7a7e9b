/*
 * Base activity that wires Dagger Hilt injection into SplashActivity. The constructor registers a
 * context-available listener, so injection runs once the activity has a context. The
 * ActivityComponentManager is built lazily on first use and shared by all later calls. The default
 * ViewModel factory is wrapped by Hilt's activity factory, so view models created through it can
 * receive injected dependencies.
 */
package kr.co.pridera.tageditor.ui.splash;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

public abstract class InjectableActivity extends AppCompatActivity
        implements GeneratedComponentManagerHolder {
    private volatile ActivityComponentManager cachedComponentManager;
    private final Object componentLock;
    private boolean injected;

    InjectableActivity() {
        super();
        this.componentLock = new Object();
        this.injected = false;
        this.registerOnContextAvailableListener();
    }

    private void registerOnContextAvailableListener() {
        this.addOnContextAvailableListener(new OnContextAvailableListener() {
            @Override
            public void onContextAvailable(Context context) {
                InjectableActivity.this.injectActivity();
            }
        });
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final Object generatedComponent() {
        return this.componentManager().generatedComponent();
    }

    public final ActivityComponentManager componentManager() {
        // Double-checked locking: the volatile field lets the unlocked read see a fully built
        // manager, and the second check under componentLock stops concurrent callers from building
        // two.
        if (this.cachedComponentManager == null) {
            synchronized (this.componentLock) {
                if (this.cachedComponentManager == null) {
                    this.cachedComponentManager = this.createComponentManager();
                }
            }
        }

        return this.cachedComponentManager;
    }

    protected ActivityComponentManager createComponentManager() {
        return new ActivityComponentManager(this);
    }

    protected void injectActivity() {
        // The flag keeps injection to at most once, even if the context-available callback fires
        // again.
        if (!this.injected) {
            this.injected = true;
            ((SplashActivityInjector) this.generatedComponent()).inject((SplashActivity) UnsafeCasts.unsafeCast(this));
        }

    }
}
