// Stand-in for GSYVideoPlayer's StandardGSYVideoPlayer (JitPack AAR, not served): a player view over
// android.widget.VideoView (android.media.MediaPlayer). It shows the cover (thumb view) until the
// video plays, a top bar (back button, title), a centre start/pause button, a bottom bar (time,
// seek bar, full-screen button) and, while the bars are hidden, a thin progress bar. A tap shows or
// hides the bars; with setIsTouchWiget(true) a horizontal drag seeks (the drag position shows in
// the "dialog" progress bar). The cache flag of setUp is kept; the video is streamed, not cached.
package com.shuyu.gsyvideoplayer.video;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.VideoView;

import com.shuyu.gsyvideoplayer.c_2;
import com.shuyu.gsyvideoplayer.listener.VideoAllCallBack;

import java.util.Locale;

/**
 * Plays through a VideoView on the UI thread. setUp stores the url, startPlayLogic opens it, and
 * play() starts it together with a task that refreshes the bars every 300 ms while playing. The
 * prepared, completion and error listeners reset the cover, the start button and the bars.
 * Positions map onto the 0–1000 seek scale through the duration, so 30 s of a 120 s video gives
 * 250.
 */
public class StandardGSYVideoPlayer extends FrameLayout {

    private static final int PROGRESS_MAX = 1000;

    private final VideoView videoView;
    private final FrameLayout thumbContainer;
    private final ImageView startButton;
    private final LinearLayout topBar;
    private final ImageView backButton;
    private final TextView titleTextView;
    private final LinearLayout bottomBar;
    private final TextView currentTime;
    private final SeekBar seekBar;
    private final TextView totalTime;
    private final ImageView fullscreenButton;
    private final ProgressBar bottomProgressBar;
    private final ProgressBar dialogProgressBar;

    private String url;
    private String title;
    private boolean cache;
    private boolean touchWidget;
    private boolean started;
    private boolean resumePlaying;
    private int shrinkImageRes;
    private int enlargeImageRes;
    private VideoAllCallBack callBack;
    private float downX;
    private int seekTarget = -1;

    private final Runnable progressTask = new Runnable() {
        @Override
        public void run() {
            updateProgress();
            if (videoView.isPlaying()) postDelayed(this, 300);
        }
    };

    public StandardGSYVideoPlayer(Context context) {
        this(context, null);
    }

