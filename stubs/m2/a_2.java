// Stand-in for AndroidX ViewPager's PagerAdapter under its obfuscated name m2.a_2 (AAR, not served
// here): e() = getCount, k(view, object) = isViewFromObject, j(container, position) =
// instantiateItem, b(container, position, object) = destroyItem, g(position) = getPageTitle,
// l() = notifyDataSetChanged.
package m2;

import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

public abstract class a_2 extends PagerAdapter {
    public abstract int e();

    public abstract boolean k(View view, Object object);

    public Object j(ViewGroup container, int position) {
        throw new UnsupportedOperationException("Required method instantiateItem was not overridden");
    }

    public void b(ViewGroup container, int position, Object object) {
        throw new UnsupportedOperationException("Required method destroyItem was not overridden");
    }

    public CharSequence g(int position) {
        return null;
    }

    public void l() {
        notifyDataSetChanged();
    }

    @Override
    public final int getCount() {
        return e();
    }

    @Override
    public final boolean isViewFromObject(View view, Object object) {
        return k(view, object);
    }

    @Override
    public final Object instantiateItem(ViewGroup container, int position) {
        return j(container, position);
    }

    @Override
    public final void destroyItem(ViewGroup container, int position, Object object) {
        b(container, position, object);
    }

    @Override
    public final CharSequence getPageTitle(int position) {
        return g(position);
    }
}
