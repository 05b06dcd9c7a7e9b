/*
 * Hilt injection base for AlbumListFragment: the graph fills it through AlbumFragmentInjector.
 */
package kr.co.pridera.tageditor.ui.main.album;

import dagger.hilt.internal.UnsafeCasts;

import kr.co.pridera.tageditor.ui.HiltFragment;

public abstract class HiltAlbumFragmentBase extends HiltFragment {
  @Override
  protected void injectInto(Object component) {
    ((AlbumFragmentInjector) component).inject((AlbumListFragment) UnsafeCasts.unsafeCast(this));
  }
}
