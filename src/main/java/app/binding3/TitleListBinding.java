/*
 * Binds the title_list layout: a LinearLayout root holding a RecyclerView and a TitleBar. The
 * inflate overloads build the tree and delegate to bind. bind looks up recycler_view_2 and then
 * title_bar_2, and throws NullPointerException with the resource name of the first one missing.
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

import com.obvenex.core.widget.TitleBar;

public final class TitleListBinding implements ViewBinding {

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final LinearLayout root;

    @NonNull
    public final TitleBar title;

    public TitleListBinding(@NonNull LinearLayout linearLayout, @NonNull RecyclerView recyclerView, @NonNull TitleBar titleBar) {
        this.root = linearLayout;
        this.recyclerView = recyclerView;
        this.title = titleBar;
    }

    @NonNull
    public static TitleListBinding bind(@NonNull View view) {
        // i moves to title_bar_2 only once the RecyclerView is found. A layout missing both
        // therefore reports recycler_view_2.
        int i = R.id.recycler_view_2;
        RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(view, R.id.recycler_view_2);
        if (recyclerView != null) {
            i = R.id.title_bar_2;
            TitleBar titleBar = (TitleBar) ViewBindings.findChildViewById(view, R.id.title_bar_2);
            if (titleBar != null) {
                return new TitleListBinding((LinearLayout) view, recyclerView, titleBar);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    @NonNull
    public static TitleListBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static TitleListBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z) {
        // The layout is inflated detached so the title_list root, not the parent, reaches bind.
        // When z is true, viewGroup must be non-null for the later addView.
        View inflate = layoutInflater.inflate(R.layout.title_list, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return this.root;
    }
}
