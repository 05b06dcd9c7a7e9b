/*
 * Dagger factory for AppExecutors that needs no other dependency. It calls
 * AppModule.provideAppExecutors on each get(), since nothing is cached here.
 */
package kr.co.pridera.tageditor.di;

import com.velnerio.hoteldfs.persistence.db.AppExecutors;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class DatabaseFactory implements Factory<AppExecutors> {
  private final AppModule module;

  public DatabaseFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public AppExecutors get() {
    return provideDatabase(module);
  }

  public static AppExecutors provideDatabase(AppModule instance) {
    // A null result from the module becomes a NullPointerException carrying this message.
    return Preconditions.checkNotNull(instance.provideAppExecutors(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static DatabaseFactory create(AppModule module) {
    return new DatabaseFactory(module);
  }
}
