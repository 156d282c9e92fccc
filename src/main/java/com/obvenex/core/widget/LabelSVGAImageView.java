/*
 * An SVGAImageView that swaps places with an optional placeholder view. showAnimation hides the
 * placeholder, shows this view and calls z(). showHolder shows the placeholder, hides this view
 * and calls F(). The placeholder is set through setHolder and may be null, in which case only this
 * view's own visibility changes. The constructors declare the same checked exceptions as the
 * superclass.
 */
package com.obvenex.core.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.opensource.svgaplayer.SVGAImageView;

import java.net.MalformedURLException;
import java.security.NoSuchAlgorithmException;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * detail: 自定义 SVGAImageView
 */
public class LabelSVGAImageView extends SVGAImageView {

    // 占位 View，显示后即进行隐藏
    public View holder;

    public LabelSVGAImageView(@NonNull Context context) throws MalformedURLException, NoSuchAlgorithmException {
        this(context, null);
    }

    public LabelSVGAImageView(@NonNull Context context, @Nullable AttributeSet attrs) throws MalformedURLException,
                                                                                             NoSuchAlgorithmException {
        // Passes -1 as defStyleAttr to the three-argument constructor.
        this(context, attrs, -1);
    }

    public LabelSVGAImageView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) throws MalformedURLException,
                                                                                                               NoSuchAlgorithmException {
        super(context, attrs, defStyleAttr);
    }

    /**
     * 显示动画
     */
    public void showAnimation() {
        if (holder != null) holder.setVisibility(GONE);
        setVisibility(VISIBLE);
        z();
    }

    /**
     * 显示占位
     */
    public void showHolder() {
        if (holder != null) holder.setVisibility(VISIBLE);
        setVisibility(GONE);
        F();
    }

    /**
     * 设置占位 View
     *
     * @param holder
     */
    public void setHolder(View holder) {
        this.holder = holder;
    }
}
