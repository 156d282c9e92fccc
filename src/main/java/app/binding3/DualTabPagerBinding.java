package app.binding3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.obvenex.core.widget.tablayout.CustomerTabLayout;

public final class DualTabPagerBinding implements ViewBinding {

    @NonNull
    public final LinearLayout root;

    @NonNull
    public final ImageView icon;

    @NonNull
    public final CustomerTabLayout tabFirst;

    @NonNull
    public final CustomerTabLayout tabSecond;

    /**
     * Found under R.id.view_pager, while pagerSecond comes from pager_second.
     */
    @NonNull
    public final ViewPager pagerFirst;

    @NonNull
    public final ViewPager pagerSecond;

    public DualTabPagerBinding(@NonNull LinearLayout root, @NonNull ImageView icon,
            @NonNull CustomerTabLayout tabFirst, @NonNull CustomerTabLayout tabSecond,
            @NonNull ViewPager pagerFirst, @NonNull ViewPager pagerSecond) {
        this.root = root;
        this.icon = icon;
        this.tabFirst = tabFirst;
        this.tabSecond = tabSecond;
        this.pagerFirst = pagerFirst;
        this.pagerSecond = pagerSecond;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return root;
    }

    @NonNull
    public static DualTabPagerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DualTabPagerBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent gives layout params only; attaching is done by addView just below so it
        // happens once, and it needs a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.dual_tab_pager, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DualTabPagerBinding bind(@NonNull View rootView) {
        // Stops at the first required child view that is missing and reports its id.
        int id;
        missingId: {
            id = R.id.icon_2;
            ImageView icon = ViewBindings.findChildViewById(rootView, id);
            if (icon == null) {
                break missingId;
            }

            id = R.id.tab_first;
            CustomerTabLayout tabFirst = ViewBindings.findChildViewById(rootView, id);
            if (tabFirst == null) {
                break missingId;
            }

            id = R.id.tab_second;
            CustomerTabLayout tabSecond = ViewBindings.findChildViewById(rootView, id);
            if (tabSecond == null) {
                break missingId;
            }

            id = R.id.view_pager;
            ViewPager pagerFirst = ViewBindings.findChildViewById(rootView, id);
            if (pagerFirst == null) {
                break missingId;
            }

            id = R.id.pager_second;
            ViewPager pagerSecond = ViewBindings.findChildViewById(rootView, id);
            if (pagerSecond == null) {
                break missingId;
            }

            // The root must be a LinearLayout, otherwise this cast throws ClassCastException after
            // all five children were found.
            return new DualTabPagerBinding((LinearLayout) rootView, icon, tabFirst, tabSecond,
                    pagerFirst, pagerSecond);
        }
        // id holds the lookup that failed: tab_first found but tab_second missing leaves id at
        // R.id.tab_second for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
