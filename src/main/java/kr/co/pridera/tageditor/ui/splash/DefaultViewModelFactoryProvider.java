/*
 * Function0 that returns the wrapped activity's default ViewModelProvider.Factory each time it is
 * invoked, and SplashActivity passes it to ViewModelLazy. Because the factory is read when the
 * function is called, overrides such as InjectableActivity's are picked up.
 */
package kr.co.pridera.tageditor.ui.splash;

import androidx.activity.ComponentActivity;
import androidx.lifecycle.ViewModelProvider;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class DefaultViewModelFactoryProvider extends Lambda<ViewModelProvider.Factory> implements Function0<ViewModelProvider.Factory> {
    final ComponentActivity activity;

    public DefaultViewModelFactoryProvider(ComponentActivity activity) {
        super(0);
        this.activity = activity;
    }

    @Override
    public final ViewModelProvider.Factory invoke() {
        return this.activity.getDefaultViewModelProviderFactory();
    }
}
