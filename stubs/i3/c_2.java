// Stand-in for SmartSwipe's ActivitySlidingBackConsumer under its obfuscated name (i3.c_2):
// x1(px) = setEdgeSize. No-op: swiping does not close the activity.
package i3;

import android.app.Activity;

import com.billy.android.swipe.SwipeConsumer;

public class c_2 extends SwipeConsumer {
    private int edgeSize;

    public c_2(Activity activity) {
    }

    public c_2 x1(int size) {
        edgeSize = size;
        return this;
    }
}
