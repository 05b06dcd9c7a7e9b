/*
 * Dagger factory that yields a MusicLocalDataSource by passing an AppExecutors and a MusicDatabase
 * to AppModule.provideMusicDataSource. Each get() pulls both dependencies from their providers and
 * calls the module again, since the factory keeps no instance.
 */
package kr.co.pridera.tageditor.di;

import com.velnerio.hoteldfs.persistence.db.AppExecutors;
import com.velnerio.hoteldfs.persistence.db.MusicDatabase;
import com.velnerio.hoteldfs.persistence.db.source.MusicLocalDataSource;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class DaoFactory implements Factory<MusicLocalDataSource> {
  private final AppModule module;

  private final Provider<AppExecutors> databaseProvider;

  private final Provider<MusicDatabase> musicDatabaseProvider;

  public DaoFactory(AppModule module, Provider<AppExecutors> databaseProvider,
      Provider<MusicDatabase> musicDatabaseProvider) {
    this.module = module;
    this.databaseProvider = databaseProvider;
    this.musicDatabaseProvider = musicDatabaseProvider;
  }

  @Override
  public MusicLocalDataSource get() {
    // The AppExecutors provider is queried before the MusicDatabase provider, matching the
    // parameter order of provideDao.
    return provideDao(module, databaseProvider.get(), musicDatabaseProvider.get());
  }

  public static DaoFactory create(AppModule module, Provider<AppExecutors> databaseProvider,
      Provider<MusicDatabase> musicDatabaseProvider) {
    return new DaoFactory(module, databaseProvider, musicDatabaseProvider);
  }

  public static MusicLocalDataSource provideDao(AppModule instance, AppExecutors database,
      MusicDatabase musicDatabase) {
    // checkNotNull throws NullPointerException with this message if the module returns null,
    // because the binding is not marked @Nullable.
    return Preconditions.checkNotNull(instance.provideMusicDataSource(database, musicDatabase), "Cannot return null from a non-@Nullable @Provides method");
  }
}
