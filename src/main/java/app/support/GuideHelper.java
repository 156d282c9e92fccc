/*
 * Shows one-time guide overlays that dim the screen around highlighted rectangles drawn over
 * chosen views. showTipsForViews and showTipForView wait for layout with post, turn each view's
 * screen position into a padded RectF and hand the list to showGuideOverlay. That method skips
 * keys already marked shown in MmkvStorage, adds a full-screen translucent FrameLayout window as
 * the guide's anchor, builds a page whose first highlight carries the tip, and records the
 * controller in the static currentController. removeHighlightBlur reaches into that controller on
 * every page change, and onRemoved clears it and removes the anchor window.
 */
package app.support;

import android.app.Activity;
import android.content.Context;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.RectF;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.app.hubert.guide.core.GuideLayout;
import com.app.hubert.guide.model.HighLight;
import com.blankj.utilcode.util.SizeUtils;
import com.obvenex.core.R;

import com.app.hubert.guide.NewbieGuide;
import com.app.hubert.guide.listener.OnGuideChangedListener;

import java.lang.reflect.Field;
import java.util.ArrayList;

public class GuideHelper {

    /**
     * Shared by every overlay in the process; it holds only the guide shown most recently and
     * returns to null when that guide is removed.
     */
    public static com.app.hubert.guide.core.a_2 currentController;

    public static com.app.hubert.guide.core.a_2 setCurrentController(com.app.hubert.guide.core.a_2 controller) {
        currentController = controller;
        return controller;
    }

    /**
     * 解决第一张引导图模糊问题
     */
    public static void removeHighlightBlur() {
        // Does nothing while no controller is current; any reflection failure, such as a field not
        // found or a value of another type, is swallowed and leaves the paint untouched.
        try {
            if (currentController != null) {
                // 获取到k字段
                Field f2 = com.app.hubert.guide.core.a_2.class.getDeclaredField("k");
                // 允许访问
                f2.setAccessible(true);
                GuideLayout guideLayout = (GuideLayout) f2.get(currentController);
                Field fieldPaint = GuideLayout.class.getDeclaredField("b");
                fieldPaint.setAccessible(true);
                Paint paint = (Paint) fieldPaint.get(guideLayout);
                if (null != paint) {
                    //删除蒙层模糊效果
                    paint.setMaskFilter(null);
                }
            }
        } catch (Exception ignored) {
        }
    }

    public static void showTipsForViews(Context context, int shape, int[] roundRect,
                                        int[] within,
                                        int layoutId, final String key, View... views) {
        // Posting defers measuring until views[0] has been laid out, so screen positions are real;
        // views must hold at least one view, and roundRect and within need an entry for each view.
        views[0].post(() -> {
            ArrayList<RectF> areas = new ArrayList<>();
            for (int i = 0; i < views.length; i++) {
                View targetView = views[i];
                //布局位置信息
                Rect rect = new Rect();
                targetView.getGlobalVisibleRect(rect);
                int[] location = new int[2];
                targetView.getLocationOnScreen(location);
                //高亮布局四边的缩进距离
                int roundLength = SizeUtils.dp2px(roundRect[i]);
                //高亮布局的四边位置
                int left = location[0];
                int top = location[1];
                int right;
                int bottom;

                //双连续打印指导文本偏移调整
                if ((TextUtils.equals("TAG_CONTINUE_2", key) || TextUtils.equals("TAG_CLEARANCE_2", key)) && i == 1) {
                    // For the second view under these two keys the rectangle is inset 8dp on each
                    // side with no vertical padding, and roundRect[1] goes unused.
                    left = left + SizeUtils.dp2px(8);
                    right = location[0] + rect.width() - SizeUtils.dp2px(8);
                    bottom = location[1] + rect.height();
                    areas.add(new RectF(left, top, right, bottom));
                } else {
                    // Example at a density of 2 with roundRect[i] of 4: a view at (100, 200) sized
                    // 50 by 40 gives roundLength 8 and the rectangle (92, 192, 158, 248), padded
                    // 8px on every side since bottom is built from the already shifted top.
                    left = left - roundLength;
                    top = top - roundLength;
                    right = location[0] + rect.width() + roundLength;
                    bottom = top + rect.height() + roundLength * 2;
                    areas.add(new RectF(left, top, right, bottom));
                }

            }
            // The key also goes into the tip, and comes back as the tag of the TipEvent posted
            // when the tip is tapped.
            KnowTipGuideStyle first0 = new KnowTipGuideStyle(layoutId, shape, SizeUtils.dp2px(10), key);
            showGuideOverlay(
                    context,
                    areas,
                    within,
                    (GuideTip) first0,
                    R.layout.layout_guide_print_setting,
                    key,
                    null);
        });
    }

