package kr.co.pridera.tageditor.ui.main;

/**
 * The graph's entry point that fills a MainActivity; BaseActivity reaches it through the
 * activity's generated component.
 */
public interface MainActivityInjector {
    void inject(MainActivity mainActivity);
}
