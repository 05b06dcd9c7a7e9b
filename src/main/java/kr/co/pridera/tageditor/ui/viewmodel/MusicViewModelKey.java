/*
 * Builds this view model's key by passing MusicViewModelName's class name to Preconditions.checkNotNullFromProvides.
 */
package kr.co.pridera.tageditor.ui.viewmodel;

import dagger.internal.Preconditions;

public final class MusicViewModelKey {
    public static String key() {
        return Preconditions.checkNotNullFromProvides(MusicViewModelName.className());
    }
}
