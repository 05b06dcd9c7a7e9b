package kr.co.pridera.tageditor.ui.detail;

/**
 * Declares the call that fills a DetailActivity's dependencies; DetailActivityBase reaches it by
 * casting its generated component.
 */
public interface DetailInjector {

    void inject(DetailActivity detailActivity);

}
