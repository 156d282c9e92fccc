package com.obvenex.core.base;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

/**
 * Pages come from the fragments list and tab titles come from titles, both by the same index.
 */
public class FragmentPagerTabAdapter extends FragmentPagerAdapter {
    /**
     * title数据
     */
    public String[] titles;
    /**
     * fragment数据
     */
    public List<Fragment> fragments;
    public FragmentManager fragmentManager;


    /**
     *
     * @param fm        FragmentManager
     * @param fragments fragment数据
     */
    public FragmentPagerTabAdapter(FragmentManager fm, List<Fragment> fragments) {
        // Leaves titles null, so getPageTitle() must not be called on an adapter built this way.
        super(fm);
        this.fragments = fragments;
        this.fragmentManager = fm;
    }

    /**
     *
     * @param fm        FragmentManager
     * @param fragments fragment数据
     * @param titles    title数据
     */
    public FragmentPagerTabAdapter(FragmentManager fm, List<Fragment> fragments, String[] titles) {
        super(fm);
        this.fragments = fragments;
        this.titles = titles;
        this.fragmentManager = fm;
    }

    @Override
    public Fragment getItem(int position) {
        // Returns the instance held in the list, so each position always maps to the same
        // fragment.
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Position must be below titles.length; there is no bounds check here.
        return titles[position];
    }

    /**
     * Removes the pages this adapter added (the manager is the pager's own), so a new adapter on
     * the same pager builds its pages afresh instead of finding these by their tags.
     */
    public void clear() {
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        for (Fragment fragment : fragmentManager.getFragments()) {
            if (fragment.getTag() != null && fragment.getTag().startsWith("android:switcher:")) {
                transaction.remove(fragment);
            }
        }
        transaction.commitNowAllowingStateLoss();
    }
}
