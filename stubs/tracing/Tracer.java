// Stand-in for Firebase's trace helper (firebase-common, AAR, not served), named as the tree's tracing/ copy calls it:
// opens and closes a named section of the system trace.
package tracing;

import android.os.Trace;

public final class Tracer {

    private Tracer() {
    }

    public static void begin(String name) {
        Trace.beginSection(name);
    }

    public static void end() {
        Trace.endSection();
    }
}
