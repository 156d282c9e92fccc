// Stand-in for SmartSwipe (com.billy.android:smart-swipe, AAR, not served): SwipeConsumer, a swipe
// effect; y() enables it. No-op: the stand-in adds no gestures.
package com.billy.android.swipe;

public class SwipeConsumer {
    public SwipeConsumer y() {
        return this;
    }
}
