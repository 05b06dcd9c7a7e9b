/*
 * Returns the fully qualified CalendarViewModel class name as a fixed string.
 */
package kr.co.pridera.tageditor.ui.viewmodel;

public final class CalendarViewModelName {
    public static String className() {
        return "kr.co.pridera.tageditor.ui.viewmodel.CalendarViewModel";
    }
}
