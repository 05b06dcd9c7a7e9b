/*
 * Dagger factory that builds a MusicDatabase by passing the Context from its provider to
 * AppModule.provideMusicDatabase. Each get() repeats both the provider lookup and the module call,
 * because this factory holds no instance.
 */
package kr.co.pridera.tageditor.di;

import android.content.Context;

import com.velnerio.hoteldfs.persistence.db.MusicDatabase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class MusicDatabaseFactory implements Factory<MusicDatabase> {
  private final AppModule module;

  private final Provider<Context> contextProvider;

  public MusicDatabaseFactory(AppModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public MusicDatabase get() {
    return provideMusicDatabase(module, contextProvider.get());
  }

  public static MusicDatabaseFactory create(AppModule module, Provider<Context> contextProvider) {
    return new MusicDatabaseFactory(module, contextProvider);
  }

  public static MusicDatabase provideMusicDatabase(AppModule instance, Context context) {
    // A null result from the module becomes a NullPointerException carrying this message.
    return Preconditions.checkNotNull(instance.provideMusicDatabase(context), "Cannot return null from a non-@Nullable @Provides method");
  }
}
