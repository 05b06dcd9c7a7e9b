package kr.co.pridera.tageditor.ui.main;

import com.google.android.gms.ads.AdRequest;

/**
 * Fills the public fields of MainActivity, which is why presenter and adRequest are public.
 */
public final class MainActivityInjector implements k.a<MainActivity> {

    public static void injectPresenter(MainActivity activity, MainPresenter presenter) {
        activity.presenter = presenter;
    }

    public static void injectAdRequest(MainActivity activity, AdRequest adRequest) {
        activity.adRequest = adRequest;
    }
}
