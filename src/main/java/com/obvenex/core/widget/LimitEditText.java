/*
 * An edit box that limits input by width, where characters below 128 count 1 and all others count
 * 2. It can also limit plain length, and can drop newline-only input and emoji. The constructor
 * reads both limits from attributes, defaulting to -1, and builds the width filter only when the
 * width limit is positive. Every setter rebuilds the whole filter array from the current fields
 * through getInputFilter. After each change, a text watcher reports the measured width to
 * TextLengthListener. CharWidthFilter calls OverrunCharacterListener when input goes over the
 * width limit. While the text can scroll, touches stop the parent from intercepting.
 */
package com.obvenex.core.widget;

import common.CollectionUtils;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.obvenex.core.R;
import com.obvenex.core.widget.edittext.ClearEditText;

import text.SimpleTextWatcher;
import inputfilter.EmojiFilter;

import java.util.ArrayList;
import java.util.List;

public class LimitEditText extends ClearEditText {
    /**
     * This is the width budget used by CharWidthFilter. A value of -1 means no width limit was
     * set.
     */
    public int limitCharNumber;
    /**
     * A value of -1 means no LengthFilter. setMaxLength only accepts positive values, so once a
     * length is set it cannot be cleared.
     */
    public int maxLength;
    public CharWidthFilter charWidthFilter;
    public LineFeedFilter lineFeedFilter;
    public EmojiFilter emojiFilter;

    public OverrunCharacterListener overrunListener;
    public TextLengthListener textLengthListener;

    public LimitEditText(Context context) {
        this(context, null);
    }

