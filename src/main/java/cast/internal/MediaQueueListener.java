/*
 * Callbacks for media queue changes: items fetched, preloaded, loaded, updated or removed, the
 * queue cleared, completed, loaded or resynced, status changes and media errors.
 */
package cast.internal;

import com.google.android.gms.cast.MediaError;
import com.google.android.gms.cast.MediaQueueItem;

import java.util.List;

public interface MediaQueueListener {
    void onItemsFetched(int[] itemIds);

    void onItemsPreloaded(int[] itemIds);

    void onMediaError(MediaError mediaError);

    void onPrefetchComplete();

    void onQueueCleared();

    void onQueueCompleted();

    /**
     * Gets two item lists plus an int position.
     */
    void onQueueItemsChanged(List firstItems, List secondItems, int position);

    void onQueueItemsLoaded(MediaQueueItem[] items);

    void onQueueItemsRemoved(int[] itemIds);

    void onQueueItemsUpdated(int[] itemIds, int position);

    void onQueueLoaded();

    void onQueueResync();

    void onQueueStatusChanged();
}
