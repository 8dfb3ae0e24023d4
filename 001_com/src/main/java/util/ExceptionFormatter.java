package util;

import android.util.Log;

/** Formats an exception for a trace line. */
public final class ExceptionFormatter {
    private ExceptionFormatter() {}

    /** The prefix, then the exception and its stack trace. */
    public static String format(Throwable e, StringBuilder prefix) {
        return prefix.append(Log.getStackTraceString(e)).toString();
    }
}
