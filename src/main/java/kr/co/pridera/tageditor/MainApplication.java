/*
 * Keeps a static reference to the application object, set from its constructor, so other code can
 * reach it and its application context through the companion without holding a Context.
 */
package kr.co.pridera.tageditor;

import android.content.Context;

import h.a0.d.l_2;

public final class MainApplication extends HiltApplication {
    /**
     * Written only by Companion.setInstance, which the constructor calls, so it stays null until a
     * MainApplication has been constructed.
     */
    public static MainApplication instance;
    public static final Companion companion = new Companion(null);

    public static final class Companion {
        private Companion() {
        }

        public final Context getAppContext() {
            Context applicationContext = getInstance().getApplicationContext();
            l_2.e(applicationContext, "instance.applicationContext");
            return applicationContext;
        }

        public final MainApplication getInstance() {
            MainApplication mainApplication = instance;
            if (mainApplication != null) {
                return mainApplication;
            }
            // Reached while instance is still null: the label "instance" goes to l_2.v, and null
            // is returned if that call returns.
            l_2.v("instance");
            return null;
        }

        public final void setInstance(MainApplication mainApplication) {
            l_2.f(mainApplication, "<set-?>");
            instance = mainApplication;
        }

        public Companion(h.a0.d.g_2 marker) {
            this();
        }
    }

    public MainApplication() {
        companion.setInstance(this);
    }
}
