/*
 * Dagger subcomponent that injects a MusicListFragment; its nested Factory creates one
 * subcomponent for each fragment instance passed in.
 */
package kr.co.pridera.tageditor.di;

import dagger.Subcomponent;
import dagger.android.AndroidInjector;

import kr.co.pridera.tageditor.ui.main.musiclist.MusicListFragment;

@Subcomponent
public interface FragmentSubcomponent extends AndroidInjector<MusicListFragment> {
    @Subcomponent.Factory
    public interface Builder extends AndroidInjector.Factory<MusicListFragment> {}
}
