/*
 * Static helpers that write a presenter and an ad request straight into a MusicListFragment's
 * fields. Each is a plain assignment with no checks, so a null argument is stored as given.
 */
package kr.co.pridera.tageditor.ui.main.musiclist;

import com.google.android.gms.ads.AdRequest;

public final class MusicListFragmentInjector implements k.a<MusicListFragment> {

    public static void injectPresenter(MusicListFragment fragment, MusicListPresenter presenter) {
        fragment.presenter = presenter;
    }

    public static void injectAdRequest(MusicListFragment fragment, AdRequest adRequest) {
        fragment.adRequest = adRequest;
    }
}
