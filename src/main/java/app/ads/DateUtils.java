/*
 * Formats the current day and moment as text and compares two day strings. A fresh
 * SimpleDateFormat is made on every call, so no formatter state is shared between threads.
 */
package app.ads;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Dates as AdConfig's daily counters store them: the day as "yyyy-MM-dd", a moment as
 * "yyyy-MM-dd HH:mm:ss".
 */
public class DateUtils {

    public static String getCurrentDate() {
        return new SimpleDateFormat("yyyy-MM-dd").format(new Date());
    }

    public static String getCurrentTime() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    /**
     * Compares the days of two dates: 0 for the same day, -1 when date1 is earlier, 1 when later.
     * Text that is not a date is compared as text.
     */
    public static int compareDate(String date1, String date2) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        try {
            // parse reads only the leading day, so a full "yyyy-MM-dd HH:mm:ss" string compares by
            // its day alone. signum turns Date.compareTo's result into exactly -1, 0 or 1.
            return Integer.signum(format.parse(date1).compareTo(format.parse(date2)));
        } catch (ParseException e) {
            return Integer.signum(date1.compareTo(date2));
        }
    }
}
