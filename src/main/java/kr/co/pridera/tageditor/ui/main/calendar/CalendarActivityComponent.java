/*
 * Declares the injection entry point that fills a CalendarActivity's dependencies.
 */
package kr.co.pridera.tageditor.ui.main.calendar;

public interface CalendarActivityComponent {
    public void inject(CalendarActivity activity);
}
