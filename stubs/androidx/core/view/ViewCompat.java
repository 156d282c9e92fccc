// Stand-in for AndroidX Core's ViewCompat (AAR, not served here): isLaidOut hands on to View.
package androidx.core.view;

import android.view.View;

public class ViewCompat {
    private ViewCompat() {
    }

    public static boolean isLaidOut(View view) {
        return view.isLaidOut();
    }
}
