/*
 * Glide app module that sets Glide's log level to Log.ERROR when Glide is built, so log messages
 * below error level are dropped.
 */
package kr.co.pridera.tageditor.di;

import android.content.Context;
import android.util.Log;

import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.annotation.GlideModule;
import com.bumptech.glide.module.AppGlideModule;

@GlideModule
public final class MyAppGlideModule extends AppGlideModule {
    @Override
    public void applyOptions(final Context context, GlideBuilder builder) {
        builder.setLogLevel(Log.ERROR);
    }
}
