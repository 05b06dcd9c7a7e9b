/*
 * Base application class that builds the object graph through a component manager and injects the
 * MainApplication subclass once, before the superclass's onCreate work runs.
 */
package kr.co.pridera.tageditor;

import dagger.hilt.android.internal.managers.ApplicationComponentManager;
import dagger.hilt.android.internal.managers.ComponentSupplier;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.internal.UnsafeCasts;

public abstract class HiltApplication extends android.app.Application
        implements dagger.hilt.internal.GeneratedComponentManager<Object> {
    /**
     * The anonymous factory builds a new graph through ComponentBuilder, with this application
     * wrapped in ApplicationContextModule; when it runs is up to componentManager.
     */
    private final ApplicationComponentManager componentManager = new ApplicationComponentManager(new ComponentSupplier() {
        @Override
        public Object get() {
            return DaggerComponents.builder().applicationContextModule(new ApplicationContextModule(HiltApplication.this)).build();
        }
    });
    private boolean injected = false;

    @Override
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }

    public final ApplicationComponentManager getComponentManager() {
        return this.componentManager;
    }

    // Injects the application only once, before super.onCreate() runs.
    protected void injectIfNeeded() {
        if (!this.injected) {
            this.injected = true;
            ((ApplicationInjector) generatedComponent()).inject((MainApplication) UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    public void onCreate() {
        injectIfNeeded();
        super.onCreate();
    }
}
