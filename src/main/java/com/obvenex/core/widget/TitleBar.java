/*
 * Builds a fixed app title bar as a FrameLayout from XML attributes: a centered single-line title
 * plus optional left and right views. The constructor reads the styled attributes into fields and
 * recycles them. initViews then creates the children in a set order: title, then left, then right,
 * so the side views are added later and sit above the title. On each side an icon takes priority,
 * text is read only when no icon is given, and with neither the side view stays null. The setters
 * later change only the view type that side actually holds.
 */
package com.obvenex.core.widget;

import app.util.StringUtils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.obvenex.core.R;

import dev.utils.app.SizeUtils;

import app.support.ColorUtils;

/**
 * APP公用标题栏
 *
 */
public class TitleBar extends FrameLayout {

    public String titleText;

    public Drawable leftIcon;

    public Drawable rightIcon;

    public View leftView;

    public View rightView;

    /**
     * Resolved color value, defaulting to white.
     */
    public int titleBackground;

    /**
     * Defaults to color_222222 and overrides the black set earlier in getTitleText.
     */
    public int titleTextColor;

    public String rightText;

    public String leftText;

    public TextView titleTextView;

    public TitleBar(@NonNull Context context) {
        this(context, null);
    }

    public TitleBar(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TitleBar(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        TypedArray typedArray = null;
        try {
            typedArray = context.obtainStyledAttributes(attrs, R.styleable.TitleBar);
            titleText = typedArray.getString(R.styleable.TitleBar_titleText);
            leftIcon = typedArray.getDrawable(R.styleable.TitleBar_leftIcon);
            rightIcon = typedArray.getDrawable(R.styleable.TitleBar_rightIcon);

            titleBackground = typedArray.getColor(R.styleable.TitleBar_titleBackground, ColorUtils.getColor(R.color.white));
            titleTextColor = typedArray.getColor(R.styleable.TitleBar_titleTextColor,getResources().getColor(R.color.color_222222));
            // Text for a side is read only when that side has no icon, so an icon wins when both
            // attributes are set.
            if (leftIcon == null) {
                leftText = typedArray.getString(R.styleable.TitleBar_leftText);
            }
            if (rightIcon == null) {
                rightText = typedArray.getString(R.styleable.TitleBar_rightText);
            }

        } finally {
            // Recycled in finally so the TypedArray is released even if reading an attribute
            // throws.
            if (null != typedArray) typedArray.recycle();
        }

        // Runs after every field is read, since the child views are built from them.
        initViews();
    }

    public final void initViews() {
        // Keeps the bar at least 44dp tall; the children fill its height through MATCH_PARENT.
        setMinimumHeight(SizeUtils.dipConvertPx(44.0F));
        setBackgroundColor(titleBackground);
        // The title is added first so it stays beneath the left and right views in drawing order.
        initTitleText();
        addLeftView();
        addRightView();
    }


    public View getLeftView() {
        return leftView;
    }

    public View getRightView() {
        return rightView;
    }

    /**
     * Same id given to the left view in addLeftView, for lookups and click handling by id.
     */
    public int getTitleLeftId() {
        return R.id.title_left;
    }

    /**
     * Same id given to the right view in addRightView.
     */
    public int getTitleRightId() {
        return R.id.title_right;
    }


    /**
     * 初始化标题
     */
    public final void initTitleText() {
        //titleText
        getTitleText();

    }

    public final void addLeftView() {
        // Icon case: 6dp padding on all sides.
        if (leftIcon != null) {
            leftView = new ImageView(getContext());
            ((ImageView) leftView).setImageDrawable(leftIcon);
            int leftPadding = SizeUtils.dipConvertPx(6.0F);
            leftView.setPadding(leftPadding, leftPadding, leftPadding, leftPadding);
        }

        // Text case runs only when no icon view was made and leftText is non-empty. It uses 12dp
        // horizontal padding and no vertical padding, since the view fills the bar height.
        if (leftView == null && !StringUtils.isEmpty(leftText)) {
            leftView = new TextView(getContext());
            ((TextView) leftView).setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.text_middle));
            ((TextView) leftView).setGravity(Gravity.CENTER);
            ((TextView) leftView).setTextColor(getResources().getColor(R.color.black));
            ((TextView) leftView).setText(leftText);
            int leftPadding = SizeUtils.dipConvertPx(12.0F);
            leftView.setPadding(leftPadding, 0, leftPadding, 0);
        }


