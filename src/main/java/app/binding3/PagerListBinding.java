/*
 * Gives typed access to the pager_list layout. Both inflate overloads funnel into bind, which
 * resolves recycler_view_2 and view_pager beneath the root. bind builds the binding only when both
 * are present and throws NullPointerException with the missing view's resource name otherwise.
 * getRoot hands back the LinearLayout cast from the bound view.
 */
package app.binding3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obvenex.core.widget.NoScrollViewPager;

/**
 * Binding for a RecyclerView, exposed as recyclerView, and a NoScrollViewPager under a LinearLayout
 * root.
 */
public final class PagerListBinding implements ViewBinding {

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final LinearLayout root;

    @NonNull
    public final NoScrollViewPager pager;

    public PagerListBinding(@NonNull LinearLayout linearLayout, @NonNull RecyclerView recyclerView, @NonNull NoScrollViewPager noScrollViewPager) {
        this.root = linearLayout;
        this.recyclerView = recyclerView;
        this.pager = noScrollViewPager;
    }

    @NonNull
    public static PagerListBinding bind(@NonNull View view) {
        // i tracks the ID being looked up, the RecyclerView then pager, so the exception
        // names the first missing view.
        int i = R.id.recycler_view_2;
        RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(view, R.id.recycler_view_2);
        if (recyclerView != null) {
            i = R.id.view_pager;
            NoScrollViewPager noScrollViewPager = (NoScrollViewPager) ViewBindings.findChildViewById(view, R.id.view_pager);
            if (noScrollViewPager != null) {
                // The root is cast to LinearLayout only after both lookups succeed. A view without
                // either child fails with the missing-ID message first.
                return new PagerListBinding((LinearLayout) view, recyclerView, noScrollViewPager);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    @NonNull
    public static PagerListBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static PagerListBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z) {
        // attachToRoot is false so the inflated pager_list root is returned and bound. When z is
        // true, it is added to viewGroup afterwards, which then must not be null.
        View inflate = layoutInflater.inflate(R.layout.pager_list, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        // This is the same object stored at construction, the view passed to bind.
        return this.root;
    }
}
