/*
 * Gathers the per-activity injector interfaces and framework interfaces into one base type, so
 * ActivityCImpl has to supply an inject overload for each of the seven activities, including empty
 * ones for SplashActivity and PathActivity.
 */
package kr.co.pridera.tageditor;

import kr.co.pridera.tageditor.ui.detail.DetailInjector;
import kr.co.pridera.tageditor.ui.main.MainActivityInjector;
import kr.co.pridera.tageditor.ui.main.album.AlbumActivityInjector;
import kr.co.pridera.tageditor.ui.main.artist.ArtistActivityInjector;
import kr.co.pridera.tageditor.ui.main.calendar.CalendarActivityComponent;
import kr.co.pridera.tageditor.ui.main.path.PathActivityComponent;
import kr.co.pridera.tageditor.ui.splash.SplashActivityInjector;

public abstract class ActivityComponentBase implements dagger.hilt.android.components.ActivityComponent,
        dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.ActivityEntryPoint,
        dagger.hilt.android.internal.managers.FragmentComponentManager.FragmentComponentBuilderEntryPoint,
        dagger.hilt.internal.GeneratedComponent, DetailInjector, MainActivityInjector,
        AlbumActivityInjector, ArtistActivityInjector, CalendarActivityComponent, PathActivityComponent,
        SplashActivityInjector {
}
