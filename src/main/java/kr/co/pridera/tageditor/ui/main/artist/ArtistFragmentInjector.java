package kr.co.pridera.tageditor.ui.main.artist;

/** The graph's entry point that fills an ArtistListFragment. */
public interface ArtistFragmentInjector {
    void inject(ArtistListFragment artistListFragment);
}
