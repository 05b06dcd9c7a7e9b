/*
 * Keeps a static reference to the application object, set from its constructor, so other code can
 * reach it and its application context through the companion without holding a Context.
 */
package kr.co.pridera.tageditor;

import android.content.Context;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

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
            Intrinsics.checkNotNullExpressionValue(applicationContext, "instance.applicationContext");
            return applicationContext;
        }

        public final MainApplication getInstance() {
            MainApplication mainApplication = instance;
            if (mainApplication != null) {
                return mainApplication;
            }
            // Reached while instance is still null: Intrinsics throws for the uninitialized
            // property, so the null below is never returned.
            Intrinsics.throwUninitializedPropertyAccessException("instance");
            return null;
        }

        public final void setInstance(MainApplication mainApplication) {
            Intrinsics.checkNotNullParameter(mainApplication, "<set-?>");
            instance = mainApplication;
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }

    public MainApplication() {
        companion.setInstance(this);
    }
}
