/*
 * Dagger subcomponent that injects an ArtistActivity; its nested Factory creates one subcomponent
 * for each activity instance passed in.
 */
package kr.co.pridera.tageditor.di;

import dagger.Subcomponent;
import dagger.android.AndroidInjector;

import kr.co.pridera.tageditor.ui.artist.ArtistActivity;

@Subcomponent
public interface ArtistActivitySubcomponent extends AndroidInjector<ArtistActivity> {
    @Subcomponent.Factory
    public interface Builder extends AndroidInjector.Factory<ArtistActivity> {}
}
