// Stand-in for the main-thread poster of greenrobot EventBus's Android part (AAR, not served here):
// queues a ThreadMode.MAIN delivery on a Looper's Handler and hands it back to the served bus.
package org.greenrobot.eventbus;

import android.os.Handler;
import android.os.Looper;

public class HandlerPoster implements Poster {

    private final EventBus eventBus;
    private final Handler handler;

    public HandlerPoster(EventBus eventBus, Looper looper) {
        this.eventBus = eventBus;
        this.handler = new Handler(looper);
    }

    @Override
    public void enqueue(Subscription subscription, Object event) {
        PendingPost pendingPost = PendingPost.obtainPendingPost(subscription, event);
        // Each event gets its own Runnable here, while EventBus's own HandlerPoster keeps one
        // queue and drains it inside a single handler message, giving the thread back after about
        // ten milliseconds.
        handler.post(() -> eventBus.invokeSubscriber(pendingPost));
    }
}
