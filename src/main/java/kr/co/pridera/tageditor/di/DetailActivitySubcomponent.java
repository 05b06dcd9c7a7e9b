/*
 * Dagger subcomponent that injects a DetailActivity; its nested Factory creates one subcomponent
 * for each activity instance passed in.
 */
package kr.co.pridera.tageditor.di;

import dagger.Subcomponent;
import dagger.android.AndroidInjector;

import kr.co.pridera.tageditor.ui.detail.DetailActivity;

@Subcomponent
public interface DetailActivitySubcomponent extends AndroidInjector<DetailActivity> {
    @Subcomponent.Factory
    public interface Builder extends AndroidInjector.Factory<DetailActivity> {}
}
