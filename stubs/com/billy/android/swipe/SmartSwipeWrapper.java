// Stand-in for SmartSwipe (AAR, not served): SmartSwipeWrapper, what a wrapped activity or view
// takes swipe consumers on. No-op.
package com.billy.android.swipe;

public class SmartSwipeWrapper {
    public <T extends SwipeConsumer> T addConsumer(T consumer) {
        return consumer;
    }
}
