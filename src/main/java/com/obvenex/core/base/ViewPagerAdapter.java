/*
 * Pages a fixed list of already built views in a ViewPager, with optional titles. instantiateItem
 * adds the view for a position to the container and returns it as the page key, and destroyItem
 * removes it again by position.
 */
package com.obvenex.core.base;

import dev.utils.common.ObjectUtils;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.PagerAdapter;

import java.util.List;

public class ViewPagerAdapter extends PagerAdapter {
    /**
     * title数据
     */
    public String[] titles;
    /**
     * view数据
     */
    public List<View> views;


    /**
     * 构造方法
     *
     * @param views view数据
     */
    public ViewPagerAdapter(List<View> views) {
        this.views = views;
    }

    /**
     * 构造方法
     *
     * @param views  view数据
     * @param titles title数据
     */
    public ViewPagerAdapter(List<View> views, String[] titles) {
        this.views = views;
        this.titles = titles;
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        // The page key returned by instantiateItem() is the view itself, so an identity check is enough.
        return view == object;
    }

    @Override
    @Nullable
    public CharSequence getPageTitle(int position) {
        if (ObjectUtils.isEmpty(titles)) {
            return "";
        }
        // Out-of-range positions give an empty title: with three titles, position 3 or -1 returns
        // "".
        return position > -1 && position < titles.length ? titles[position] : "";
    }

    @Override
    public int getCount() {
        // A null or empty list gives zero pages.
        return ObjectUtils.isEmpty(views) ? 0 : views.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        View view = views.get(position);
        // Each page is stretched to fill the pager; a view still attached to another parent cannot
        // be added here.
        view.setLayoutParams(params);
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        // The view is looked up by position rather than taken from object, so the list must keep
        // its order while pages are live.
        View view = views.get(position);
        container.removeView(view);
    }
}
