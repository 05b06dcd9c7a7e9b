/*
 * Stand-in for Google Mobile Ads' banner view (the ads SDK is not served by the registries): a plain
 * view that keeps its place in the layout and shows no ad.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class AdView extends View {
    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** No ad is fetched: the view stays empty. */
    public void loadAd(AdRequest request) {
    }
}
