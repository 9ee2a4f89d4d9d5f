/*
 * Each method tries two UTC patterns in turn, first without and then with a three-digit
 * millisecond part. Every call builds fresh SimpleDateFormat objects, so no formatter is shared
 * between calls. A failed parse is logged through Timber and the next pattern is tried. If both
 * fail, the string methods return the input unchanged and parseToMillis returns Long.MAX_VALUE.
 */
package playerprofile;

import timber.log.Timber;

import java.text.SimpleDateFormat;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Formats UTC timestamp strings as US dates and times and parses them to epoch
 * milliseconds. Timestamps with and without milliseconds are accepted.
 */
public final class DateFormatter {

    /**
     * Null input skips both attempts and returns null.
     */
    public String formatUsDate(String iso) {
        if (iso != null) {
            // A value ending in seconds plus ".123Z" fails here, because a '.' is found where the
            // literal Z is expected, and is read by the second pattern instead.
            var input = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.US);
            var output = new SimpleDateFormat("MM/dd/yyyy", Locale.US);
            // UTC applies to parsing only; the output formatter keeps the device's default zone,
            // so the printed day can differ from the UTC day.
            input.setTimeZone(TimeZone.getTimeZone("UTC"));
            try {
                var date = input.parse(iso);
                if (date != null) return output.format(date);
            } catch (Exception e) {
                // Millisecond timestamps fail this first pattern, so logging here is expected for
                // them.
                Timber.e(e);
            }
            // Try with milliseconds
            var input2 = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US);
            var output2 = new SimpleDateFormat("MM/dd/yyyy", Locale.US);
            input2.setTimeZone(TimeZone.getTimeZone("UTC"));
            try {
                var date = input2.parse(iso);
                if (date != null) return output2.format(date);
            } catch (Exception e) {
                Timber.e(e);
            }
        }
        // Reached for null, or for text neither pattern reads.
        return iso;
    }

    public long parseToMillis(String iso) {
        // Null and unparseable input both give Long.MAX_VALUE, so in an ascending sort they come
        // after every real time.
        if (iso == null) return Long.MAX_VALUE;
        var input = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.US);
        input.setTimeZone(TimeZone.getTimeZone("UTC"));
        try {
            var date = input.parse(iso);
            // getTime gives epoch milliseconds; with this pattern the last three digits are 000.
            if (date != null) return date.getTime();
        } catch (Exception e) {
            Timber.e(e);
        }
        // Try with milliseconds
        var input2 = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US);
        input2.setTimeZone(TimeZone.getTimeZone("UTC"));
        try {
            var date = input2.parse(iso);
            if (date != null) return date.getTime();
        } catch (Exception e) {
            Timber.e(e);
        }
        return Long.MAX_VALUE;
    }

    public String formatTime(String iso) {
        if (iso != null) {
            var input = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.US);
            // h:mm a prints 12-hour time with AM/PM in the device's default zone, since only the
            // input formatter is set to UTC.
            var output = new SimpleDateFormat("h:mm a", Locale.US);
            input.setTimeZone(TimeZone.getTimeZone("UTC"));
            try {
                var date = input.parse(iso);
                if (date != null) return output.format(date);
            } catch (Exception e) {
                Timber.e(e);
            }
            // Try with milliseconds
            var input2 = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US);
            var output2 = new SimpleDateFormat("h:mm a", Locale.US);
            input2.setTimeZone(TimeZone.getTimeZone("UTC"));
            try {
                var date = input2.parse(iso);
                if (date != null) return output2.format(date);
            } catch (Exception e) {
                Timber.e(e);
            }
        }
        // Reached for null, or for text neither pattern reads.
        return iso;
    }
}
