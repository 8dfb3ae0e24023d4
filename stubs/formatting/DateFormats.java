// Stand-in for a date format helper (under the name the code uses).
package formatting;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Locale;
import java.util.TimeZone;

public final class DateFormats {
    private DateFormats() {
    }

    public static DateFormat create(String pattern, TimeZone zone) {
        DateFormat format = new SimpleDateFormat(pattern, Locale.US);
        format.setTimeZone(zone);
        return format;
    }
}
