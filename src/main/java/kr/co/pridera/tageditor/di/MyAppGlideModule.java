package kr.co.pridera.tageditor.di;

import android.content.Context;

import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.annotation.GlideModule;
import com.bumptech.glide.module.AppGlideModule;

@GlideModule
public final class MyAppGlideModule extends AppGlideModule {
    @Override
    public void applyOptions(final Context context, GlideBuilder builder) {
        // 6 is android.util.Log.ERROR, so Glide logs only errors.
        builder.setLogLevel(6);
    }
}
