/*
 * Hilt injection base for AlbumActivity: BaseActivity gives it its component, and the graph fills
 * it through AlbumActivityInjector once its context is available.
 */
package kr.co.pridera.tageditor.ui.main.album;

import kr.co.pridera.tageditor.ui.BaseActivity;

public abstract class HiltAlbumActivityBase extends BaseActivity {
}
