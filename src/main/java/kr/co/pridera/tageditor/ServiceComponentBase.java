/*
 * Root component type; because it includes ApplicationInjector, HiltApplication can cast the built
 * graph to inject the application.
 */
package kr.co.pridera.tageditor;

public abstract class ServiceComponentBase implements f.a.b.e.a.a_2,
        dagger.hilt.android.internal.managers.b.b_2, f.a.c.a, ApplicationInjector {
}
