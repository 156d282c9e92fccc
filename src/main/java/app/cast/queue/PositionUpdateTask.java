/*
 * Repeating step of a ProgressTimer that notifies the timer's progress listeners through the
 * channel and then reposts itself on the channel's handler.
 */
package app.cast.queue;

import java.util.TimerTask;

public final class PositionUpdateTask extends TimerTask {
    public final ProgressTimer owner;
    public final CastChannel client;


    public PositionUpdateTask(final ProgressTimer owner, final CastChannel client) {
        super();

        this.owner = owner;
        this.client = client;
    }

    // Notifies the timer's listeners, then schedules itself again after the timer's interval.
    @Override
    public final void run() {
        CastChannel.notifyProgressListeners(this.owner.client, ProgressTimer.listenersOf(this.owner));
        // Reposting keeps the cycle going until ProgressTimer.stop removes this task from the
        // handler.
        CastChannel.getHandler(this.owner.client).postDelayed(this, ProgressTimer.intervalOf(this.owner));
    }
}
