/*
 * Static setters that assign an AdRequest and an AlbumPresenter straight into an AlbumActivity's
 * fields, so those fields cannot be private.
 */
package kr.co.pridera.tageditor.ui.album;

import com.google.android.gms.ads.AdRequest;

public final class AlbumActivityInjector implements k.a<AlbumActivity> {
    public static void injectAdRequest(AlbumActivity activity, AdRequest adRequest) {
        activity.adRequest = adRequest;
    }

    public static void injectPresenter(AlbumActivity activity, AlbumPresenter presenter) {
        activity.presenter = presenter;
    }
}
