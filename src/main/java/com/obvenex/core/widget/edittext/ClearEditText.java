/*
 * Adds an end-side clear icon to an edit text that appears only while the field has focus and
 * holds text. The view registers itself as its own focus and text listener, so focus changes and
 * edits both re-evaluate the icon. A tap released over the right drawable area empties the field
 * and notifies an optional listener.
 */
package com.obvenex.core.widget.edittext;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;

import com.obvenex.core.R;

/**
 * detail: 带清除图标的编辑框 {@link androidx.appcompat.widget.AppCompatEditText}
 */
public class ClearEditText extends AppCompatEditText implements View.OnFocusChangeListener, TextWatcher {

    public Drawable clearDrawable;

    /**
     * Mirrors the latest focus state so that text changes can decide whether the icon should show.
     */
    public boolean focused;

    public OnClearListener clickListener;

    public ClearEditText(Context context) {
        this(context, null);
        initClearIcon();
    }

    public ClearEditText(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.editTextStyle);
        initClearIcon();
    }

    public ClearEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initClearIcon();
    }


    public void setOnClickTextListener(OnClearListener listener) {
        this.clickListener = listener;
    }

    private void initClearIcon() {
        // An end drawable given in the layout becomes the clear icon; otherwise the default
        // resource is used.
        clearDrawable = getCompoundDrawables()[2];
        if (clearDrawable == null)//设置图标
            clearDrawable = getResources().getDrawable(R.mipmap.ic_edit_clear_drak);

        setOnFocusChangeListener(this);
        addTextChangedListener(this);
    }

    public void updateFocus(boolean hasFocus) {
        focused = hasFocus;
        if (hasFocus) {
            // Gaining focus shows the icon only for non-empty text, while losing focus always
            // hides it.
            setClearIconVisible(getText().length() > 0);
        } else {
            setClearIconVisible(false);
        }
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        updateFocus(hasFocus);
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Edits made while unfocused leave the icon as it is.
        if (focused)
            setClearIconVisible(s.length() > 0);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void afterTextChanged(Editable s) {


    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) {
            Drawable drawableRight = getCompoundDrawables()[2];
            if (drawableRight != null) {
                // The hit zone runs from the drawable's left edge to the inner edge of the right
                // padding; with width 500, total right padding 80 and right padding 20, x must
                // fall between 420 and 480.
                if (event.getX() > getWidth() - getTotalPaddingRight() && event.getX() < (getWidth() - getPaddingRight())) {
                    // Clearing the text fires onTextChanged, which hides the icon while the field
                    // has focus.
                    setText("");
                    if (clickListener != null)
                        clickListener.onClear();
                }
            }
        }
        // The event is still passed on, so normal cursor and focus handling continue after a
        // clear.
        return super.onTouchEvent(event);
    }

    /**
     * 设置默认清除图标
     *
     * @param id 资源id
     */
    public void setClearDrawable(int id) {
        // Only replaces the stored icon; it is shown at the next visibility update.
        clearDrawable = getResources().getDrawable(id);
    }

    /**
     * 设置清除图标的显示与隐藏，调用setCompoundDrawablesRelativeWithIntrinsicBounds为EditText绘制上去
     *
     * @param visible 是否显示
     */
    public void setClearIconVisible(boolean visible) {
        Drawable right = visible ? clearDrawable : null;
        // The start, top and bottom drawables are kept, and only the end slot is swapped.
        setCompoundDrawablesRelativeWithIntrinsicBounds(getCompoundDrawablesRelative()[0], getCompoundDrawablesRelative()[1], right, getCompoundDrawablesRelative()[3]);
    }

    public interface OnClearListener {

        public void onClear();
    }

}
