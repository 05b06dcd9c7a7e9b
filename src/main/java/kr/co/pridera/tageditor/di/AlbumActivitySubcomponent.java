/*
 * Dagger subcomponent that injects an AlbumActivity; its nested Factory creates one subcomponent
 * for each activity instance passed in.
 */
package kr.co.pridera.tageditor.di;

import dagger.Subcomponent;
import dagger.android.AndroidInjector;

import kr.co.pridera.tageditor.ui.album.AlbumActivity;

@Subcomponent
public interface AlbumActivitySubcomponent extends AndroidInjector<AlbumActivity> {
    @Subcomponent.Factory
    public interface Builder extends AndroidInjector.Factory<AlbumActivity> { }
}
