/*
 * Periodic progress notifier for a CastChannel. start posts a PositionUpdateTask on the channel's
 * handler after intervalMs, the task notifies the listener set and reposts itself, and stop
 * removes it. The task reads the set and interval through the static accessors.
 */
package app.cast.queue;

import java.util.HashSet;
import java.util.Set;

public final class ProgressTimer {
    public boolean running;
    public final CastChannel client;
    /**
     * A HashSet, so adding the same listener twice keeps a single entry.
     */
    public final Set listeners;
    public final long intervalMs;
    public final Runnable task;

    public ProgressTimer(final CastChannel client, final long intervalMs) {
        super();

        this.client = client;
        this.listeners = new HashSet();
        this.intervalMs = intervalMs;
        this.task = new PositionUpdateTask(this, client);
    }

    public static long intervalOf(final ProgressTimer timer) {
        return timer.intervalMs;
    }

    public static Set listenersOf(final ProgressTimer timer) {
        return timer.listeners;
    }

    public final long getInterval() {
        return this.intervalMs;
    }

    public final void addListener(final CastChannel.ProgressListener listener) {
        this.listeners.add(listener);
    }

    public final void removeListener(final CastChannel.ProgressListener listener) {
        this.listeners.remove(listener);
    }

    public final void start() {
        // Removing pending posts first means calling start twice leaves one scheduled task, not
        // two cycles.
        CastChannel.getHandler(this.client).removeCallbacks(this.task);
        this.running = true;
        CastChannel.getHandler(this.client).postDelayed(this.task, this.getInterval());
    }

    public final void stop() {
        CastChannel.getHandler(this.client).removeCallbacks(this.task);
        // The task does not check running; it stops only because its post was removed.
        this.running = false;
    }

    public final boolean hasListeners() {
        return !this.listeners.isEmpty();
    }

    public final boolean isRunning() {
        return this.running;
    }
}
