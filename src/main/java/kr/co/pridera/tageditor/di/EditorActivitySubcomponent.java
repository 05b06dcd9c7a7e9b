/*
 * Dagger subcomponent that injects a FilterActivity; its nested Factory creates one subcomponent
 * for each activity instance passed in.
 */
package kr.co.pridera.tageditor.di;

import dagger.Subcomponent;
import dagger.android.AndroidInjector;

import kr.co.pridera.tageditor.filter.view.FilterActivity;

@Subcomponent
public interface EditorActivitySubcomponent extends AndroidInjector<FilterActivity> {
    @Subcomponent.Factory
    public interface Builder extends AndroidInjector.Factory<FilterActivity> {}
}
