/*
 * Dagger factory that yields a ContentResolver by passing the Context from its provider to
 * AppModule.provideContentResolver. Nothing is cached, so each get() fetches the context again and
 * repeats the module call.
 */
package kr.co.pridera.tageditor.di;

import android.content.ContentResolver;
import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ContentResolverFactory implements Factory<ContentResolver> {
  private final AppModule module;

  private final Provider<Context> contextProvider;

  public ContentResolverFactory(AppModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public ContentResolver get() {
    return provideContentResolver(module, contextProvider.get());
  }

  public static ContentResolver provideContentResolver(AppModule instance, Context context) {
    // A null result from the module becomes a NullPointerException carrying this message.
    return Preconditions.checkNotNull(instance.provideContentResolver(context), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static ContentResolverFactory create(AppModule module,
      Provider<Context> contextProvider) {
    return new ContentResolverFactory(module, contextProvider);
  }
}
