// Stand-in for the Cast framework's UIMediaController (play-services-cast-framework, AAR, not served), under the name
// the tree's Cast copy uses: keeps the views bound to it. Plain: with no media session nothing is ever shown on them.
package uicontroller;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import com.google.android.gms.cast.framework.media.ImageHints;
import com.google.android.gms.cast.framework.media.widget.CastSeekBar;

import java.util.ArrayList;
import java.util.List;

import mediaclient.RemoteMediaClient;

/**
 * Each bind and set method in this stub only adds the view to boundViews, and setCastListener only
 * stores the listener; the Cast UIMediaController also attaches click handlers and keeps bound
 * views updated from the media session.
 */
public class UiController {
    private final Activity activity;
    private final List<View> boundViews = new ArrayList<>();
    private final TimeProvider timeProvider = new TimeProvider();
    private RemoteMediaClient.Callback castListener;

    /** Stream position and duration for the time views; zero while nothing plays. */
    public static class TimeProvider {
        public long getPositionMs() {
            return 0L;
        }

        public long getDurationMs() {
            return 0L;
        }
    }

    public UiController(Activity activity) {
        this.activity = activity;
    }

    public void setCastListener(RemoteMediaClient.Callback listener) {
        castListener = listener;
    }

    public TimeProvider getTimeProvider() {
        return timeProvider;
    }

    public void bindBackgroundImage(ImageView view, ImageHints hints, View placeholder, Object listener) {
        boundViews.add(view);
    }

    public void bindLoadingIndicator(View view) {
        boundViews.add(view);
    }

    public void bindCastSeekBar(CastSeekBar seekBar, long updateIntervalMs) {
        boundViews.add(seekBar);
    }

    public void bindViewListener(View view, Object viewController) {
        boundViews.add(view);
    }

    public void bindTooltipListener(Object tooltip) {
    }

    public void setPlayPauseButton(ImageView view, Drawable play, Drawable pause, Drawable stop, View loading,
            boolean hideWhileLoading) {
        boundViews.add(view);
    }

    public void setSkipPreviousButton(ImageView view, int hideWhenDisabled) {
        boundViews.add(view);
    }

    public void setSkipNextButton(ImageView view, int hideWhenDisabled) {
        boundViews.add(view);
    }

    public void setRewindButton(ImageView view, long skipMs) {
        boundViews.add(view);
    }

    public void setForwardButton(ImageView view, long skipMs) {
        boundViews.add(view);
    }

    public void setMuteToggleButton(ImageView view) {
        boundViews.add(view);
    }

    public void setClosedCaptionButton(ImageView view) {
        boundViews.add(view);
    }

    public void release() {
        boundViews.clear();
        castListener = null;
    }
}
