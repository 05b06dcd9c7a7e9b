/*
 * Sets the ad request on an ArtistActivity by writing its adRequest field directly.
 */
package kr.co.pridera.tageditor.ui.main.artist;

import com.google.android.gms.ads.AdRequest;

public final class ArtistActivityAdSupport {
    public static void setAdRequest(ArtistActivity activity, AdRequest adRequest) {
        activity.adRequest = adRequest;
    }
}
