// Stand-in for DevUtils' error log under the tree's alias (logging.Logger): error(tag, throwable, message)
// prints through android.util.Log when LogManager's level lets errors through.
package logging;

import android.util.Log;

import dev.utils.app.logger.LogLevel;

public final class Logger {
    private Logger() {
    }

    public static void error(String tag, Throwable throwable, String message) {
        if (LogManager.prints(LogLevel.ERROR)) Log.e(tag, message, throwable);
    }
}
