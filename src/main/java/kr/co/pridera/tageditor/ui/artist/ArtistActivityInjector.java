package kr.co.pridera.tageditor.ui.artist;

import com.google.android.gms.ads.AdRequest;

/**
 * Only the ad request is injected, because this activity has no presenter field.
 */
public final class ArtistActivityInjector implements k.a<ArtistActivity> {
    public static void injectAdRequest(ArtistActivity activity, AdRequest adRequest) {
        activity.adRequest = adRequest;
    }
}
