/*
 * Guide pager with two pages inflated from layoutIds, whose listed child views report clicks as a
 * page index plus a view id. childIds is indexed in step with layoutIds, so both lists need the
 * same length and order. Each page gets its click handlers when it is instantiated and is removed
 * from the container when it is destroyed.
 */
package app.ui2;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import androidx.annotation.NonNull;

import java.util.Arrays;
import java.util.List;

/**
 * 引导页
 */
public class GuidePagerAdapter extends PagerAdapter {

    public interface OnChildClickListener {
        void onChildClick(int pagerIndex, int viewId);
    }

    public final Context context;
    public final List<Integer> layoutIds;
    /**
     * The first array holds the clickable ids of the first page and the second array those of the
     * second page.
     */
    public final List<int[]> childIds = Arrays.asList(
            new int[]{R.id.textViewName, R.id.container2Layout, R.id.container3Layout, R.id.container4Layout, R.id.container5Layout,
                    R.id.container6Layout, R.id.container7Layout, R.id.container8Layout},
            new int[]{R.id.button2, R.id.button3, R.id.button4}
    );

    public OnChildClickListener listener;

    public void setListener(OnChildClickListener listener) {
        this.listener = listener;
    }

    public GuidePagerAdapter(Context context) {
        this.context = context;
        layoutIds = Arrays.asList(R.layout.detail_list, R.layout.guide_page_second);
    }

    @Override
    public int getCount() {
        return layoutIds.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        // instantiateItem returns the page view itself as its key, so an identity check is enough.
        return view == object;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        View view = LayoutInflater.from(context).inflate(layoutIds.get(position), container, false);
        bindChildClicks(view, position);
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object obj) {
        container.removeView((View) obj);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return "";
    }

    public final void bindChildClicks(View rootView, int index) {
        int[] childIdArray = childIds.get(index);

        for (int viewId : childIdArray) {
            View clickableChild = rootView.findViewById(viewId);
            // Ids that are absent from the inflated layout are skipped.
            if (clickableChild != null) {
                clickableChild.setOnClickListener(v -> {
                    // The listener is read at click time, so setting it after pages exist still
                    // takes effect.
                    if (listener != null) {
                        listener.onChildClick(index, viewId);
                    }
                });
            }
        }
    }
}
