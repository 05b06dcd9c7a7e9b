/*
 * Formats an epoch-millisecond timestamp as a year-month-day string in the default time zone.
 */
package kr.co.pridera.tageditor.util;

import java.text.SimpleDateFormat;

public final class DateFormatter {
    public static final String formatDate(long timestamp) {
        return new SimpleDateFormat("yyyy-MM-dd").format(timestamp);
    }
}