    public LimitEditText(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.editTextStyle);
    }

    public LimitEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray a = null;
        try {
            a = context.obtainStyledAttributes(attrs, R.styleable.LimitEditText);
            limitCharNumber = a.getInteger(R.styleable.LimitEditText_limit_char_number, -1);
            maxLength = a.getInteger(R.styleable.LimitEditText_limit_max_length, -1);
        } finally {
            if (CollectionUtils.isNotEmpty(a)) {
                a.recycle();
            }
        }
        if (limitCharNumber > 0) {
            charWidthFilter = new CharWidthFilter(limitCharNumber);
        }
        setFilters(getInputFilter());
        this.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                // Reports only when both the listener and the width filter exist. The value is the
                // width, not the char count: for example, "ab中" reports 4.
                if (CollectionUtils.isNotEmpty(textLengthListener) && CollectionUtils.isNotEmpty(charWidthFilter)) {
                    textLengthListener.onLengthChanged(charWidthFilter.measureWidth(s.toString()));
                }
            }
        });
    }

    /**
     * Filters always run in this order: width, line feed, emoji, then length. Each call builds a
     * fresh array, and setFilters replaces the previous one.
     */
    private InputFilter[] getInputFilter() {
        List<InputFilter> inputFilters = new ArrayList<>();
        if (charWidthFilter != null) inputFilters.add(charWidthFilter);
        if (lineFeedFilter != null) inputFilters.add(lineFeedFilter);
        if (emojiFilter != null) inputFilters.add(emojiFilter);
        if (maxLength != -1) inputFilters.add(new InputFilter.LengthFilter(maxLength));
        return inputFilters.toArray(new InputFilter[inputFilters.size()]);
    }

    public final boolean isContentScrollable() {
        final int verticalScrollOffset = getScrollY();
        // This is the layout height minus the visible content height. For example, a 500px layout
        // in a 300px view with 20px top and bottom padding gives 500 - 260 = 240.
        final int verticalScrollRange = getLayout().getHeight()
            - (getHeight() - getCompoundPaddingTop() - getCompoundPaddingBottom());
        if (verticalScrollRange == 0) return false;
        // The text counts as scrollable if it is scrolled at all or is not yet at the bottom. When
        // content is shorter than the view the range is negative, for example -50, so both tests
        // fail at offset 0.
        return verticalScrollOffset > 0 || verticalScrollOffset < verticalScrollRange - 1;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // While the text can scroll, the parent is asked not to steal the gesture. Otherwise the
        // parent may intercept it again.
        if (isContentScrollable())
            getParent().requestDisallowInterceptTouchEvent(true);
        else
            getParent().requestDisallowInterceptTouchEvent(false);
        return super.onTouchEvent(event);
    }

    public void setEmojiFilter(boolean open) {
        emojiFilter = open ? new EmojiFilter() : null;
        setFilters(getInputFilter());
    }

    /**
     * A number of 0 or less is ignored, and the current width filter stays in place.
     */
    public void setLimitNumber(int number) {
        if (number > 0) {
            limitCharNumber = number;
            charWidthFilter = new CharWidthFilter(limitCharNumber);
            setFilters(getInputFilter());
        }
    }

    public void setLineFeedFilter(boolean open) {
        lineFeedFilter = open ? new LineFeedFilter() : null;
        setFilters(getInputFilter());
    }

    public void setMaxLength(int length) {
        if (length > 0) {
            maxLength = length;
            setFilters(getInputFilter());
        }
    }

    public void setOverrunCharacterListener(OverrunCharacterListener listener) {
        overrunListener = listener;
    }

    public void setTextLengthListener(TextLengthListener listener) {
        textLengthListener = listener;
    }

    public class CharWidthFilter implements InputFilter {
        public int maxWidth;

        public CharWidthFilter(int maxWidth) {
            this.maxWidth = maxWidth;
        }

        /**
         * Each char below 128 adds 1 and every other char adds 2. An emoji stored as a surrogate
         * pair therefore counts 4.
         */
        public int measureWidth(CharSequence source) {
            if (source == null) return 0;
            int width = 0;
            for (int i = 0; i < source.length(); i++) {
                char item = source.charAt(i);
                if (item < 128) {
                    width += 1;
                } else {
                    width += 2;
                }
            }
            return width;
        }

        /**
         * Returns the longest prefix that fits, stopping at the first char that goes over. For
         * example, maxWidth 3 and "a中b" give widths 1, 3, 4, so the result is "a中".
         */
        public final CharSequence truncate(CharSequence src, int maxWidth) {
            int width = 0;
            int i = 0;
            for (; i < src.length(); i++) {
                int c = src.charAt(i);
                if (c < 128) {
                    width += 1;
                } else {
                    width += 2;
                }
                if (maxWidth < width) return src.subSequence(0, i);
            }
            return src;
        }

        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            if (CollectionUtils.isEmpty(source)) return null;
            int added = measureWidth(source);
            // The width of the existing text, minus the number of replaced chars (dend - dstart).
            int destLen = dest.length() == 0 ? 0 : measureWidth(dest) - (dend - dstart);
            // If the existing text already fills the budget, for example width 10 of 10, the input
            // is dropped with "" and the overrun listener fires.
            if (destLen >= maxWidth) {
                if (overrunListener != null) overrunListener.onOverrun();
                return "";
            }
            // The listener also fires when only part of the input will fit.
            if (destLen + added > maxWidth && overrunListener != null)
                overrunListener.onOverrun();
            if (dest.length() == 0 && destLen + added <= maxWidth) return null;
            // With an empty field, the input is cut to the full budget. For example, maxWidth 4
            // and a paste of "abc中" (width 5) leave "abc".
            if (dest.length() == 0 && destLen + added > maxWidth) return truncate(source, maxWidth);
            // For example, existing width 6 with maxWidth 10 and input "中中中" (width 6) is cut to
            // width 4, leaving "中中".
            if (destLen + added > maxWidth) return truncate(source, maxWidth - destLen);
            return null;
        }
    }

    public class LineFeedFilter implements InputFilter {
        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend
        ) {
            // Only input that is exactly one newline is dropped. Longer input containing newlines
            // passes through.
            if (source.toString().contentEquals("\n")) return "";
            return null;
        }
    }

    public interface OverrunCharacterListener {
        void onOverrun();
    }

    public interface TextLengthListener {
        void onLengthChanged(int length);
    }
}
