/*
 * Typed holder for the refresh_list_2 layout: a RelativeLayout root with a content
 * ConstraintLayout, a RecyclerView, a SwipeRefreshLayout, a TitleBar and two TextViews.
 * inflateAndAttach inflates the layout and optionally attaches it. bind then resolves the six
 * children one after another and either builds the binding or throws, naming the first id that
 * resolved to null.
 */
package app.binding3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.obvenex.core.widget.TitleBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import l2.b_2;
import l2.c_2;

public final class RefreshListBinding implements b_2 {

    @NonNull
    public final RelativeLayout rootView;

    @NonNull
    public final ConstraintLayout contentLayout;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final SwipeRefreshLayout refreshLayout;

    @NonNull
    public final TitleBar titleBar;

    @NonNull
    public final TextView titleView;

    @NonNull
    public final TextView subtitleView;

    public RefreshListBinding(@NonNull RelativeLayout rootView, @NonNull ConstraintLayout contentLayout, @NonNull RecyclerView recyclerView, @NonNull SwipeRefreshLayout refreshLayout, @NonNull TitleBar titleBar, @NonNull TextView titleView, @NonNull TextView subtitleView) {
        this.rootView = rootView;
        this.contentLayout = contentLayout;
        this.recyclerView = recyclerView;
        this.refreshLayout = refreshLayout;
        this.titleBar = titleBar;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static RefreshListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflateAndAttach(inflater, null, false);
    }

    @NonNull
    public static RefreshListBinding inflateAndAttach(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // inflate gets attachToRoot false so it returns the layout's own root; attaching with
        // addView is a separate, optional step.
        View view = inflater.inflate(R.layout.refresh_list_2, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    @NonNull
    public static RefreshListBinding bind(@NonNull View rootView) {
        // i is set to each id just before its lookup, so the exception reports where the chain
        // broke; if refresh_layout is missing, i is refresh_layout and the remaining three lookups
        // are never made.
        int i = R.id.content_layout_3;
        ConstraintLayout contentLayout = (ConstraintLayout) c_2.a(rootView, R.id.content_layout_3);
        if (contentLayout != null) {
            i = R.id.recycler_view_2;
            RecyclerView recyclerView = (RecyclerView) c_2.a(rootView, R.id.recycler_view_2);
            if (recyclerView != null) {
                i = R.id.refresh_layout;
                SwipeRefreshLayout refreshLayout = (SwipeRefreshLayout) c_2.a(rootView, R.id.refresh_layout);
                if (refreshLayout != null) {
                    i = R.id.title_bar_2;
                    // The TitleBar type here is the one imported by this file, which differs from
                    // the TitleBar class imported by TitleHeaderBinding.
                    TitleBar titleBar = (TitleBar) c_2.a(rootView, R.id.title_bar_2);
                    if (titleBar != null) {
                        i = R.id.button_delete;
                        // titleView and subtitleView are bound to the button_delete and
                        // button_select ids, so the field names don't match the ids they read.
                        TextView titleView = (TextView) c_2.a(rootView, R.id.button_delete);
                        if (titleView != null) {
                            i = R.id.button_select;
                            TextView subtitleView = (TextView) c_2.a(rootView, R.id.button_select);
                            if (subtitleView != null) {
                                // The root is cast to RelativeLayout only after all six children
                                // are found.
                                return new RefreshListBinding((RelativeLayout) rootView, contentLayout, recyclerView, refreshLayout, titleBar, titleView, subtitleView);
                            }
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(i)));
    }
}
