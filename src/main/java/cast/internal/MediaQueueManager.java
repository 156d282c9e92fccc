/*
 * Holds shared state for media queue requests: the request in flight, a local sequence number and
 * the listener for queue changes. The state is reached through static accessors that take the
 * manager as an argument. The nested Logger tags debug output with a fixed name.
 */
package cast.internal;

import android.util.Log;

/**
 * Keeps the media queue's request in flight, its local sequence number and the listener told about
 * queue changes, for the request forwarders.
 */
public class MediaQueueManager {
    public final Logger logger = new Logger("MediaQueueManager");
    public final MediaQueueListener queueListener;
    /**
     * Replaced by setCurrentRequest. Nothing here clears it.
     */
    public Object currentRequest;
    /**
     * Starts at 0. This class has no method that changes it.
     */
    public long localSequenceNumber;

    public MediaQueueManager(MediaQueueListener queueListener) {
        this.queueListener = queueListener;
    }

    public static void setCurrentRequest(MediaQueueManager manager, Object request) {
        manager.currentRequest = request;
    }

    public static long getLocalSequenceNumber(MediaQueueManager manager) {
        return manager.localSequenceNumber;
    }

    public static MediaQueueListener getQueueListener(MediaQueueManager manager) {
        return manager.queueListener;
    }

    /** Debug log with String.format arguments. */
    public static final class Logger {
        public final String tag;

        public Logger(String tag) {
            this.tag = tag;
        }

        public void log(String format, Object... args) {
            // String.format runs before Log.d on every call. Extra args are ignored, and a format
            // with more placeholders than args throws MissingFormatArgumentException.
            Log.d(tag, String.format(format, args));
        }
    }
}
