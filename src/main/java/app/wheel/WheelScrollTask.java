/*
 * Drives a decelerating fling of a WheelView one step per run. Each run moves the wheel's total
 * scroll by velocity / 100 pixels, reduces the speed by 20 toward zero, and sends MSG_INVALIDATE
 * to the view's handler. When the speed falls to 20 or below, it stops the scroll and sends
 * MSG_FLING. On a non-looping wheel, a step that crosses the first or last item is pinned at the
 * limit and the velocity is set to ±40.
 */
package app.wheel;

import com.obvenex.core.widget.wheel.view.WheelView;

import java.util.TimerTask;

/**
 * 滚轮动画效果实现
 */
public final class WheelScrollTask extends TimerTask {
    public final WheelView wheelView;
    public final float initVelocity;
    public float velocity;

    public WheelScrollTask(final WheelView wheelView, final float velocity) {
        this.wheelView = wheelView;
        this.initVelocity = velocity;
        // MAX_VALUE marks that the starting velocity has not been taken yet
        this.velocity = Integer.MAX_VALUE;
    }

    @Override
    public final void run() {
        if (velocity == Integer.MAX_VALUE) {
            // The first run caps the start speed at 2000 in either direction, so an initial
            // velocity of 5000 moves 20 pixels, then 19, and so on.
            if (Math.abs(initVelocity) > 2000F) {
                velocity = initVelocity > 0.0F ? 2000F : -2000F;
            } else {
                velocity = initVelocity;
            }
        }
        // The first check is always true, so the run stops whenever the speed is within 20 of
        // zero; from 2000 that takes about 100 runs.
        if (Math.abs(velocity) >= 0.0F && Math.abs(velocity) <= 20F) {
            wheelView.stopScroll();
            wheelView.getHandler().sendEmptyMessage(WheelHandler.MSG_FLING);
            return;
        }
        // The cast truncates toward zero, and positive velocity lowers totalScrollY.
        int i = (int) (velocity / 100F);
        WheelView wheelView = this.wheelView;
        wheelView.setTotalScrollY(wheelView.getTotalScrollY() - i);
        if (!wheelView.isLoop()) {
            float itemHeight = wheelView.getItemHeight();
            float top = (-wheelView.getInitPosition()) * itemHeight;
            float bottom = ((float) (wheelView.getItemsCount() - 1) - wheelView.getInitPosition()) * itemHeight;
            // Within a quarter item of an end, that limit becomes the position held before this
            // step, so the next test undoes the step. For example, with itemHeight 50,
            // initPosition 2 and 5 items, the limits are -100 and 100.
            if ((double) wheelView.getTotalScrollY() - (double) itemHeight * 0.25D < (double) top) {
                top = wheelView.getTotalScrollY() + i;
            } else if ((double) wheelView.getTotalScrollY() + (double) itemHeight * 0.25D > (double) bottom) {
                bottom = wheelView.getTotalScrollY() + i;
            }
            if (wheelView.getTotalScrollY() <= top) {
                // After the 20 decrement below this leaves 20, so the next run stops the scroll at
                // the limit.
                velocity = 40F;
                wheelView.setTotalScrollY((int) top);
            } else if (wheelView.getTotalScrollY() >= bottom) {
                wheelView.setTotalScrollY((int) bottom);
                velocity = -40F;
            }
        }
        if (velocity < 0.0F) {
            velocity += 20F;
        } else {
            velocity -= 20F;
        }
        wheelView.getHandler().sendEmptyMessage(WheelHandler.MSG_INVALIDATE);
    }
}
