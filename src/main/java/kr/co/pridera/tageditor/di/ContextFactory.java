/*
 * Dagger factory that turns the Application from its provider into a Context through
 * AppModule.provideContext. The factory holds no instance, so each get() asks the provider and
 * calls the module anew.
 */
package kr.co.pridera.tageditor.di;

import android.app.Application;
import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ContextFactory implements Factory<Context> {
  private final AppModule module;

  private final Provider<Application> applicationProvider;

  public ContextFactory(AppModule module, Provider<Application> applicationProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public Context get() {
    return provideContext(module, applicationProvider.get());
  }

  public static ContextFactory create(AppModule module,
      Provider<Application> applicationProvider) {
    return new ContextFactory(module, applicationProvider);
  }

  public static Context provideContext(AppModule instance, Application application) {
    // A null result from the module becomes a NullPointerException carrying this message.
    return Preconditions.checkNotNull(instance.provideContext(application), "Cannot return null from a non-@Nullable @Provides method");
  }
}
