// Stand-in for SmartSwipe under its obfuscated name (com.billy.android.swipe.b_2): m(activity) =
// wrap. No-op: the activity's views are left as they are.
package com.billy.android.swipe;

import android.app.Activity;

public final class b_2 {
    private b_2() {
    }

    public static SmartSwipeWrapper m(Activity activity) {
        return new SmartSwipeWrapper();
    }
}
