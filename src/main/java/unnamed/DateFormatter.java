/*
 * Formats an epoch-millisecond timestamp as a year-month-day string in the default time zone.
 */
package unnamed;

import java.text.SimpleDateFormat;

public final class DateFormatter {
    public static final String formatDate(long timestamp) {
        Object formatted = (new SimpleDateFormat("yyyy-MM-dd")).format(timestamp);
        return formatted.toString();
    }
}
