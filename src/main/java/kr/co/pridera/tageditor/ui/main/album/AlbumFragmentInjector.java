package kr.co.pridera.tageditor.ui.main.album;

/** The graph's entry point that fills an AlbumListFragment. */
public interface AlbumFragmentInjector {
    void inject(AlbumListFragment albumListFragment);
}
