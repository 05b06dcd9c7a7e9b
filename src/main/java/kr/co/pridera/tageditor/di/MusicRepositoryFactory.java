/*
 * Dagger factory that wraps the MusicLocalDataSource from its provider into a MusicRepository
 * through AppModule.provideMusicRepository. The factory keeps nothing between calls, so each get()
 * asks the provider and calls the module again.
 */
package kr.co.pridera.tageditor.di;

import com.velnerio.hoteldfs.persistence.db.source.MusicLocalDataSource;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import kr.co.pridera.tageditor.persistence.db.MusicRepository;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class MusicRepositoryFactory implements Factory<MusicRepository> {
  private final AppModule module;

  private final Provider<MusicLocalDataSource> daoProvider;

  public MusicRepositoryFactory(AppModule module, Provider<MusicLocalDataSource> daoProvider) {
    this.module = module;
    this.daoProvider = daoProvider;
  }

  @Override
  public MusicRepository get() {
    return provideMusicRepository(module, daoProvider.get());
  }

  public static MusicRepositoryFactory create(AppModule module,
      Provider<MusicLocalDataSource> daoProvider) {
    return new MusicRepositoryFactory(module, daoProvider);
  }

  public static MusicRepository provideMusicRepository(AppModule instance, MusicLocalDataSource dao) {
    // checkNotNull throws NullPointerException with this message if the module returns null,
    // because the binding is not marked @Nullable.
    return Preconditions.checkNotNull(instance.provideMusicRepository(dao), "Cannot return null from a non-@Nullable @Provides method");
  }
}
