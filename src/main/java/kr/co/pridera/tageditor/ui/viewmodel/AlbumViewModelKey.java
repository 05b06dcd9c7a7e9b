/*
 * Builds this view model's key by passing AlbumViewModelName's class name to Preconditions.checkNotNullFromProvides.
 */
package kr.co.pridera.tageditor.ui.viewmodel;

import dagger.internal.Preconditions;

public final class AlbumViewModelKey {
    public static String key() {
        return Preconditions.checkNotNullFromProvides(AlbumViewModelName.className());
    }

}
