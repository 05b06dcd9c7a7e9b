package kr.co.pridera.tageditor.ui.main.album;

/** The graph's entry point that fills an AlbumActivity. */
public interface AlbumActivityInjector {
    void inject(AlbumActivity albumActivity);
}
