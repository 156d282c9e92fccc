// Stand-in for DevUtils' logger under the tree's alias (logging.LogManager): init(config) sets the level,
// d(tag, msg) and log(msg) print through android.util.Log when the level lets debug output through (app.logging.LogManager
// is re-pointed here).
package logging;

import android.util.Log;

import dev.utils.app.logger.LogLevel;

public final class LogManager {
    private static volatile LogLevel level = LogLevel.DEBUG;

    private LogManager() {
    }

    public static void init(LogConfig config) {
        level = config == null || config.logLevel == null ? LogLevel.DEBUG : config.logLevel;
    }

    public static void d(String tag, String message) {
        if (prints(LogLevel.DEBUG)) Log.d(tag, message);
    }

    /** Debug output under the logger's own tag. */
    public static void log(String message) {
        d("LogManager", message);
    }

    static boolean prints(LogLevel messageLevel) {
        return messageLevel.ordinal() >= level.ordinal();
    }
}
