/*
 * Turns integer message codes into WheelView actions on the handler's thread: MSG_INVALIDATE
 * redraws the wheel, MSG_FLING starts a FLING smooth scroll and MSG_FINISH selects the current
 * item. WheelScrollTask sends MSG_INVALIDATE after each step and MSG_FLING when it stops.
 */
package app.wheel;

import android.os.Handler;
import android.os.Message;

import com.obvenex.core.widget.wheel.view.WheelView;

/**
 * 滚轮动画效果处理
 */
public final class WheelHandler extends Handler {
    public static final int MSG_INVALIDATE = 1000;
    public static final int MSG_FLING = 2000;
    public static final int MSG_FINISH = 3000;

    public final WheelView wheelView;

    public WheelHandler(WheelView wheelView) {
        this.wheelView = wheelView;
    }

    @Override
    public final void handleMessage(Message message) {
        // Any other code matches no case and is ignored.
        switch (message.what) {
            case MSG_FLING:
                wheelView.smoothScroll(WheelView.ACTION.FLING);
                return;

            case MSG_INVALIDATE:
                wheelView.invalidate();
                return;

            case MSG_FINISH:
                wheelView.onItemSelected();
                return;
        }
    }
}
