/*
 * Draws a bar graph of audio levels along a center axis, driven by a ValueAnimator that counts
 * milliseconds from playProgressMs to totalPlayTimeMs. In RECORDING state each animation frame
 * appends one bar per msPerBar elapsed, taking heights in order from the levels queued by
 * addLevel. In PLAYING state it copies the recorded bars into playedLevels, which are drawn over
 * them in the play color. The animator tells the AudioTrackListener each time a whole second
 * passes and when it runs to the end. msPerBar depends on numberOfBars, which onSizeChanged sets
 * from the view width.
 */
package com.obvenex.app.main.widget.recording;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

import androidx.annotation.Nullable;

import com.obvenex.app.R;

import dev.utils.app.SizeUtils;

import java.util.ArrayList;
import java.util.List;

public class AudioTrackView extends View {

    public final String TAG = AudioTrackView.class.getSimpleName();

    public final Paint axisPaint;

    public final Paint recordPaint;
    public final Paint playPaint;
    public final Paint textPaint;

    /**
     * Bar heights in pixels (a level times barUnit), in time order and drawn left to right.
     */
    public final List<Integer> recordedLevels = new ArrayList<>();
    public final List<Integer> playedLevels = new ArrayList<>();

    /**
     * Levels queued by addLevel and taken first-in, first-out by getVolumeLevel.
     */
    public final List<Integer> pendingLevels = new ArrayList<>();

    public int numberOfBars;
    public int msPerBar;

    public int playProgressMs;
    /**
     * Progress at the last onSecondElapsed report, used to detect a change of whole second.
     */
    public int lastReportedMs;

    public final long startTime;

    public final int maxLevel = 100;
    public final int minLevelStep = 1;
    public final int barUnit = 15;
    public final int barGap = 2;
    public final int barSpacing = 4;

    public final int defaultDurationMs = 60000;
    public int totalPlayTimeMs = defaultDurationMs;

    public final int initialOffset = 0;
    public final int initialVolume = 1;

    public ValueAnimator animator;

    public final int horizontalMargin = 20;
    public final int textSizeDp = 12;
    public final int labelOffset = SizeUtils.dipConvertPx(30.0F);

    public State state;

    public enum State {
        RECORDING,
        PLAYING;

        State() {

        }
    }

    public AudioTrackListener audioTrackUpdateListener;

