/*
 * Writes the given AdRequest directly into the activity's package-visible adRequest field.
 */
package kr.co.pridera.tageditor.ui.detail;

import com.google.android.gms.ads.AdRequest;

public final class DetailAdRequestHelper {
    public static void setAdRequest(DetailActivity detailActivity, AdRequest adRequest) {
        detailActivity.adRequest = adRequest;
    }

}
