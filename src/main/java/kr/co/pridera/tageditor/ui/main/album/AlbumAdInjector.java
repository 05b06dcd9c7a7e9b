/*
 * Sets the ad request on an AlbumActivity by writing its adRequest field directly.
 */
package kr.co.pridera.tageditor.ui.main.album;

import com.google.android.gms.ads.AdRequest;

public final class AlbumAdInjector {
  public static void setAdRequest(AlbumActivity activity, AdRequest request) {
    activity.adRequest = request;
  }
}
