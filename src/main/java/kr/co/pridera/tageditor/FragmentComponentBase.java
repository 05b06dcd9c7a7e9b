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

public abstract class FragmentComponentBase implements f.a.b.d.c_2, f.a.b.f.d.b.b_2, f.a.c.a,
        AlbumFragmentInjector, ArtistFragmentInjector, CalendarFragmentComponent, TagsFragmentComponent,
        PathFragmentComponent {
}