    public StandardGSYVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.BLACK);
        int pad = (int) (8 * getResources().getDisplayMetrics().density);

        videoView = new VideoView(context);
        addView(videoView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.CENTER));
        thumbContainer = new FrameLayout(context);
        addView(thumbContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        startButton = new ImageView(context);
        startButton.setImageResource(android.R.drawable.ic_media_play);
        addView(startButton, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));

        dialogProgressBar = new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
        dialogProgressBar.setMax(PROGRESS_MAX);
        dialogProgressBar.setVisibility(GONE);
        LayoutParams dialogParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER);
        dialogParams.setMargins(pad * 6, pad * 6, pad * 6, 0);
        addView(dialogProgressBar, dialogParams);

        topBar = new LinearLayout(context);
        topBar.setGravity(Gravity.CENTER_VERTICAL);
        topBar.setPadding(pad, pad, pad, pad);
        backButton = new ImageView(context);
        backButton.setVisibility(GONE);
        topBar.addView(backButton);
        titleTextView = new TextView(context);
        titleTextView.setTextColor(Color.WHITE);
        titleTextView.setSingleLine(true);
        titleTextView.setEllipsize(TextUtils.TruncateAt.END);
        titleTextView.setPadding(pad, 0, pad, 0);
        titleTextView.setVisibility(GONE);
        topBar.addView(titleTextView, new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        addView(topBar, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.TOP));

        bottomBar = new LinearLayout(context);
        bottomBar.setGravity(Gravity.CENTER_VERTICAL);
        bottomBar.setPadding(pad, pad, pad, pad);
        currentTime = timeView(context);
        bottomBar.addView(currentTime);
        seekBar = new SeekBar(context);
        seekBar.setMax(PROGRESS_MAX);
        bottomBar.addView(seekBar, new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        totalTime = timeView(context);
        bottomBar.addView(totalTime);
        fullscreenButton = new ImageView(context);
        bottomBar.addView(fullscreenButton);
        addView(bottomBar, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));

        bottomProgressBar = new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
        bottomProgressBar.setMax(PROGRESS_MAX);
        bottomProgressBar.setVisibility(GONE);
        addView(bottomProgressBar, new LayoutParams(LayoutParams.MATCH_PARENT, pad / 2, Gravity.BOTTOM));

        startButton.setOnClickListener(v -> clickStart());
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar bar, int progress, boolean fromUser) {
                if (fromUser) currentTime.setText(formatTime(positionOf(progress)));
            }

            @Override
            public void onStartTrackingTouch(SeekBar bar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar bar) {
                if (started) videoView.seekTo(positionOf(bar.getProgress()));
            }
        });
        videoView.setOnPreparedListener(mp -> {
            thumbContainer.setVisibility(GONE);
            totalTime.setText(formatTime(videoView.getDuration()));
            updateProgress();
            // Only onPrepared, onAutoComplete and onPlayError of VideoAllCallBack are ever sent.
            // The library also reports events such as start clicks and full-screen changes.
            if (callBack != null) callBack.onPrepared(url, title);
        });
        videoView.setOnCompletionListener(mp -> {
            started = false;
            thumbContainer.setVisibility(VISIBLE);
            startButton.setImageResource(android.R.drawable.ic_media_play);
            showControls(true);
            if (callBack != null) callBack.onAutoComplete(url, title);
        });
        videoView.setOnErrorListener((mp, what, extra) -> {
            started = false;
            thumbContainer.setVisibility(VISIBLE);
            startButton.setImageResource(android.R.drawable.ic_media_play);
            showControls(true);
            if (callBack != null) callBack.onPlayError(url, title);
            return true;
        });
        updateFullscreenImage();
    }

    private static TextView timeView(Context context) {
        TextView view = new TextView(context);
        view.setTextColor(Color.WHITE);
        view.setText(formatTime(0));
        return view;
    }

    private static String formatTime(int millis) {
        int seconds = Math.max(0, millis) / 1000;
        return seconds >= 3600
                ? String.format(Locale.US, "%d:%02d:%02d", seconds / 3600, seconds / 60 % 60, seconds % 60)
                : String.format(Locale.US, "%02d:%02d", seconds / 60, seconds % 60);
    }

    private int positionOf(int progress) {
        return (int) ((long) Math.max(0, videoView.getDuration()) * progress / PROGRESS_MAX);
    }

    private void updateProgress() {
        int duration = videoView.getDuration();
        int position = videoView.getCurrentPosition();
        int progress = duration > 0 ? (int) ((long) position * PROGRESS_MAX / duration) : 0;
        seekBar.setProgress(progress);
        seekBar.setSecondaryProgress(videoView.getBufferPercentage() * PROGRESS_MAX / 100);
        bottomProgressBar.setProgress(progress);
        currentTime.setText(formatTime(position));
        if (duration > 0) totalTime.setText(formatTime(duration));
    }

    private void showControls(boolean show) {
        int visibility = show ? VISIBLE : GONE;
        topBar.setVisibility(visibility);
        bottomBar.setVisibility(visibility);
        startButton.setVisibility(visibility);
        bottomProgressBar.setVisibility(show ? GONE : VISIBLE);
    }

    private void clickStart() {
        if (!started) {
            startPlayLogic();
        } else if (videoView.isPlaying()) {
            videoView.pause();
            startButton.setImageResource(android.R.drawable.ic_media_play);
        } else {
            play();
        }
    }

    private void play() {
        c_2.setCurrent(videoView);
        videoView.start();
        startButton.setImageResource(android.R.drawable.ic_media_pause);
        removeCallbacks(progressTask);
        post(progressTask);
    }

    private void updateFullscreenImage() {
        boolean landscape = getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
        int res = landscape ? shrinkImageRes : enlargeImageRes;
        if (res != 0) fullscreenButton.setImageResource(res);
    }

    @Override
    protected void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        updateFullscreenImage();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                seekTarget = -1;
                return true;
            case MotionEvent.ACTION_MOVE:
                float dx = event.getX() - downX;
                // Only horizontal drags seek here; vertical drags do nothing, whereas the
                // library's gestures also change volume and brightness. A drag must exceed a
                // twentieth of the width, so a 1080 px wide view needs more than 54 px.
                if (touchWidget && started && getWidth() > 0 && Math.abs(dx) > getWidth() / 20f) {
                    int duration = Math.max(0, videoView.getDuration());
                    seekTarget = Math.max(0, Math.min(duration,
                            videoView.getCurrentPosition() + (int) (dx / getWidth() * duration)));
                    dialogProgressBar.setVisibility(VISIBLE);
                    dialogProgressBar.setProgress(duration > 0 ? (int) ((long) seekTarget * PROGRESS_MAX / duration) : 0);
                }
                return true;
            case MotionEvent.ACTION_UP:
                dialogProgressBar.setVisibility(GONE);
                if (seekTarget >= 0) {
                    videoView.seekTo(seekTarget);
                    seekTarget = -1;
                } else {
                    showControls(topBar.getVisibility() != VISIBLE);
                }
                return true;
            case MotionEvent.ACTION_CANCEL:
                dialogProgressBar.setVisibility(GONE);
                seekTarget = -1;
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    /** Sets the video (url, whether to cache it, title); it plays on startPlayLogic(). */
    public boolean setUp(String url, boolean cacheWithPlay, String title) {
        this.url = url;
        this.cache = cacheWithPlay;
        this.title = title;
        titleTextView.setText(title);
        return true;
    }

    /** Opens the video and starts it; the cover stays until the video is prepared. */
    public void startPlayLogic() {
        if (TextUtils.isEmpty(url)) return;
        thumbContainer.setVisibility(VISIBLE);
        videoView.setVideoURI(Uri.parse(url));
        started = true;
        play();
    }

    public void onVideoPause() {
        resumePlaying = videoView.isPlaying();
        if (resumePlaying) {
            videoView.pause();
            startButton.setImageResource(android.R.drawable.ic_media_play);
        }
    }

    public void onVideoResume() {
        if (resumePlaying && started) play();
        resumePlaying = false;
    }

    public void setThumbImageView(View view) {
        thumbContainer.removeAllViews();
        if (view != null) {
            thumbContainer.addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
    }

    public TextView getTitleTextView() {
        return titleTextView;
    }

    public ImageView getBackButton() {
        return backButton;
    }

    public ImageView getFullscreenButton() {
        return fullscreenButton;
    }

    public void setShrinkImageRes(int res) {
        shrinkImageRes = res;
        updateFullscreenImage();
    }

    public void setEnlargeImageRes(int res) {
        enlargeImageRes = res;
        updateFullscreenImage();
    }

    /** The seek bar of the bottom bar: its progress drawable and thumb. */
    public void setBottomShowProgressBarDrawable(Drawable progressDrawable, Drawable thumb) {
        if (progressDrawable != null) seekBar.setProgressDrawable(progressDrawable);
        if (thumb != null) seekBar.setThumb(thumb);
    }

    /** The thin progress bar shown while the bars are hidden. */
    public void setBottomProgressBarDrawable(Drawable drawable) {
        if (drawable != null) bottomProgressBar.setProgressDrawable(drawable);
    }

    /** The progress bar shown while a drag seeks. */
    public void setDialogProgressBar(Drawable drawable) {
        if (drawable != null) dialogProgressBar.setProgressDrawable(drawable);
    }

    public void setIsTouchWiget(boolean isTouchWiget) {
        touchWidget = isTouchWiget;
    }

    public void setVideoAllCallBack(VideoAllCallBack callBack) {
        this.callBack = callBack;
    }
}
