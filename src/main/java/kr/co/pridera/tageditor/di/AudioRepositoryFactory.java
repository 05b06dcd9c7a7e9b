/*
 * Dagger factory that builds an AudioRepository by passing an AppExecutors and a ContentResolver
 * to AppModule.provideAudioRepository. The factory keeps no instance, so each get() asks both
 * providers again and calls the module again. The static provideAudioRepository can also be called
 * directly with ready-made arguments.
 */
package kr.co.pridera.tageditor.di;

import android.content.ContentResolver;

import com.velnerio.hoteldfs.persistence.db.AppExecutors;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import kr.co.pridera.tageditor.persistence.audio.AudioRepository;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class AudioRepositoryFactory implements Factory<AudioRepository> {
  private final AppModule module;

  private final Provider<AppExecutors> databaseProvider;

  private final Provider<ContentResolver> resolverProvider;

  public AudioRepositoryFactory(AppModule module, Provider<AppExecutors> databaseProvider,
      Provider<ContentResolver> resolverProvider) {
    this.module = module;
    this.databaseProvider = databaseProvider;
    this.resolverProvider = resolverProvider;
  }

  @Override
  public AudioRepository get() {
    // Dependencies are taken from their providers in argument order: the executors first, then the
    // resolver.
    return provideAudioRepository(module, databaseProvider.get(), resolverProvider.get());
  }

  public static AudioRepository provideAudioRepository(AppModule instance,
      AppExecutors database, ContentResolver resolver) {
    // checkNotNull throws NullPointerException with this message if the module returns null,
    // because the binding is not marked @Nullable.
    return Preconditions.checkNotNull(instance.provideAudioRepository(database, resolver), "Cannot return null from a non-@Nullable @Provides method");
  }

  // Static alternative to the constructor; it only wraps the three arguments.
  public static AudioRepositoryFactory create(AppModule module,
      Provider<AppExecutors> databaseProvider, Provider<ContentResolver> resolverProvider) {
    return new AudioRepositoryFactory(module, databaseProvider, resolverProvider);
  }
}
