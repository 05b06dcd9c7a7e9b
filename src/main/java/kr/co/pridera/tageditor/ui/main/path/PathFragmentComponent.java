/*
 * Declares the injection entry point that fills a PathFragment's dependencies.
 */
package kr.co.pridera.tageditor.ui.main.path;

public interface PathFragmentComponent {
    public void inject(PathFragment fragment);
}