        // Anchored at the start by FrameLayout's default gravity; nothing is added when there is
        // neither an icon nor text.
        if (leftView != null) {
            leftView.setId(R.id.title_left);
            LayoutParams lp = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
            addView(leftView, lp);
        }

    }

    @SuppressLint("ResourceType")
    public final void addRightView() {
        // Mirrors addLeftView, but with 12dp icon padding, 14dp gray text and END gravity, so the
        // view sits at the right edge.
        if (rightIcon != null) {
            rightView = new ImageView(getContext());
            ((ImageView) rightView).setImageDrawable(rightIcon);
            int rightPadding = SizeUtils.dipConvertPx(12.0F);
            rightView.setPadding(rightPadding, rightPadding, rightPadding, rightPadding);
        }

        if (rightView == null && !StringUtils.isEmpty(rightText)) {
            rightView = new TextView(getContext());
            ((TextView) rightView).setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
            ((TextView) rightView).setGravity(Gravity.CENTER);
            ((TextView) rightView).setTextColor(getResources().getColor(R.color.color_666666));
            ((TextView) rightView).setText(rightText);
            int rightPadding = SizeUtils.dipConvertPx(12.0F);
            rightView.setPadding(rightPadding, 0, rightPadding, 0);
        }


        if (rightView != null) {
            rightView.setId(R.id.title_right);
            LayoutParams lp = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
            lp.gravity = Gravity.END;
            addView(rightView, lp);
        }
    }

    /**
     * Creates the title view on the first call and returns that same view afterwards, so
     * initTitleText and setTitleText share one instance.
     */
    public TextView getTitleText() {
        if (titleTextView == null) {
            titleTextView = new TextView(getContext());
            titleTextView.setId(R.id.title_text);
            titleTextView.setCompoundDrawablePadding(SizeUtils.dipConvertPx(8.0F));
            titleTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.text_title));
            titleTextView.setGravity(Gravity.CENTER);
            titleTextView.setTextColor(getResources().getColor(R.color.black));
            titleTextView.setText(titleText);
            // Overrides the black color set just above with the attribute value.
            titleTextView.setTextColor(titleTextColor);
            titleTextView.setMaxLines(1);
            titleTextView.setSingleLine();
            titleTextView.setEllipsize(TextUtils.TruncateAt.END);
            LayoutParams lp = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
            lp.gravity = Gravity.CENTER;
            // 40dp margins on both sides keep the centered title clear of the side views; a longer
            // title is cut to one line with an ellipsis at the end.
            lp.leftMargin = SizeUtils.dipConvertPx(40.0F);
            lp.rightMargin = SizeUtils.dipConvertPx(40.0F);
            addView(titleTextView, lp);
        }
        return titleTextView;
    }

    /**
     * Ignored unless the left side was built as an image; a text-only left side keeps its text.
     */
    public void setLeftIcon(Drawable drawable) {
        if (leftView != null && leftView instanceof ImageView)
            ((ImageView) leftView).setImageDrawable(drawable);
    }

    public void setLeftIcon(int resId) {
        if (leftView != null && leftView instanceof ImageView)
            ((ImageView) leftView).setImageResource(resId);
    }

    /**
     * Ignored unless the left side is a TextView, which happens only when no left icon was given.
     */
    public void setLeftText(String leftText) {
        if (leftView != null && leftView instanceof TextView)
            ((TextView) leftView).setText(leftText);
    }

    public void setRightIcon(Drawable drawable) {
        if (rightView != null && rightView instanceof ImageView)
            ((ImageView) rightView).setImageDrawable(drawable);
    }

    public void setRightIcon(int resId) {
        if (rightView != null && rightView instanceof ImageView)
            ((ImageView) rightView).setImageResource(resId);
    }

    public void setRightText(String rightText) {
        if (rightView != null && rightView instanceof TextView) {
            ((TextView) rightView).setText(rightText);
        }
    }

    /**
     * Needs a right view to exist; it is null when neither rightIcon nor rightText was set.
     */
    public void setRightTextEnable(boolean enable){
        rightView.setEnabled(enable);
    }

    public void setRightViewTextColor(int textColor) {
        if (rightView != null && rightView instanceof TextView) {
            ((TextView) rightView).setTextColor(textColor);
        }
    }


    /**
     * Works at any time after construction, since the constructor always creates titleTextView.
     */
    public void setTitleText(String titleText) {
        titleTextView.setText(titleText);
    }

}
