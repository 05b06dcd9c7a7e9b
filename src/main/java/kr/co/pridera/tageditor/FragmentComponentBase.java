/*
 * Groups five fragment injector interfaces with framework interfaces into one base type, which is
 * why FragmentCImpl supplies five fragment inject overloads.
 */
package kr.co.pridera.tageditor;

import kr.co.pridera.tageditor.ui.main.album.AlbumFragmentInjector;
import kr.co.pridera.tageditor.ui.main.artist.ArtistFragmentInjector;
import kr.co.pridera.tageditor.ui.main.calendar.CalendarFragmentComponent;
import kr.co.pridera.tageditor.ui.main.musiclist.TagsFragmentComponent;
import kr.co.pridera.tageditor.ui.main.path.PathFragmentComponent;

public abstract class FragmentComponentBase implements dagger.hilt.android.components.FragmentComponent,
        dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.FragmentEntryPoint,
        dagger.hilt.internal.GeneratedComponent,
        AlbumFragmentInjector, ArtistFragmentInjector, CalendarFragmentComponent, TagsFragmentComponent,
        PathFragmentComponent {
}
