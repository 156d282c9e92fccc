/*
 * Restyles tabs when the selection changes: a listener set up in initAttributes changes text size,
 * colour and weight on the tab's custom-view TextView and on a built-in tab TextView reached by
 * reflection. The static factories inflate layout_custom_tab as a tab's custom view, for plain
 * text, icon plus text, or middle-ellipsized text. Icon tabs are marked by a tag on their
 * ImageView, and for them selection swaps the text for the icon. Sizes and colours come from XML
 * attributes or 14sp and colour-resource defaults. Reflected TextViews are cached by the key that
 * tab.k() returns.
 */
package com.obvenex.core.widget.tablayout;

import common.CollectionUtils;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.TooltipCompat;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.material.tabs.TabLayout;
import com.obvenex.core.R;

import dev.utils.app.SizeUtils;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Map;

/**
 * 一个灵活的TabLayout，支持直接添加文字型、图文型Tab，可控制字体大小和颜色是否加粗，若想要使用更灵活style，自定义style定义在内即可
 *
 */
public class CustomerTabLayout extends TabLayout {

    /* 【字体】 字体大小，颜色、Style */
    public int selectedTextSize;
    public int selectedTextColor;
    /**
     * When false, the selection listener never changes any typeface.
     */
    public boolean selectedBold = true;

    /**
     * Read from the TextAppearance textSize attribute and used only as the selected size when
     * selectedTextSize is 0.
     */
    public int defaultTextSize;
    public int unselectedTextSize;
    public int unselectedTextColor;

    /**
     * Reflected tab TextViews keyed by tab.k(); entries are only ever added, and a failed lookup
     * is not stored, so the next call retries it.
     */
    public Map<Integer, TextView> textViewCache = new HashMap<>();

    public CustomerTabLayout(@NonNull Context context) {
        super(context);
        initAttributes(context, null);
    }

