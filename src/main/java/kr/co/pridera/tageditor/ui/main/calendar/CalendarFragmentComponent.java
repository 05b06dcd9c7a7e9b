/*
 * Declares the injection entry point for a CalendarFragment's dependencies.
 */
package kr.co.pridera.tageditor.ui.main.calendar;

public interface CalendarFragmentComponent {
    public void inject(CalendarFragment fragment);
}
