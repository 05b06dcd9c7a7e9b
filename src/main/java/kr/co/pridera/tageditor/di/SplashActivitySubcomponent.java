/*
 * Dagger subcomponent that injects a SplashActivity; its nested Factory creates one subcomponent
 * for each activity instance passed in.
 */
package kr.co.pridera.tageditor.di;

import dagger.Subcomponent;
import dagger.android.AndroidInjector;

import kr.co.pridera.tageditor.ui.splash.SplashActivity;

@Subcomponent
public interface SplashActivitySubcomponent extends AndroidInjector<SplashActivity> {
    @Subcomponent.Factory
    public interface Builder extends AndroidInjector.Factory<SplashActivity> {}
}
