// Stand-in for the analytics SDK's event reporter (not served). Analytics are off here: events are dropped.
package analytics;

import android.content.Context;

import java.util.Map;

public final class EventReporter {
    private EventReporter() {
    }

    public static void report(Context context, String event) {
    }

    public static void reportWithValue(Context context, String event, String value) {
    }

    public static void reportWithParams(Context context, String event, Map<String, Object> params) {
    }
}
