// Stand-in for FlycoTabLayout's CommonTabLayout (com.flyco.tablayout:FlycoTabLayout_Lib, AAR, not
// served): a row of equal-width tabs made from the tab data (m4.a_2: icon above the title; no
// title, no text). The current tab shows its selected icon and title colour and a line under it;
// the others their unselected ones. A click on another tab makes it current and goes to the
// listener's onTabSelect (m4.b_2 `a`), on the current one to onTabReselect (`b`);
// setCurrentTab(position) only changes which tab shows as current.
package com.flyco.tablayout;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;

import m4.a_2;
import m4.b_2;

public class CommonTabLayout extends FrameLayout {

    /**
     * Fixed colours here. The library takes its text colours and the indicator's colour, height
     * and style from its tl_ XML attributes, which this stub ignores beyond passing attrs to
     * FrameLayout.
     */
    private static final int SELECTED_COLOR = Color.BLACK;
    private static final int UNSELECTED_COLOR = Color.GRAY;

    private final LinearLayout tabsContainer;
    private final Paint indicatorPaint = new Paint();
    private final float indicatorHeight;
    private final ArrayList<a_2> tabEntities = new ArrayList<>();
    private int currentTab;
    private b_2 listener;

    public CommonTabLayout(Context context) {
        this(context, null);
    }

    public CommonTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
        indicatorHeight = 2 * getResources().getDisplayMetrics().density;
        indicatorPaint.setColor(SELECTED_COLOR);
        tabsContainer = new LinearLayout(context);
        addView(tabsContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setTabData(ArrayList<a_2> tabEntities) {
        if (tabEntities == null || tabEntities.isEmpty()) {
            throw new IllegalStateException("TabEntitys can not be NULL or EMPTY !");
        }
        this.tabEntities.clear();
        this.tabEntities.addAll(tabEntities);
        tabsContainer.removeAllViews();
        int padding = (int) (4 * getResources().getDisplayMetrics().density);
        for (int i = 0; i < tabEntities.size(); i++) {
            a_2 entity = tabEntities.get(i);
            LinearLayout tab = new LinearLayout(getContext());
            tab.setOrientation(LinearLayout.VERTICAL);
            tab.setGravity(Gravity.CENTER);
            tab.setPadding(0, padding, 0, padding);
            ImageView icon = new ImageView(getContext());
            tab.addView(icon, new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
            TextView title = new TextView(getContext());
            title.setGravity(Gravity.CENTER);
            title.setText(entity.getTabTitle());
            title.setVisibility(entity.getTabTitle() == null ? GONE : VISIBLE);
            tab.addView(title, new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
            final int position = i;
            tab.setOnClickListener(v -> {
                if (currentTab != position) {
                    setCurrentTab(position);
                    if (listener != null) listener.a(position);
                } else if (listener != null) {
                    listener.b(position);
                }
            });
            tabsContainer.addView(tab, new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        }
        if (currentTab >= tabEntities.size()) currentTab = 0;
        updateTabs();
    }

    public void setOnTabSelectListener(b_2 listener) {
        this.listener = listener;
    }

    public void setCurrentTab(int currentTab) {
        this.currentTab = currentTab;
        updateTabs();
    }

    private void updateTabs() {
        for (int i = 0; i < tabsContainer.getChildCount(); i++) {
            LinearLayout tab = (LinearLayout) tabsContainer.getChildAt(i);
            boolean selected = i == currentTab;
            a_2 entity = tabEntities.get(i);
            int icon = selected ? entity.getTabSelectedIcon() : entity.getTabUnselectedIcon();
            ((ImageView) tab.getChildAt(0)).setImageResource(icon);
            ((TextView) tab.getChildAt(1)).setTextColor(selected ? SELECTED_COLOR : UNSELECTED_COLOR);
            tab.setSelected(selected);
        }
        invalidate();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (currentTab < 0 || currentTab >= tabsContainer.getChildCount()) return;
        View tab = tabsContainer.getChildAt(currentTab);
        canvas.drawRect(tab.getLeft(), getHeight() - indicatorHeight, tab.getRight(), getHeight(), indicatorPaint);
    }
}
