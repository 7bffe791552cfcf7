/*
 * Info and error entry points pass an Android log level and their arguments to one shared private
 * method.
 */
package app.util;

import android.util.Log;

public class DebugLog {

    public static void logInfo(Object tag, Object... tags) {
        log(Log.INFO, null, tag, tags);
    }

    public static void logError(Object tag, Object... tags) {
        log(Log.ERROR, null, tag, tags);
    }

    private static void log(int logLevel, Throwable throwable, Object tag, Object... tags) {
    }

}
