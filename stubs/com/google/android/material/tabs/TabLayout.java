// Stand-in for Material Components' TabLayout (com.google.android.material:material, an AAR not
// served here): a horizontal row of tabs, each with a text or a custom view; selecting a tab
// (by tap or by code) tells the OnTabSelectedListeners, and TabLayoutOnPageChangeListener follows a
// ViewPager. Obfuscated names of the library kept, as the code calls them: D() = newTab,
// e(tab) = addTab, z(index) = getTabAt, d(listener) = addOnTabSelectedListener, f_2 =
// OnTabSelectedListener, Tab.k() = getPosition, Tab.r() = select, Tab.v(view) = setCustomView;
// TabView.b is the label that CustomerTabLayout reads by reflection.
package com.google.android.material.tabs;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;
import java.util.List;

public class TabLayout extends HorizontalScrollView {
    private final LinearLayout strip;
    private final List<Tab> tabs = new ArrayList<>();
    private final List<f_2> selectedListeners = new ArrayList<>();
    private Tab selectedTab;

    public TabLayout(Context context) {
        this(context, null);
    }

    public TabLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TabLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Attributes such as tab mode, gravity, colors and indicator are not read here, unlike the
        // library; only HorizontalScrollView gets attrs.
        setHorizontalScrollBarEnabled(false);
        setFillViewport(true);
        strip = new LinearLayout(context);
        strip.setOrientation(LinearLayout.HORIZONTAL);
        super.addView(strip, 0, new HorizontalScrollView.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    // ---- tabs ----

    public Tab newTab() {
        Tab tab = new Tab();
        tab.parent = this;
        tab.view = new TabView(getContext(), tab);
        return tab;
    }

    public Tab D() {
        return newTab();
    }

    public void addTab(Tab tab) {
        e(tab);
    }

    public void e(Tab tab) {
        addTab(tab, tabs.isEmpty());
    }

    public void addTab(Tab tab, boolean setSelected) {
        addTab(tab, tabs.size(), setSelected);
    }

    public void addTab(Tab tab, int position) {
        addTab(tab, position, tabs.isEmpty());
    }

    public void addTab(Tab tab, int position, boolean setSelected) {
        if (tab.parent != this) {
            throw new IllegalArgumentException("Tab belongs to a different TabLayout.");
        }
        tabs.add(position, tab);
        for (int i = 0; i < tabs.size(); i++) {
            tabs.get(i).position = i;
        }
        if (tab.view.getParent() instanceof ViewGroup) {
            ((ViewGroup) tab.view.getParent()).removeView(tab.view);
        }
        strip.addView(tab.view, position, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1f));
        if (setSelected) {
            tab.select();
        }
    }

    public void removeAllTabs() {
        strip.removeAllViews();
        for (Tab tab : tabs) {
            tab.position = Tab.INVALID_POSITION;
        }
        tabs.clear();
        selectedTab = null;
    }

    public Tab getTabAt(int index) {
        return index < 0 || index >= tabs.size() ? null : tabs.get(index);
    }

    public Tab z(int index) {
        return getTabAt(index);
    }

    public int getTabCount() {
        return tabs.size();
    }

    public int getSelectedTabPosition() {
        return selectedTab != null ? selectedTab.getPosition() : -1;
    }

    public void selectTab(Tab tab) {
        Tab current = selectedTab;
        if (current == tab) {
            if (current != null) {
                for (f_2 listener : new ArrayList<>(selectedListeners)) {
                    listener.onTabReselected(current);
                }
            }
            return;
        }
        for (Tab t : tabs) {
            // Only the views' selected state changes; no selection indicator is drawn or animated,
            // unlike the library's TabLayout.
            t.view.setSelected(t == tab);
        }
        if (current != null) {
            for (f_2 listener : new ArrayList<>(selectedListeners)) {
                listener.onTabUnselected(current);
            }
        }
        selectedTab = tab;
        if (tab != null) {
            final View tabView = tab.view;
            post(() -> smoothScrollTo(Math.max(0, tabView.getLeft() - (getWidth() - tabView.getWidth()) / 2), 0));
            for (f_2 listener : new ArrayList<>(selectedListeners)) {
                listener.onTabSelected(tab);
            }
        }
    }

    // ---- listeners ----

    public void addOnTabSelectedListener(OnTabSelectedListener listener) {
        d(listener);
    }

    public void d(f_2 listener) {
        if (!selectedListeners.contains(listener)) {
            selectedListeners.add(listener);
        }
    }

    // ---- nested types ----

    /** OnTabSelectedListener under its obfuscated name. */
    public interface f_2 {
        void onTabSelected(Tab tab);

        void onTabUnselected(Tab tab);

        void onTabReselected(Tab tab);
    }

    public interface OnTabSelectedListener extends f_2 {
    }

    public static class Tab {
        public static final int INVALID_POSITION = -1;

        public TabLayout parent;
        public TabView view;
        int position = INVALID_POSITION;
        private CharSequence text;
        private View customView;

        public int getPosition() {
            return position;
        }

        public int k() {
            return getPosition();
        }

        public Tab setText(CharSequence text) {
            this.text = text;
            view.update();
            return this;
        }

        public CharSequence getText() {
            return text;
        }

        public Tab setCustomView(View view) {
            customView = view;
            this.view.update();
            return this;
        }

        public Tab v(View view) {
            return setCustomView(view);
        }

        public View getCustomView() {
            return customView;
        }

        public void select() {
            if (parent == null) {
                throw new IllegalArgumentException("Tab not attached to a TabLayout");
            }
            parent.selectTab(this);
        }

        public void r() {
            select();
        }
    }

    /** The view of one tab: its custom view, or a one-line label. */
    public static class TabView extends LinearLayout {
        private final Tab tab;
        /** The label (obfuscated field name, read by reflection). */
        TextView b;
        View customView;

        public TabView(Context context, Tab tab) {
            super(context);
            this.tab = tab;
            setOrientation(VERTICAL);
            setGravity(Gravity.CENTER);
            setClickable(true);
            // The label keeps the default TextView style and a single line, where the library
            // applies its tab text appearance and colors and allows two lines.
            b = new TextView(context);
            b.setSingleLine(true);
            b.setEllipsize(TextUtils.TruncateAt.END);
            b.setGravity(Gravity.CENTER);
            addView(b, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            setOnClickListener(v -> tab.select());
        }

        void update() {
            View custom = tab.getCustomView();
            if (custom != customView) {
                if (customView != null) {
                    removeView(customView);
                }
                customView = custom;
                if (custom != null) {
                    if (custom.getParent() instanceof ViewGroup) {
                        ((ViewGroup) custom.getParent()).removeView(custom);
                    }
                    addView(custom);
                }
            }
            b.setText(tab.getText());
            b.setVisibility(custom == null && !TextUtils.isEmpty(tab.getText()) ? VISIBLE : GONE);
        }
    }

    /** Selects the tab of the page the ViewPager settles on. */
    public static class TabLayoutOnPageChangeListener implements ViewPager.OnPageChangeListener {
        private final TabLayout tabLayout;

        public TabLayoutOnPageChangeListener(TabLayout tabLayout) {
            this.tabLayout = tabLayout;
        }

        /**
         * Does nothing here; the library's listener moves the selection indicator along with the
         * page scroll.
         */
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }

        @Override
        public void onPageSelected(int position) {
            if (tabLayout.getSelectedTabPosition() != position && position < tabLayout.getTabCount()) {
                tabLayout.selectTab(tabLayout.getTabAt(position));
            }
        }

        @Override
        public void onPageScrollStateChanged(int state) {
        }
    }
}
