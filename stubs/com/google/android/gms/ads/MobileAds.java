/*
 * Stand-in for Google Mobile Ads' entry point (the ads SDK is not served by the registries).
 */
package com.google.android.gms.ads;

import android.content.Context;

public final class MobileAds {
    private MobileAds() {
    }

    /** Nothing to set up: the stand-in serves no ads. */
    public static void initialize(Context context) {
    }
}
