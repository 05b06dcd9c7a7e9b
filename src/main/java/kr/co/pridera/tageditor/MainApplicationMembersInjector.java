/*
 * Sets MainApplication's injector field to the DispatchingAndroidInjector supplied by the
 * provider. injectMembers takes a value from the provider on each call and hands it to the static
 * setter, which can also be called on its own with any injector.
 */
package kr.co.pridera.tageditor;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;

import javax.inject.Provider;

@SuppressWarnings({"unchecked", "rawtypes"})
public final class MainApplicationMembersInjector implements MembersInjector<MainApplication> {
    private final Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider;

    public MainApplicationMembersInjector(Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider) {
        this.androidInjectorProvider = androidInjectorProvider;
    }

    @Override
    public void injectMembers(MainApplication instance) {
        injectAndroidInjector(instance, androidInjectorProvider.get());
    }

    public static void injectAndroidInjector(MainApplication instance,
        DispatchingAndroidInjector<Object> androidInjector) {
        // Writes the field directly, so the field in MainApplication must not be private.
        instance.injector = androidInjector;
    }
}
