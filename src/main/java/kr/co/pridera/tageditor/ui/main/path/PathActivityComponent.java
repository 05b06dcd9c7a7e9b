/*
 * Declares the injection entry point that fills a PathActivity's dependencies.
 */
package kr.co.pridera.tageditor.ui.main.path;

public interface PathActivityComponent {
    public void inject(PathActivity activity);
}
