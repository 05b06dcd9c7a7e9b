/*
 * Builds this view model's key by passing CalendarViewModelName's class name to Preconditions.checkNotNullFromProvides.
 */
package kr.co.pridera.tageditor.ui.viewmodel;

import dagger.internal.Preconditions;

public final class CalendarViewModelKey {
    public static String key() {
        return Preconditions.checkNotNullFromProvides(CalendarViewModelName.className());
    }
}
