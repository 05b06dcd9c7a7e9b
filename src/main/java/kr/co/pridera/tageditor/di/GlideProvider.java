/*
 * Returns Glide's request manager for a context, cast to the app's GlideRequests type.
 */
package kr.co.pridera.tageditor.di;

import android.content.Context;

import com.bumptech.glide.Glide;

public final class GlideProvider {
    public static GlideRequests provideGlide(Context context) {
        return (GlideRequests) Glide.with(context);
    }
}
