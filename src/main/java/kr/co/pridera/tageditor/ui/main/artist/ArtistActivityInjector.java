package kr.co.pridera.tageditor.ui.main.artist;

/** The graph's entry point that fills an ArtistActivity. */
public interface ArtistActivityInjector {
    void inject(ArtistActivity artistActivity);
}
