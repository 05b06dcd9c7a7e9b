/*
 * Dagger subcomponent that injects a MainActivity; its nested Factory creates one subcomponent for
 * each activity instance passed in.
 */
package kr.co.pridera.tageditor.di;

import dagger.Subcomponent;
import dagger.android.AndroidInjector;

import kr.co.pridera.tageditor.ui.main.MainActivity;

@Subcomponent
public interface MainActivitySubcomponent extends AndroidInjector<MainActivity> {
    @Subcomponent.Factory
    public interface Builder extends AndroidInjector.Factory<MainActivity> {}
}
