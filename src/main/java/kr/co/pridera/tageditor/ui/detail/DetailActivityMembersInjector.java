/*
 * Static helpers that write a presenter and an ad request into a DetailActivity's fields; each
 * call replaces whatever value the field held.
 */
package kr.co.pridera.tageditor.ui.detail;

import com.google.android.gms.ads.AdRequest;

public final class DetailActivityMembersInjector implements k.a<DetailActivity> {

    public static void injectPresenter(DetailActivity target, DetailPresenterContract presenter) {
        target.presenter = presenter;
    }

    public static void injectAdRequest(DetailActivity target, AdRequest adRequest) {
        target.adRequest = adRequest;
    }
}
