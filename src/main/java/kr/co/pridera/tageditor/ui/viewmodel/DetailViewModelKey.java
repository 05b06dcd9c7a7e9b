/*
 * Builds this view model's key by passing DetailViewModelName's class name to Preconditions.checkNotNullFromProvides.
 */
package kr.co.pridera.tageditor.ui.viewmodel;

import dagger.internal.Preconditions;

public final class DetailViewModelKey {
    public static String key() {
        return Preconditions.checkNotNullFromProvides(DetailViewModelName.className());
    }
}
