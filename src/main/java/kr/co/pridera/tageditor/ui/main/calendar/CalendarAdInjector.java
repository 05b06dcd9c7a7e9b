/*
 * Sets the ad request on a CalendarActivity by writing its adRequest field directly.
 */
package kr.co.pridera.tageditor.ui.main.calendar;

import com.google.android.gms.ads.AdRequest;

public final class CalendarAdInjector {
  public static void setAdRequest(CalendarActivity activity, AdRequest request) {
    activity.adRequest = request;
  }
}
