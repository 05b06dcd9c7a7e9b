/*
 * Hilt injection base for ArtistListFragment: the graph fills it through ArtistFragmentInjector.
 */
package kr.co.pridera.tageditor.ui.main.artist;

import dagger.hilt.internal.UnsafeCasts;

import kr.co.pridera.tageditor.ui.HiltFragment;

public abstract class HiltArtistFragment extends HiltFragment {
  @Override
  protected void injectInto(Object component) {
    ((ArtistFragmentInjector) component).inject((ArtistListFragment) UnsafeCasts.unsafeCast(this));
  }
}
