/*
 * Declares the injection entry point that fills a MusicListFragment's dependencies.
 */
package kr.co.pridera.tageditor.ui.main.musiclist;

public interface TagsFragmentComponent {
    public void inject(MusicListFragment fragment);
}
