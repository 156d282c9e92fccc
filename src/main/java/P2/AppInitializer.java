/*
 * init is the entry point: it stores the channel in a static field, starts ARouter with the
 * application, and then installs the crash handler. The handler's lambda reads the channel only
 * when a crash happens, so a later initDebug call changes the channel shown in crash logs written
 * after it. The handler writes the log through FileUtils and then forwards the crash to whichever
 * handler was the default before it.
 */
package P2;

import android.app.Application;

import com.alibaba.android.arouter.launcher.ARouter;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import app.support.FileUtils;
import app.support.SearchHistoryAdapter;

/**
 * Start-up of the libraries the screens rest on: the router, and the crash handler that keeps the
 * last crash for the feedback dialog. The channel names the store the app came from.
 */
public class AppInitializer {

    /**
     * Read when a crash happens, not captured at install time, so it holds whatever init or
     * initDebug set last; it is null until one of them runs.
     */
    public static String channel;

    public static void init(Application application, String channel) {
        AppInitializer.channel = channel;
        ARouter.init(application);
        initCrashLog();
    }

    /**
     * Debug tools, once the user has agreed to the privacy terms. The crash and analytics SDKs
     * they start are not part of this build, so only the channel is kept.
     */
    public static void initDebug(Application application, String channel) {
        AppInitializer.channel = channel;
    }

    /** An uncaught exception is written to the crash log, then handed to the previous handler. */
    public static void initCrashLog() {
        // Taken before the new handler is installed so the lambda can forward to it; asking for
        // the default inside the lambda would return the lambda itself and recurse.
        Thread.UncaughtExceptionHandler previous = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler((thread, throwable) -> {
            StringWriter trace = new StringWriter();
            throwable.printStackTrace(new PrintWriter(trace));
            // Header, then trace: a timestamp in a fixed US-locale pattern so its digits don't
            // follow the device language, then channel, device id and thread name, a newline and
            // the printed stack trace.
            String log = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date())
                    + " channel=" + channel + " device=" + SearchHistoryAdapter.deviceId
                    + " thread=" + thread.getName() + "\n" + trace;
            // Written before forwarding, since the previous handler may end the process and the
            // log would then never be written.
            FileUtils.writeBytes(SearchHistoryAdapter.HISTORY_KEY, log.getBytes(StandardCharsets.UTF_8));
            // Null when no default handler existed before init; then only the log is written.
            if (previous != null) {
                previous.uncaughtException(thread, throwable);
            }
        });
    }
}
