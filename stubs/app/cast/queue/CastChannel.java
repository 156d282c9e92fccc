// Stand-in for the Cast framework's RemoteMediaClient internals (play-services-cast-framework, AAR, not served), named
// as the tree's app/cast/queue copy names them: its listener kinds, the result kind, and the static accessors the
// copy calls. No media is ever loaded here, so status and info stay null.
package app.cast.queue;

import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.cast.AdBreakInfo;
import com.google.android.gms.cast.AdBreakStatus;
import com.google.android.gms.cast.MediaError;
import com.google.android.gms.cast.MediaInfo;
import com.google.android.gms.cast.MediaQueueItem;
import com.google.android.gms.cast.MediaStatus;
import com.google.android.gms.common.api.Result;

import org.json.JSONObject;

import java.util.List;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;

public class CastChannel {
    private final Object lock = new Object();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<MediaListener> mediaListeners = new CopyOnWriteArrayList<>();
    private final List<CastChannelListener> channelListeners = new CopyOnWriteArrayList<>();
    private AdBreakResolver adBreakResolver;
    private MediaStatus mediaStatus;
    private MediaInfo mediaInfo;

    public interface MediaListener {
        void onOperationStart();

        void onStatusChanged();

        void onLoaded();

        void onCleared();

        void onPrefetched();

        void onCompleted();
    }

    public interface CastChannelListener {
        void onOperationStart();

        void onMediaError(MediaError error);

        void onQueueItemsLoaded(MediaQueueItem[] items);

        void onQueueItemsChanged(List firstItems, List secondItems, int position);

        void onQueueItemsUpdated(int[] itemIds, int position);

        void onQueueItemsRemoved(int[] itemIds);

        void onItemsPreloaded(int[] itemIds);

        void onItemsFetched(int[] itemIds);

        void onQueueStatusChanged();

        void onQueueLoaded();

        void onQueueCleared();

        void onPrefetchComplete();

        void onQueueResync();

        void onQueueCompleted();
    }

    public interface ProgressListener {
        void onProgressUpdated(long progressMs, long durationMs);
    }

    public interface CastChannelResult extends Result {
        JSONObject getJsonData();

        MediaError getMediaError();
    }

    public interface AdBreakResolver {
        AdBreakStatus resolveCounters(MediaStatus status);

        List<AdBreakInfo> resolveAdBreaks(MediaStatus status);
    }

    public void addMediaListener(MediaListener listener) {
        mediaListeners.add(listener);
    }

    public void addChannelListener(CastChannelListener listener) {
        channelListeners.add(listener);
    }

    public void setAdBreakResolver(AdBreakResolver resolver) {
        adBreakResolver = resolver;
    }

    /**
     * Always null here, as is getMediaInfo, since nothing sets them, unlike the Cast framework,
     * which returns those of the loaded media.
     */
    public MediaStatus getMediaStatus() {
        return mediaStatus;
    }

    public MediaInfo getMediaInfo() {
        return mediaInfo;
    }

    public static List<MediaListener> getMediaListeners(CastChannel channel) {
        return channel.mediaListeners;
    }

    public static List<CastChannelListener> getChannelListeners(CastChannel channel) {
        return channel.channelListeners;
    }

    public static Object getLock(CastChannel channel) {
        return channel.lock;
    }

    public static Handler getHandler(CastChannel channel) {
        return channel.handler;
    }

    public static AdBreakResolver getAdBreakResolver(CastChannel channel) {
        return channel.adBreakResolver;
    }

    public static void resetQueueState(CastChannel channel) {
        channel.mediaStatus = null;
        channel.mediaInfo = null;
    }

    /**
     * Every listener gets 0 ms progress and 0 ms duration here, whereas the Cast framework's
     * RemoteMediaClient passes the stream's approximate position and duration.
     */
    public static void notifyProgressListeners(CastChannel channel, Set listeners) {
        for (Object listener : listeners) {
            ((ProgressListener) listener).onProgressUpdated(0L, 0L);
        }
    }
}
