// Replacement for the maker's logging helper, which is not served: logs through android.util.Log.
package it.xabaras.android.logger;

import android.util.Log;

public class Logger {
    /** Logs the exception as an error, tagged with the caller's class name. */
    public static void e(Object caller, Throwable ex) {
        Log.e(caller.getClass().getSimpleName(), String.valueOf(ex.getMessage()), ex);
    }
}
