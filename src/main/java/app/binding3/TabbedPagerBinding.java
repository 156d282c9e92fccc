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

public final class TabbedPagerBinding implements ViewBinding {

    @NonNull
    public final LinearLayout root;

    @NonNull
    public final ImageView icon;

    /**
     * Found by tab_first, the id the dual tab pager binding uses for its first tab; viewPager
     * likewise shares view_pager with that binding's first pager.
     */
    @NonNull
    public final CustomerTabLayout tabLayout;

    @NonNull
    public final ViewPager viewPager;

    public TabbedPagerBinding(@NonNull LinearLayout root, @NonNull ImageView icon,
            @NonNull CustomerTabLayout tabLayout, @NonNull ViewPager viewPager) {
        this.root = root;
        this.icon = icon;
        this.tabLayout = tabLayout;
        this.viewPager = viewPager;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return root;
    }

    @NonNull
    public static TabbedPagerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static TabbedPagerBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only supplies layout params; the addView below needs a non-null parent when
        // attachToParent is true.
        View root = inflater.inflate(R.layout.tabbed_pager, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static TabbedPagerBinding bind(@NonNull View rootView) {
        // Stops at the first required child view that is missing and reports its id.
        int id;
        missingId: {
            id = R.id.icon_2;
            ImageView icon = ViewBindings.findChildViewById(rootView, id);
            if (icon == null) {
                break missingId;
            }

            id = R.id.tab_first;
            CustomerTabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
            if (tabLayout == null) {
                break missingId;
            }

            // With icon_2 and tab_first present but view_pager absent, id stays R.id.view_pager
            // and the exception names it.
            id = R.id.view_pager;
            ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
            if (viewPager == null) {
                break missingId;
            }

            // The cast to LinearLayout happens after all three lookups, so a wrong root type
            // throws ClassCastException instead of the missing-view error.
            return new TabbedPagerBinding((LinearLayout) rootView, icon, tabLayout, viewPager);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
