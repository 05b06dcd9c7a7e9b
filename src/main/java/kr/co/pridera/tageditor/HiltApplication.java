/*
 * Base application class that builds the object graph through a component manager and injects the
 * MainApplication subclass once, before the superclass's onCreate work runs.
 */
package kr.co.pridera.tageditor;

public abstract class HiltApplication extends d.r.b implements f.a.c.b {
    /**
     * The anonymous factory builds a new graph through ComponentBuilder, with this application
     * wrapped in f.a.b.f.e.a; when it runs is up to componentManager.
     */
    private final dagger.hilt.android.internal.managers.d_2 componentManager = new dagger.hilt.android.internal.managers.d_2(new dagger.hilt.android.internal.managers.e_2() {
        @Override
        public Object get() {
            return DaggerComponents.builder().applicationContextModule(new f.a.b.f.e.a(HiltApplication.this)).build();
        }
    });
    private boolean injected = false;

    @Override
    public final Object e() {
        return getComponentManager().e();
    }

    public final dagger.hilt.android.internal.managers.d_2 getComponentManager() {
        return this.componentManager;
    }

    // Injects the application only once, before super.onCreate() runs.
    protected void injectIfNeeded() {
        if (!this.injected) {
            this.injected = true;
            ((ApplicationInjector) e()).inject((MainApplication) f.a.c.d_2.a(this));
        }
    }

    @Override
    public void onCreate() {
        injectIfNeeded();
        super.onCreate();
    }
}
