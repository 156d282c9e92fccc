// Stand-in for AndroidUtilCode's ToastUtils (AAR, not served here): an android.widget.Toast shown on the main
// thread, replacing the one before. getDefaultMaker() is the shared style (gravity, background colour or
// resource, text colour) every later toast uses. showShort/showLong take a text or a string resource.
package com.blankj.utilcode.util;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.TextView;
import android.widget.Toast;

/**
 * One shared maker holds the style and one current toast, which is cancelled before the next is
 * shown on the main thread; with no background or text colour set the platform's plain toast is
 * used, else a padded, centred 14sp TextView.
 */
public final class ToastUtils {

    private static final ToastUtils DEFAULT_MAKER = new ToastUtils();
    private static Toast sToast;

    private int gravity = -1;
    private int xOffset;
    private int yOffset;
    private Integer bgColor;
    private int bgResource = -1;
    private Integer textColor;

    public static ToastUtils getDefaultMaker() {
        return DEFAULT_MAKER;
    }

    public ToastUtils setGravity(int gravity, int xOffset, int yOffset) {
        this.gravity = gravity;
        this.xOffset = xOffset;
        this.yOffset = yOffset;
        return this;
    }

    public ToastUtils setBgColor(int color) {
        this.bgColor = color;
        return this;
    }

    public ToastUtils setBgResource(int resId) {
        this.bgResource = resId;
        return this;
    }

    public ToastUtils setTextColor(int color) {
        this.textColor = color;
        return this;
    }

    public static void showShort(CharSequence text) {
        show(text, Toast.LENGTH_SHORT);
    }

    public static void showShort(int resId) {
        show(Utils.getApp().getText(resId), Toast.LENGTH_SHORT);
    }

    public static void showLong(CharSequence text) {
        show(text, Toast.LENGTH_LONG);
    }

    public static void showLong(int resId) {
        show(Utils.getApp().getText(resId), Toast.LENGTH_LONG);
    }

    private static void show(CharSequence text, int duration) {
        ThreadUtils.runOnUiThread(() -> {
            if (sToast != null) sToast.cancel();
            sToast = DEFAULT_MAKER.make(Utils.getApp(), text == null ? "null" : text, duration);
            sToast.show();
        });
    }

    private Toast make(Context context, CharSequence text, int duration) {
        Toast toast;
        if (bgColor == null && bgResource == -1 && textColor == null) {
            toast = Toast.makeText(context, text, duration);
        } else {
            TextView view = new TextView(context);
            int padH = SizeUtils.dp2px(16), padV = SizeUtils.dp2px(10);
            view.setPadding(padH, padV, padH, padV);
            view.setGravity(Gravity.CENTER);
            view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            view.setText(text);
            if (bgResource != -1) view.setBackgroundResource(bgResource);
            else if (bgColor != null) view.setBackgroundColor(bgColor);
            if (textColor != null) view.setTextColor(textColor);
            toast = new Toast(context);
            toast.setView(view);
            toast.setDuration(duration);
        }
        if (gravity != -1) toast.setGravity(gravity, xOffset, yOffset);
        return toast;
    }
}
