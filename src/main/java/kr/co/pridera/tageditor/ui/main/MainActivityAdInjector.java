/*
 * Fills a MainActivity's presenter and adRequest fields by assigning each directly, with one
 * static method per field.
 */
package kr.co.pridera.tageditor.ui.main;

import com.google.android.gms.ads.AdRequest;

public final class MainActivityAdInjector {

    public static void injectPresenter(MainActivity activity, MainPresenter presenter) {
        activity.presenter = presenter;
    }

    public static void setAdRequest(MainActivity activity, AdRequest adRequest) {
        activity.adRequest = adRequest;
    }
}
