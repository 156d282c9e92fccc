/*
 * Shows a bottom-anchored, full-width text entry dialog that enables its confirm button only while
 * the typed length lies within a minimum and a maximum. The constructor clamps the limits,
 * configures the window, and then calls initView to inflate and fill the views. It then calls
 * bindListeners to hook up the length listener, so both calls depend on the fields set just before
 * them. Every length change reported by LimitEditText recolours and enables or disables the
 * confirm icon and redraws the counter. Confirming hands the raw text to InputCallback and
 * dismisses the dialog.
 */
package com.obvenex.core.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import common.CollectionUtils;
import app.support.ColorUtils;
import app.ui.ViewClicks;

import com.obvenex.core.R;

import java.util.Locale;

public class LimitEditDialog extends Dialog implements View.OnClickListener {
    public TextView titleView;
    public ImageView confirmButton;
    public LimitEditText input;
    public ImageView closeButton;
    public TextView limitCounter;

    public InputCallback callback;
    public final int defaultMinLength = 0;
    public final int defaultMaxLength = 2;
    public int currentCount;

    // 以下属性由外部传入
    public String hint;
    public String title;
    public int maxLength;
    public int minLength;
    public int textLength;

    public LimitEditDialog(@NonNull Context context, int minLength, int maxLength) {
        this(context, "", "", minLength, maxLength);
    }

    public LimitEditDialog(@NonNull Context context, String title, String hint, int minLength, int maxLength) {
        super(context, R.style.AlertDialogTheme);

        // A negative minimum becomes 0 and any maximum below 2 becomes 2, so (-1, 1) ends up as
        // (0, 2).
        if (minLength < 0) {
            minLength = defaultMinLength;
        }
        if (maxLength < defaultMaxLength) {
            maxLength = defaultMaxLength;
        }
        this.title = title;
        this.hint = hint;
        this.minLength = minLength;
        this.maxLength = maxLength;
        setCancelable(true);
        setCanceledOnTouchOutside(true);
        // Pins the window to the bottom edge at full width with no decor padding, using the
        // DialogAnimationBottom style.
        Window window = getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = window.getAttributes();//获取window的LayoutParams
        window.setWindowAnimations(R.style.DialogAnimationBottom);
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;//宽度全屏
        window.setAttributes(lp);

        initView();
        bindListeners();
    }

    public final void initView() {
        this.setContentView(R.layout.dialog_common_edit_text);
        titleView = findViewById(R.id.tv_title);
        titleView.setText(title);
        confirmButton = findViewById(R.id.iv_confirm);
        input = findViewById(R.id.et_content);
        // The same maxLength that gates the confirm button is passed to the input as its own
        // limit.
        input.setLimitNumber(maxLength);
        input.setHint(hint);
        limitCounter = findViewById(R.id.tv_content_limit);
        // Starts the counter at zero, for example "0/10" when maxLength is 20.
        updateCounter(0);
        closeButton = findViewById(R.id.iv_close);
        // 延迟显示输入键盘
        input.postDelayed(() -> KeyBoardUtils.openKeyboard(input), 100);
    }

    @Override
    public void setTitle(int titleId) {
        setTitleText(getContext().getResources().getString(titleId));
    }

    public void setInputText(String message) {
        input.setText(message);
        // Puts the cursor after the last character.
        input.setSelection(input.length());
    }

    public void setHint(int hintId) {
        setHint(getContext().getResources().getString(hintId));
    }

    public void setHint(String hint) {
        this.hint = hint;
        input.setHint(hint);
    }

    public void setLineFeedBlocked(boolean blocked) {
        input.setLineFeedFilter(blocked);
    }

    public final void bindListeners() {
        ViewClicks.throttleClicksDefault(this, confirmButton);

        input.setTextLengthListener(textLength -> {
            this.textLength = input.getText().toString().length();
            this.currentCount = textLength;
            // Both bounds are inclusive: with min 0 and max 20, lengths 0 through 20 enable
            // confirm and 21 disables it.
            if (textLength >= minLength && textLength <= maxLength) {
                confirmButton.setImageResource(R.mipmap.ic_ok_main);
                confirmButton.setEnabled(true);
            } else {
                confirmButton.setImageResource(R.mipmap.ic_ok_gray);
                confirmButton.setEnabled(false);
            }
            updateCounter(textLength);
        });

        closeButton.setOnClickListener(v -> dismiss());
    }

    public void setCallback(InputCallback callback) {
        this.callback = callback;
    }

    public void setTitleText(String title) {
        this.title = title;
        this.titleView.setText(title);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.iv_confirm) {
            // When CollectionUtils.isNotEmpty does not accept the callback, tapping confirm
            // neither reports the text nor dismisses.
            if (CollectionUtils.isNotEmpty(this.callback)) {
                this.callback.onConfirm(input.getText().toString());
                this.dismiss();
            }
        }
    }

    public final void updateCounter(int textLength) {
        // Both numbers are halved with integer division, so textLength 7 with maxLength 20 shows
        // "3/10". The colour switches to color_ff5b5b once textLength reaches maxLength.
        String content = String.format(Locale.ENGLISH,"%d/" + (maxLength / 2), textLength / 2);
        limitCounter.setText(content);
        limitCounter.setTextColor(ColorUtils.getColor(textLength >= maxLength ? R.color.color_ff5b5b : R.color.color_999999));
    }

    public interface InputCallback {
        void onConfirm(String input);
    }
}