    public static void showTipForView(Context context, @NonNull View view, int shape, int roundRect,
                                      int[] within, int layoutId, final String key) {
        view.post(() -> {
            ArrayList<RectF> areas = new ArrayList<>();

            Rect rect = new Rect();
            view.getGlobalVisibleRect(rect);
            int[] location = new int[2];
            view.getLocationOnScreen(location);
            // roundRect here is a single dp value, and within still needs at least one entry for
            // the single area.
            int roundLength = SizeUtils.dp2px(roundRect);
            // The single highlight extends a further SizeUtils.dp2px(83) to the left and SizeUtils.dp2px(80)
            // downward beyond the roundLength padding.
            int left = location[0] - SizeUtils.dp2px(83) - roundLength;
            int top = location[1] - roundLength;
            int right = location[0] + rect.width() + roundLength;
            int bottom = top + rect.height() + roundLength * 2 + SizeUtils.dp2px(80);
            areas.add(new RectF(left, top, right, bottom));

            KnowTipOnlyGuideStyle first0 = new KnowTipOnlyGuideStyle(layoutId, shape, SizeUtils.dp2px(10), key);
            showGuideOverlay(
                    context,
                    areas,
                    within,
                    (GuideTip) first0,
                    R.layout.layout_guide_print_setting,
                    key,
                    null);
        });

    }

    public static void showGuideOverlay(
            @NonNull Context context,
            @Nullable ArrayList<RectF> areas,
            int[] within,
            @Nullable GuideTip tip,
            int layoutId,
            @NonNull String key,
            @Nullable GuideListener listener
    ) {

        // A key never set counts as pending (the home and mine tips are armed by nothing else; the
        // paper tip is armed true by PaperInfoDialog). It is set false below once the guide shows.
        if (!MmkvStorage.getInstance().getBoolean(key, true)) {
            return;
        }

        // The anchor is a separate window sized to the display's real size, translucent and laid
        // out without limits, so the guide can draw over the whole screen.
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        FrameLayout frameLayout = new FrameLayout(context);
        WindowManager.LayoutParams manager = new WindowManager.LayoutParams();
        manager.flags = WindowManager.LayoutParams.FLAG_SHOW_WALLPAPER
                | WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN
                | WindowManager.LayoutParams.FLAG_FULLSCREEN
                | WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS
                | WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN
                | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL;

        manager.gravity = Gravity.TOP | Gravity.START;
        manager.format = PixelFormat.TRANSLUCENT;
        Point size = new Point();
        windowManager.getDefaultDisplay().getRealSize(size);
        manager.width = size.x;
        manager.height = size.y;
        windowManager.addView(frameLayout, manager);
        // One-element array so the lambda handed to J can store the controller it receives, which
        // the tip's dismiss listener later calls k() on.
        final com.app.hubert.guide.core.a_2[] controller = new com.app.hubert.guide.core.a_2[1];
        com.app.hubert.guide.model.a_2 builder = com.app.hubert.guide.model.a_2
                .D()
                .G(false)
                .E(ColorUtils.getColor(R.color.color_black_transparent_76))
                .I(layoutId, 0)
                .J((view, controller1) -> controller[0] = controller1);

        // Each area becomes one rounded-rectangle highlight with within[i] converted from dp; only
        // the first, added through e, carries the tip, the rest go through d with none. The
        // dismiss listener is reassigned on every pass, but to the same lambda on the same tip.
        for (int i = 0; i < areas.size(); i++) {
            RectF rectF = areas.get(i);
            if (tip != null) {
                tip.setDismissListener(() -> {
                    if (controller[0] != null)
                        controller[0].k();
                });
            }
            if (i == 0) {
                builder.e(rectF, HighLight.Shape.ROUND_RECTANGLE, SizeUtils.dp2px(within[i]), tip);
            } else {
                builder.d(rectF, HighLight.Shape.ROUND_RECTANGLE, SizeUtils.dp2px(within[i]));
            }
        }
        // context is cast to Activity, so callers must pass one; alwaysShow(true) leaves the
        // once-only rule to the stored flag checked above.
        com.app.hubert.guide.core.a_2 guideController = NewbieGuide.with((Activity) context)
                .setLabel(key)
                .alwaysShow(true)
                .setAnchor(frameLayout)
                .addGuidePage(builder)
                .setOnGuideChangedListener(new OnGuideChangedListener() {
                    @Override
                    public void onShowed(com.app.hubert.guide.core.a_2 controller) {
                        if (listener != null) {
                            listener.onShow();
                        }
                    }

                    @Override
                    public void onRemoved(com.app.hubert.guide.core.a_2 controller) {
                        // The shared controller is cleared first, then the anchor window is
                        // removed at once, and only then is the listener told.
                        setCurrentController(null);
                        windowManager.removeViewImmediate(frameLayout);
                        if (listener != null) {
                            listener.onDismiss();
                        }
                    }
                }).setOnPageChangedListener(page -> removeHighlightBlur()).show();

        // Marked false only after show() returns, so a later call with the same key stops at the
        // stored-flag check.
        setCurrentController(guideController);
        MmkvStorage.getInstance().putBoolean(key, false);
    }

    public interface GuideListener {
        void onShow();

        void onDismiss();
    }

    /**
     * Adds a dismiss hook to the base tip; showGuideOverlay fills it and the click handlers of
     * subclasses call it to close the guide.
     */
    public static class GuideTip extends K2.a_2 {
        public OnDismissListener dismissListener;

        public GuideTip(int layoutId, int shape)  {
            super(layoutId, shape);
        }

        public GuideTip(int layoutId, int shape, int offset) {
            super(layoutId, shape, offset);
        }

        public OnDismissListener getDismissListener() {
            return dismissListener;
        }

        public void setDismissListener(OnDismissListener dismissListener) {
            this.dismissListener = dismissListener;
        }


        public interface OnDismissListener {
            void dismiss();
        }
    }

}
