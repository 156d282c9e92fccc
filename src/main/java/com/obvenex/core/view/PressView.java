/*
 * Image view that fires its click listener once on a short tap and again and again while held.
 * Each press starts a background thread that, after 300 ms, calls the listener every
 * repeatInterval milliseconds. It stops when an up or cancel event clears pressing or the view is
 * disabled. A release within 300 ms instead fires one click from the touch handler. The listener
 * can therefore run on the UI thread or on a worker thread.
 */
package com.obvenex.core.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatImageView;

import androidx.annotation.Nullable;
import androidx.annotation.NonNull;

public class PressView extends AppCompatImageView {

    public long pressTime;
    /**
     * Volatile because the repeat thread reads it while the touch handler clears it.
     */
    public volatile boolean pressing;

    public interface ClickListener {
        void onClick();
    }

    public ClickListener clickListener;

    /**
     * Milliseconds between repeated clicks; it stays 50 unless set together with the listener.
     */
    public int repeatInterval = 50;

    public PressView(@NonNull Context context) {
        super(context);
    }

    public PressView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public PressView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setClickListener(ClickListener clickListener, int repeatInterval) {
        this.clickListener = clickListener;
        this.repeatInterval = repeatInterval;
    }

    public void setClickListener(ClickListener clickListener) {
        this.clickListener = clickListener;

    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                setSelected(true);
                pressing = true;
                pressTime = System.currentTimeMillis();
                // 长按超过 300ms 后按 repeatInterval 间隔重复触发点击
                new Thread(() -> {
                    // The thread sleeps only after the 300 ms mark, so before that it keeps
                    // checking the time. Example: held for one second at the 50 ms interval, it
                    // fires about 14 repeated clicks.
                    while (pressing && isEnabled()) {
                        if(System.currentTimeMillis() - pressTime > 300) {
                            if (clickListener != null && isEnabled()) {
                                if (clickListener != null) clickListener.onClick();
                            }
                            try {
                                Thread.sleep(repeatInterval);
                            } catch (InterruptedException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }).start();
                break;
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                setSelected(false);
                // A release within 300 ms counts as one click; a cancelled touch is no click.
                if (event.getAction() == MotionEvent.ACTION_UP && System.currentTimeMillis() - pressTime <= 300 && isEnabled()) {
                    if (clickListener != null) {
                        clickListener.onClick();
                    }
                }
                // Clearing the flag ends the repeat thread at its next check, but a click already
                // running can still finish.
                pressing = false;
                break;
        }
        // Every event is consumed, so the view receives the whole gesture through to up or cancel.
        return true;
    }
}
