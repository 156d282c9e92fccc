/*
 * Receives queue and media events as a MediaQueueListener and relays each one to the listeners
 * registered on a CastChannel. Most events go to channel listeners only. Status change, load,
 * clear, prefetch and completion reach media listeners first, under their own method names; for
 * example, onQueueLoaded becomes onLoaded. Load and completion first refresh ad break data from
 * the channel's resolver. Completion also resets the channel's queue state before anyone is
 * notified.
 */
package app.cast.queue;

import com.google.android.gms.cast.AdBreakInfo;
import com.google.android.gms.cast.MediaError;
import com.google.android.gms.cast.MediaInfo;
import com.google.android.gms.cast.MediaQueueItem;
import com.google.android.gms.cast.MediaStatus;

import cast.internal.MediaQueueListener;

import java.util.List;

public final class MediaEventForwarder implements MediaQueueListener {
    public final CastChannel client;



    public MediaEventForwarder(final CastChannel client, final EmptyHolder holder) {
        this.client = client;
    }

    @Override
    public final void onMediaError(final MediaError mediaError) {
        // Listeners are called in the order the channel returns them, on the calling thread; a
        // listener that throws stops delivery to those after it.
        for (final CastChannel.CastChannelListener castChannelListener : CastChannel.getChannelListeners(this.client)) {
            castChannelListener.onMediaError(mediaError);
        }
    }

    @Override
    public final void onQueueItemsLoaded(final MediaQueueItem[] array) {
        for (final CastChannel.CastChannelListener castChannelListener : CastChannel.getChannelListeners(this.client)) {
            castChannelListener.onQueueItemsLoaded(array);
        }
    }

    @Override
    public final void onQueueItemsChanged(final List list, final List list2, final int i) {
        for (final CastChannel.CastChannelListener castChannelListener : CastChannel.getChannelListeners(this.client)) {
            castChannelListener.onQueueItemsChanged(list, list2, i);
        }
    }

    @Override
    public final void onQueueItemsUpdated(final int[] array, final int i) {
        for (final CastChannel.CastChannelListener castChannelListener : CastChannel.getChannelListeners(this.client)) {
            castChannelListener.onQueueItemsUpdated(array, i);
        }
    }

    @Override
    public final void onQueueItemsRemoved(final int[] array) {
        for (final CastChannel.CastChannelListener castChannelListener : CastChannel.getChannelListeners(this.client)) {
            castChannelListener.onQueueItemsRemoved(array);
        }
    }

    @Override
    public final void onItemsPreloaded(final int[] array) {
        for (final CastChannel.CastChannelListener castChannelListener : CastChannel.getChannelListeners(this.client)) {
            castChannelListener.onItemsPreloaded(array);
        }
    }

    @Override
    public final void onItemsFetched(final int[] array) {
        for (final CastChannel.CastChannelListener castChannelListener : CastChannel.getChannelListeners(this.client)) {
            castChannelListener.onItemsFetched(array);
        }
    }

    // Applies the resolver's ad break data to the current media status and media info.
    public final void updateAdBreakState() {
        // Nothing happens when the channel has no ad break resolver or no current media status.
        if (CastChannel.getAdBreakResolver(this.client) != null) {
            final MediaStatus mediaStatus = this.client.getMediaStatus();

            if (mediaStatus != null) {
                // Counters are resolved from the current status and passed to the object that v2()
                // returns on that same status.
                mediaStatus.v2().f(CastChannel.getAdBreakResolver(this.client).resolveCounters(mediaStatus));

                // Ad breaks are resolved even when there is no media info; they are applied only
                // if getMediaInfo() returns non-null.
                final List<AdBreakInfo> resolveAdBreaks = CastChannel.getAdBreakResolver(this.client).resolveAdBreaks(mediaStatus);
                final MediaInfo mediaInfo = this.client.getMediaInfo();

                if (mediaInfo != null) {
                    mediaInfo.l2().b(resolveAdBreaks);
                }
            }
        }
    }

    @Override
    public final void onQueueStatusChanged() {
        // Media listeners are notified before channel listeners here and in every other event that
        // reaches both groups.
        for (final CastChannel.MediaListener mediaListener : CastChannel.getMediaListeners(this.client)) {
            mediaListener.onStatusChanged();
        }

        for (final CastChannel.CastChannelListener castChannelListener : CastChannel.getChannelListeners(this.client)) {
            castChannelListener.onQueueStatusChanged();
        }
    }

    @Override
    public final void onQueueLoaded() {
        // Ad break data is refreshed before any listener runs, so listeners that read the
        // channel's status or info see the resolved values.
        this.updateAdBreakState();

        for (final CastChannel.MediaListener mediaListener : CastChannel.getMediaListeners(this.client)) {
            mediaListener.onLoaded();
        }

        for (final CastChannel.CastChannelListener castChannelListener : CastChannel.getChannelListeners(this.client)) {
            castChannelListener.onQueueLoaded();
        }
    }

    @Override
    public final void onQueueCleared() {
        for (final CastChannel.MediaListener mediaListener : CastChannel.getMediaListeners(this.client)) {
            mediaListener.onCleared();
        }

        for (final CastChannel.CastChannelListener castChannelListener : CastChannel.getChannelListeners(this.client)) {
            castChannelListener.onQueueCleared();
        }
    }

    @Override
    public final void onPrefetchComplete() {
        for (final CastChannel.MediaListener mediaListener : CastChannel.getMediaListeners(this.client)) {
            mediaListener.onPrefetched();
        }

        for (final CastChannel.CastChannelListener castChannelListener : CastChannel.getChannelListeners(this.client)) {
            castChannelListener.onPrefetchComplete();
        }
    }

    @Override
    public final void onQueueResync() {
        // Resync is forwarded to channel listeners only, not to media listeners.
        for (final CastChannel.CastChannelListener castChannelListener : CastChannel.getChannelListeners(this.client)) {
            castChannelListener.onQueueResync();
        }
    }

    @Override
    public final void onQueueCompleted() {
        // Order matters: ad break data is updated from the status before resetQueueState runs, and
        // listeners are notified only after both steps.
        this.updateAdBreakState();
        CastChannel.resetQueueState(this.client);

        for (final CastChannel.MediaListener mediaListener : CastChannel.getMediaListeners(this.client)) {
            mediaListener.onCompleted();
        }

        for (final CastChannel.CastChannelListener castChannelListener : CastChannel.getChannelListeners(this.client)) {
            castChannelListener.onQueueCompleted();
        }
    }
}
