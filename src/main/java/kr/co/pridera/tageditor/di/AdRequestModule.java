package kr.co.pridera.tageditor.di;

import com.google.android.gms.ads.AdRequest;

import kr.co.pridera.tageditor.config.Constants;

/** Provides the banner ad request that the graph sets on the activities. */
public final class AdRequestModule {
    private AdRequestModule() {
    }

    public static AdRequest provideAdRequest() {
        return Constants.INSTANCE.createAdRequest();
    }
}
