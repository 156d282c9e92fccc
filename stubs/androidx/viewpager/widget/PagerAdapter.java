// Stand-in for AndroidX ViewPager's PagerAdapter (androidx.viewpager:viewpager, an AAR not served
// here): supplies the pages of a ViewPager; notifyDataSetChanged tells the pager showing it to
// make its pages again.
package androidx.viewpager.widget;

import android.view.View;
import android.view.ViewGroup;

public abstract class PagerAdapter {
    private Runnable pagerObserver;

    /** Set by the ViewPager the adapter is given to (null when it is taken off). */
    void setPagerObserver(Runnable observer) {
        pagerObserver = observer;
    }

    public void notifyDataSetChanged() {
        // Only the one ViewPager observer is told here. AndroidX also notifies every
        // DataSetObserver registered with registerDataSetObserver.
        if (pagerObserver != null) {
            pagerObserver.run();
        }
    }

    public abstract int getCount();

    public abstract boolean isViewFromObject(View view, Object object);

    public Object instantiateItem(ViewGroup container, int position) {
        throw new UnsupportedOperationException("Required method instantiateItem was not overridden");
    }

    public void destroyItem(ViewGroup container, int position, Object object) {
        throw new UnsupportedOperationException("Required method destroyItem was not overridden");
    }

    public void startUpdate(ViewGroup container) {
    }

    public void setPrimaryItem(ViewGroup container, int position, Object object) {
    }

    public void finishUpdate(ViewGroup container) {
    }

    public CharSequence getPageTitle(int position) {
        return null;
    }
}
