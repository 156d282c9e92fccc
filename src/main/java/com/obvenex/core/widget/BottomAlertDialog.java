/*
 * Shows a full-width sheet pinned to the bottom of the screen, holding a list of text rows built
 * at runtime and a cancel label. initView inflates the layout once, in the constructor.
 * setItemColors and then setItems fill the custom area, and colors are read as each row is built.
 * show plays a slide-in animation on the content view. The cancel label plays the exit animation,
 * whose end listener dismisses the dialog. Both animations are loaded lazily and cached in fields,
 * so each dialog reuses one instance of each.
 */
package com.obvenex.core.widget;

import common.CollectionUtils;

import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.obvenex.core.R;

import dev.utils.app.ScreenUtils;
import dev.utils.app.SizeUtils;

import java.util.Objects;

/**
 * 底部的提示弹框
 *
 */
public class BottomAlertDialog extends Dialog {

    /**
     * Loaded and cached by getEnterAnimation; null until the first show.
     */
    public Animation enterAnimation;

    public Animation exitAnimation;

    public View contentView;

    public LinearLayout customLayout;

    public TextView cancelText;

    /**
     * Per-row text colors indexed by item position; read only while setItems builds rows, so set
     * them before calling setItems.
     */
    public int[] itemColors;

    public BottomAlertDialog(@NonNull Context context) {
        super(context, R.style.AlertDialogTheme);
        initView();
    }

    /**
     * Only starts the animation; the dismiss happens later, from the listener attached in
     * getExitAnimation.
     */
    public void startExitAnimation() {
        contentView.startAnimation(getExitAnimation());
    }

    @Override
    public void cancel() {
        super.cancel();
    }

    /**
     * Falls back to black when no colors are set or the position is outside the array. With two
     * colors, position 1 gives the second color and position 2 gives black.
     */
    public final int getItemColor(int position) {
        if (CollectionUtils.isEmpty(itemColors)) {
            return getContext().getResources().getColor(R.color.black);
        } else {
            if (position > -1 && position < itemColors.length) {
                return itemColors[position];
            }
            return getContext().getResources().getColor(R.color.black);
        }
    }

    public final Animation getEnterAnimation() {
        if (enterAnimation == null) {
            enterAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.push_bottom_in);
        }
        return enterAnimation;
    }

    public final void initView() {
        Objects.requireNonNull(getWindow()).setGravity(Gravity.BOTTOM);
        // Inflated with a null parent, so layout params only exist once setContentView runs; the
        // width change below depends on that order.
        contentView = LayoutInflater.from(getContext()).inflate(R.layout.view_bottom_alert_dialog, null);
        setContentView(contentView);
        // Stretches the sheet to the full screen width.
        contentView.getLayoutParams().width = ScreenUtils.getScreenWidth();
        cancelText = contentView.findViewById(R.id.text_cancel);
        customLayout = contentView.findViewById(R.id.layout_custom);
        cancelText.setOnClickListener(v -> startExitAnimation());
        // An outside touch cancels straight away, so that path skips the exit animation.
        setCanceledOnTouchOutside(true);
    }

    public final Animation getExitAnimation() {
        if (exitAnimation == null) {
            exitAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.push_bottom_out);
            exitAnimation.setAnimationListener(new Animation.AnimationListener() {

                @Override
                public void onAnimationStart(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    // Dismissal is posted 10 ms later instead of running inside the animation
                    // callback.
                    new Handler().postDelayed(BottomAlertDialog.this::dismiss, 10);
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });
        }
        return exitAnimation;
    }

    public void setCancelTextColor(int color) {
        cancelText.setTextColor(color);
    }


    /**
     * Appends one 55dp row per item, with a divider between rows and none after the last, so three
     * items add five children. Calling it again adds to the existing rows, and an empty array adds
     * nothing. A row tap reports the item and its index but does not dismiss the dialog.
     */
    public void setItems(String[] items, ItemClickListener itemClickListener) {
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, SizeUtils.dipConvertPx(55.0F));
        lp.gravity = Gravity.CENTER;
        int length = items.length;
        int lastPosition = length - 1;
        for (int i = 0; i < length; i++) {
            final String item = items[i];
            final int position = i;
            TextView textView = new TextView(getContext());
            textView.setText(item);
            textView.setGravity(Gravity.CENTER);
            textView.setTextColor(getItemColor(position));
            textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getContext().getResources().getDimension(R.dimen.text_middle));
            textView.setOnClickListener(view -> {
                if (CollectionUtils.isNotNull(itemClickListener)) {
                    itemClickListener.onItemClick(item, position);
                }
            });
            customLayout.addView(textView, lp);
            LinearLayout.LayoutParams lineLayoutParams;
            if (position != lastPosition) {
                View line = new View(getContext());
                lineLayoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) getContext().getResources().getDimension(R.dimen.line_height));
                line.setBackgroundResource(R.color.line_color);
                customLayout.addView(line, lineLayoutParams);
            }
        }
    }

    public void setItemColors(int[] itemColors) {
        this.itemColors = itemColors;
    }

    /*******************************自定义实现接口********************************/

    public interface ItemClickListener {
        void onItemClick(String item, int position);
    }

    @Override
    public void show() {
        // The window is shown first, then the content view starts its enter animation.
        super.show();
        contentView.startAnimation(getEnterAnimation());
    }

}
