/*
 * A WebView that builds itself on a wrapped context and can show its own loading bar. Every
 * constructor passes the context through wrapContext, and only the two-argument constructor also
 * calls ActivityInitializer.init, using the original context. updateProgress creates a horizontal
 * ProgressBar the first time it is needed, adds it as a child of this WebView, and then shows or
 * hides it by progress value.
 */
package com.obvenex.core.widget;

import app.support.ActivityInitializer;
import common.CollectionUtils;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Build;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import dev.utils.app.SizeUtils;

/**
 * detail: 自定义 WebView
 */
public class CustomWebView extends WebView {

    public ProgressBar progressBar;

    public CustomWebView(@NonNull Context context) {
        super(wrapContext(context));
    }

    public CustomWebView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(wrapContext(context), attrs);
        ActivityInitializer.init(context);
    }

    public CustomWebView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(wrapContext(context), attrs, defStyleAttr);
    }

    public CustomWebView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(wrapContext(context), attrs, defStyleAttr, defStyleRes);
    }

    public CustomWebView(
        @NonNull Context context,
        @Nullable AttributeSet attrs,
        int defStyleAttr,
        boolean privateBrowsing
    ) {
        super(wrapContext(context), attrs, defStyleAttr, privateBrowsing);
    }

    public static Context wrapContext(Context context) {
        // Below API 23 (M), the view is built on a configuration context made from a blank
        // Configuration instead of the caller's context. From M onward the context is used
        // unchanged.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return context.createConfigurationContext(new Configuration());
        }
        return context;
    }

    public void updateProgress(int progress) {
        // 第一次调用時对象为空 创建对象
        if (CollectionUtils.isEmpty(progressBar)) {
            // The horizontal style draws a bar rather than a spinner. Its height is fixed at 10dp,
            // converted to pixels by SizeUtils.
            progressBar = new ProgressBar(this.getContext(), null, android.R.attr.progressBarStyleHorizontal);
            // 重新设置宽度
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, SizeUtils.dipConvertPx(10.0F));
            progressBar.setLayoutParams(params);
            progressBar.setProgress(progress);
            // The bar is added as a direct child of this WebView.
            this.addView(progressBar);
        }
        progressBar.setProgress(progress);
        // Any value of 100 or more hides the bar. A lower value, for example 40 at the start of a
        // new load, makes it visible again.
        progressBar.setVisibility(progress >= 100 ? GONE : VISIBLE);
    }
}