    public CustomerTabLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initAttributes(context, attrs);
    }

    public CustomerTabLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttributes(context, attrs);
    }

    /**
     * The layout's image view is left untagged, so the selection listener treats tabs made here as
     * plain text tabs.
     */
    public static View createTextTab(Activity activity, String text) {
        View tabView = activity.getLayoutInflater().inflate(R.layout.layout_custom_tab, null);
        TextView title = tabView.findViewById(R.id.textview);
        title.setText(text);
        return tabView;
    }

    public static View createIconTab(Activity activity, String text, @DrawableRes int image) {
        View tabView = activity.getLayoutInflater().inflate(R.layout.layout_custom_tab, null);
        ImageView icon = tabView.findViewById(R.id.imageview);
        icon.setImageResource(image);
        // The tag holding the drawable id is the marker the listener checks; any non-null tag
        // makes the tab show only its icon while selected and only its text while unselected.
        icon.setTag(image);
        TextView title = tabView.findViewById(R.id.textview);
        title.setText(text);
        return tabView;
    }


    /**
     * Keeps the title on one line and cuts long text in the middle with an ellipsis instead of
     * wrapping.
     */
    public static View createEllipsizedTextTab(Activity activity, String text) {
        View tabView = activity.getLayoutInflater().inflate(R.layout.layout_custom_tab, null);
        TextView title = tabView.findViewById(R.id.textview);
        title.setSingleLine(true);
        title.setEllipsize(TextUtils.TruncateAt.MIDDLE);
        title.setHorizontallyScrolling(true);
        title.setText(text);
        title.setGravity(Gravity.CENTER);
        return tabView;
    }

    /**
     * After the superclass handles the tab, its tooltip text is cleared, but only on API levels
     * above M; on M and below the call is skipped.
     */
    @Override
    public void e(@NonNull Tab tab) {
        super.e(tab);
        // 去掉 Tab 的长按提示
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.M) {
            TooltipCompat.setTooltipText(tab.view, null);
        }
    }

    /**
     * Returns null when the tab has no custom view; this helper and getTabTextView both look up
     * ids from layout_custom_tab.
     */
    public final ImageView getTabImageView(Tab tab) {
        View tabView = tab.getCustomView();
        if (tabView != null) {
            return tabView.findViewById(R.id.imageview);
        }
        return null;
    }

    public final TextView getTabTextView(Tab tab) {
        View tabView = tab.getCustomView();
        if (tabView != null) {
            return tabView.findViewById(R.id.textview);
        }
        return null;
    }

    /**
     * Checks the cache before using reflection; on failure it prints the stack trace and returns
     * null, and the listener then skips the typeface change for that TextView.
     */
    public final TextView findTabTextView(Tab tab) {
        int key = tab.k();
        TextView textView = textViewCache.get(key);
        if (textView == null) {
            TabLayout.TabView tabView = tab.view;
            try {
                // 通过反射取出 TabView 内部的文字控件
                Field textViewField = TabLayout.TabView.class.getDeclaredField("b");
                textViewField.setAccessible(true);
                textView = (TextView) textViewField.get(tabView);
                textViewCache.put(key, textView);
            } catch (NoSuchFieldException | IllegalAccessException e) {
                e.printStackTrace();
            }
        }
        return textView;
    }

    public final void initAttributes(@NonNull Context context, @Nullable AttributeSet attrs) {
        // Without attrs nothing below is read: colours and sizes take the same defaults as below
        // and selectedBold stays true.
        if (attrs != null) {
            TypedArray ta = null;
            try {
                // The catch below is empty, so if reading fails part way, the remaining fields
                // keep their Java defaults of 0; a zero selectedTextSize then falls back to
                // defaultTextSize in the listener.
                ta = context.obtainStyledAttributes(attrs, R.styleable.CustomerTabLayout);
                selectedTextColor = ta.getColor(
                        R.styleable.CustomerTabLayout_tabSelectedTextColor,
                        getResources().getColor(R.color.color_ffb300)
                );
                unselectedTextColor = ta.getColor(
                        R.styleable.CustomerTabLayout_tabTextColor,
                        getResources().getColor(R.color.color_222222)
                );
                selectedBold = ta.getBoolean(R.styleable.CustomerTabLayout_isSelectedBold, true);
                selectedTextSize = ta.getDimensionPixelSize(
                        R.styleable.CustomerTabLayout_selectedTextSize,
                        SizeUtils.spConvertPx(14.0F)
                );
                unselectedTextSize = ta.getDimensionPixelSize(
                        R.styleable.CustomerTabLayout_unselectedTextSize,
                        SizeUtils.spConvertPx(14.0F)
                );
            } catch (Exception e) {
            } finally {
                // The array is recycled in finally whether or not reading succeeded.
                if (CollectionUtils.isNotNull(ta)) {
                    ta.recycle();
                }
            }

            TypedArray appearance = null;
            try {
                // The same attrs are read a second time against the appcompat TextAppearance
                // styleable to get a plain textSize, falling back to 14sp.
                appearance = context.obtainStyledAttributes(attrs, androidx.appcompat.R.styleable.TextAppearance);
                defaultTextSize = appearance.getDimensionPixelSize(
                        androidx.appcompat.R.styleable.TextAppearance_android_textSize,
                        SizeUtils.spConvertPx(14.0F)
                );
            } catch (Exception e) {
            } finally {
                if (CollectionUtils.isNotNull(appearance)) {
                    appearance.recycle();
                }
            }
        } else {
            selectedTextColor = getResources().getColor(R.color.color_ffb300);
            unselectedTextColor = getResources().getColor(R.color.color_222222);
            selectedTextSize = SizeUtils.spConvertPx(14.0F);
            unselectedTextSize = SizeUtils.spConvertPx(14.0F);
            defaultTextSize = SizeUtils.spConvertPx(14.0F);
        }

        // The anonymous listener passed to d restyles tabs in the three callbacks below, using the
        // fields set above.
        d(new f_2() {
            @Override
            public void onTabSelected(Tab tab) {
                // Bold goes on both the reflected built-in TextView and, further down, the custom
                // view's TextView, since either may be the one shown.
                TextView textView = findTabTextView(tab);
                if (textView != null && selectedBold) {
                    textView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                }
                TextView tabTextView = getTabTextView(tab);
                ImageView tabImageView = getTabImageView(tab);
                if (tabTextView != null) {
                    // With selectedTextSize 0, as after a failed attribute read, the tab uses
                    // defaultTextSize; the unit is pixels because the fields hold pixel values.
                    tabTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, selectedTextSize != 0 ? selectedTextSize : defaultTextSize);
                    tabTextView.setTextColor(selectedTextColor);
                    // For an icon tab the text is hidden and the icon shown, and the bold branch
                    // is skipped because the text is not visible.
                    if (tabImageView != null && tabImageView.getTag() != null) {
                        tabTextView.setVisibility(GONE);
                        tabImageView.setVisibility(VISIBLE);
                    } else if (selectedBold) {
                        tabTextView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                    }
                }
            }

            @Override
            public void onTabUnselected(Tab tab) {
                TextView textView = findTabTextView(tab);
                if (textView != null && selectedBold) {
                    textView.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                }
                TextView tabTextView = getTabTextView(tab);
                ImageView tabImageView = getTabImageView(tab);
                if (tabTextView != null) {
                    // Unlike the selected size, this has no fallback, so a zero unselectedTextSize
                    // is applied as is.
                    tabTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, unselectedTextSize);
                    tabTextView.setTextColor(unselectedTextColor);
                    // The normal typeface is restored on icon tabs too, so their text is not left
                    // bold when it becomes visible again.
                    if (selectedBold) {
                        tabTextView.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                    }
                    // An icon tab switches back to text when unselected.
                    if (tabImageView != null && tabImageView.getTag() != null) {
                        tabImageView.setVisibility(GONE);
                        tabTextView.setVisibility(VISIBLE);
                    }
                }
            }

            @Override
            public void onTabReselected(Tab tab) {

            }
        });
    }
}