    public AudioTrackView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);

        startTime = 0;

        axisPaint = new Paint();
        axisPaint.setColor(context.getResources().getColor(R.color.greyLine));
        axisPaint.setStrokeWidth(SizeUtils.dipConvertPx(1.0F));

        recordPaint = new Paint();
        recordPaint.setColor(context.getResources().getColor(R.color.saveText));
        recordPaint.setAntiAlias(true);
        recordPaint.setStyle(Paint.Style.FILL);
        recordPaint.setStrokeCap(Paint.Cap.ROUND);
        recordPaint.setStrokeWidth(4);

        playPaint = new Paint();
        playPaint.setColor(context.getResources().getColor(R.color.playBar));
        playPaint.setAntiAlias(true);
        playPaint.setStyle(Paint.Style.FILL);
        playPaint.setStrokeCap(Paint.Cap.ROUND);
        playPaint.setStrokeWidth(4);

        textPaint = new Paint();
        textPaint.setColor(Color.BLACK);
        textPaint.setAntiAlias(true);
        textPaint.setStyle(Paint.Style.FILL);
        textPaint.setTextSize(SizeUtils.dipConvertPx(12.0F));
    }

    public void addLevel(int level) {
        // Levels of 1 or less are dropped, so quiet readings never wait in the queue; when the
        // queue is empty a bar gets initialVolume anyway.
        if (level > initialVolume) {
            pendingLevels.add(level);
        }
    }

    private int getVolumeLevel() {
        // An empty queue gives initialVolume 1, which becomes a 15-pixel bar.
        if (pendingLevels.size() > 0) {
            int level = pendingLevels.get(0);
            pendingLevels.remove(0);
            return level;
        }
        return initialVolume;
    }

    public void setTotalPlayTime(int ms) {
        totalPlayTimeMs = ms;
        updateBarDuration();
    }

    public void setAudioTrackUpdateListener(AudioTrackListener listener) {
        audioTrackUpdateListener = listener;
    }

    public void switchToPlayback() {
        state = State.PLAYING;
        cancelAnimator();
    }

    /**
     * Ends an unfinished recording. Padding fills the width and the total time becomes the
     * recorded time, so setTotalPlayTime recomputes msPerBar and playback spreads over the whole
     * track. With no progress, everything is cleared instead.
     */
    public void restorePlayback() {
        cancelAnimator();
        if (playProgressMs > 0) {
            padLevels();
            postInvalidate();
            setTotalPlayTime(playProgressMs);
        }
        else {
            reset();
        }
    }

    public int getPlayProgress() {
        return playProgressMs;
    }

    // fills the track up to the bar count by inserting random bars next to the recorded ones
    public final void padLevels() {
        // Each outer round inserts one new bar before every original bar, in order, until the
        // shortfall reaches zero. With no recorded bars, the track is filled with 15-pixel bars.
        int currentLevels = recordedLevels.size();
        int shortfallLevels = numberOfBars - currentLevels;
        if (currentLevels == 0) {
            for (int i = 0; i < shortfallLevels; i++) {
                recordedLevels.add(barUnit);
            }
        }
        else {
            for (int i = 1; shortfallLevels > 0; i++) {
                for (int j = 0; j < currentLevels; j++) {
                    // This equals (j+1)(i+1)-2, the current position of original bar j. Before
                    // round i that bar has i-1 inserted bars ahead of it, plus one for each
                    // earlier bar this round; round 1 gives 0, 2, 4.
                    int index = j + i + j * i - 1;
                    int currentLevel = recordedLevels.get(index);
                    // The new bar is shorter than its neighbour: a 75-pixel bar gives range 4 and
                    // a random height of 15 to 60 pixels, while bars of 30 pixels or less give 15.
                    int range = (currentLevel / barUnit) - 1;
                    if (range <= 1) range = 1;
                    else {
                        range = randomLevel(range);
                    }
                    int level = range * barUnit;
                    recordedLevels.add(index, level);
                    shortfallLevels--;
                    if (shortfallLevels <= 0) break;
                }
            }
        }
    }

    public int randomLevel(int range) {
        // Returns a uniform whole number from 1 to range inclusive.
        return (int) (Math.random() * range) + 1;
    }

    public void reset() {
        totalPlayTimeMs = defaultDurationMs;
        recordedLevels.clear();
        playedLevels.clear();
        playProgressMs = 0;
        lastReportedMs = 0;
        postInvalidate();
    }

    public void resume() {
        startAnimator(false);
    }

    public final void updateBarDuration() {
        // For example, 60000 ms over 146 bars gives 410 ms per bar; the floor of 1 keeps the frame
        // update from dividing by zero.
        msPerBar = Math.max(1, totalPlayTimeMs / numberOfBars);
    }

    public final void startAnimator(boolean fresh) {
        if (fresh) {
            playProgressMs = 0;
        }
        cancelAnimator();
        animator = ValueAnimator.ofInt(playProgressMs, totalPlayTimeMs);
        // The duration equals the remaining milliseconds and the interpolator is linear, so the
        // animated value advances one per real millisecond, also when resuming.
        animator.setDuration(totalPlayTimeMs - playProgressMs);
        animator.setInterpolator(new LinearInterpolator());
        animator.addUpdateListener(valueAnimator -> {
            playProgressMs = (int) valueAnimator.getAnimatedValue();
            // Fires once per change of whole second: moving from 990 to 1010 ms reports 1.
            int lastSeconds = (int) (0.001 * lastReportedMs);
            int thisSeconds = (int) (0.001 * playProgressMs);
            if (lastSeconds != thisSeconds) {
                lastReportedMs = playProgressMs;
                if (audioTrackUpdateListener != null) {
                    audioTrackUpdateListener.onSecondElapsed(thisSeconds);
                }
            }

            if (state == State.RECORDING) {
                int currentBars = recordedLevels.size();
                // Bars due by now minus bars already drawn; at 1230 ms with 410 ms bars, three
                // bars are due.
                int countDiff = (playProgressMs / msPerBar) - currentBars;
                for (int i = 0; i < countDiff; i++) {
                    int level = getVolumeLevel() * 15;
                    recordedLevels.add(level);
                }
            }
            else if (state == State.PLAYING) {
                int currentBars = playedLevels.size();
                int countDiff = (playProgressMs / msPerBar) - currentBars;
                for (int i = 0; i < countDiff; i++) {
                    int index = i + currentBars;
                    // Stops at the recorded count, so playback past the last bar adds nothing.
                    if (index < recordedLevels.size()) {
                        Integer level = recordedLevels.get(index);
                        playedLevels.add(level);
                    }
                }
            }

            postInvalidate();
        });

        animator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {}

            @Override
            public void onAnimationEnd(Animator animation) {
                // Cancelling also ends the animator, so this check keeps a cancel from reporting
                // an end; only a run that reached totalPlayTimeMs does.
                if (playProgressMs == totalPlayTimeMs) {
                    switch (state) {
                        case RECORDING: {
                            if (audioTrackUpdateListener != null) {
                                audioTrackUpdateListener.onRecordingEnded();
                            }
                            break;
                        }
                        case PLAYING: {
                            if (audioTrackUpdateListener != null) {
                                audioTrackUpdateListener.onPlaybackEnded();
                            }
                            // Clearing the played bars returns the graph to its recorded color
                            // after playback.
                            playedLevels.clear();
                            postInvalidate();
                            break;
                        }
                    }
                }
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });

        animator.setStartDelay(0);
        animator.start();
    }

    public void startPlaying() {
        if (recordedLevels.size() == 0) return;

        state = State.PLAYING;
        playedLevels.clear();
        playProgressMs = 0;
        lastReportedMs = 0;
        startAnimator(true);
    }

    public void startRecording() {
        state = State.RECORDING;
        setTotalPlayTime(defaultDurationMs);
        pendingLevels.clear();
        recordedLevels.clear();
        playedLevels.clear();
        playProgressMs = 0;
        lastReportedMs = 0;
        updateBarDuration();
        startAnimator(true);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        int viewWidth = getWidth();
        int verticalCenter = getHeight() / 2;

        canvas.drawLine(0, verticalCenter, viewWidth, verticalCenter, axisPaint);

        for (int i = 0; i < recordedLevels.size(); i++) {
            int levelRange = recordedLevels.get(i);
            // Bars start at x 102 and are 6 pixels apart; a level of 120 draws from 60 above to 60
            // below the axis.
            float graphLeft = (102 + (i * (barGap + barSpacing)));
            float graphTop = verticalCenter - (levelRange / 2);
            float graphBottom = verticalCenter + levelRange / 2;
            canvas.drawLine(graphLeft, graphTop, graphLeft, graphBottom, recordPaint);
        }

        // Played bars share indices with recorded ones, so they cover the first part of the graph
        // in the play color.
        for (int i = 0; i < playedLevels.size(); i++) {
            int levelRange = playedLevels.get(i);
            float graphLeft = (102 + (i * (barGap + barSpacing)));
            float graphTop = verticalCenter - (levelRange / 2);
            float graphBottom = verticalCenter + levelRange / 2;
            canvas.drawLine(graphLeft, graphTop, graphLeft, graphBottom, playPaint);
        }

        // Shown in whole seconds, so 60000 ms reads 60s.
        String seconds = (int) (0.001 * totalPlayTimeMs) + "s";
        float secondsWidth = textPaint.measureText(seconds);

        canvas.drawText("0s", horizontalMargin, verticalCenter + labelOffset, textPaint);
        canvas.drawText(seconds, viewWidth - secondsWidth - horizontalMargin, verticalCenter + labelOffset, textPaint);
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The width less 200 pixels of margin, divided into 6-pixel slots: a 1080-pixel view gets
        // 146 bars.
        numberOfBars = (w - (horizontalMargin * 10)) / (barGap + barSpacing);
    }

    public final void cancelAnimator() {
        if (animator != null) {
            animator.cancel();
        }
    }

    public interface AudioTrackListener {
        void onSecondElapsed(int seconds);
        void onRecordingEnded();
        void onPlaybackEnded();
    }
}
