/*
 * Dagger subcomponent that injects a PathActivity; its nested Factory creates one subcomponent for
 * each activity instance passed in.
 */
package kr.co.pridera.tageditor.di;

import dagger.Subcomponent;
import dagger.android.AndroidInjector;

import kr.co.pridera.tageditor.ui.path.PathActivity;

@Subcomponent
public interface PathActivitySubcomponent extends AndroidInjector<PathActivity> {
    @Subcomponent.Factory
    public interface Builder extends AndroidInjector.Factory<PathActivity> {}
}
