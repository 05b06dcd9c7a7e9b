package kr.co.pridera.tageditor.di;

import android.content.ContentResolver;
import android.content.Context;

/** Provides the application's content resolver to the graph in DaggerComponents. */
public final class ContentResolverModule {
    private ContentResolverModule() {
    }

    public static ContentResolver provideContentResolver(Context context) {
        return context.getContentResolver();
    }
}
