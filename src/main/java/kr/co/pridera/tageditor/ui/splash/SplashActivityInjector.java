/*
 * Contract the generated component is cast to, so that InjectableActivity can inject a
 * SplashActivity.
 */
package kr.co.pridera.tageditor.ui.splash;

public interface SplashActivityInjector {
    void inject(SplashActivity activity);
}
