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

import c.N_2;
import c.P_2;
import l2.b_2;
import l2.c_2;

/**
 * Binds a refreshable list screen with a title bar. All six child views are required.
 */
public final class RefreshListBinding implements b_2 {

    @N_2
    public final RelativeLayout rootView;

    @N_2
    public final ConstraintLayout contentLayout;

    @N_2
    public final RecyclerView listView;

    @N_2
    public final SwipeRefreshLayout refreshLayout;

    @N_2
    public final TitleBar titleBar;

    @N_2
    public final TextView titleText;

    @N_2
    public final TextView titleTime;

    public RefreshListBinding(@N_2 RelativeLayout rootView, @N_2 ConstraintLayout contentLayout, @N_2 RecyclerView listView, @N_2 SwipeRefreshLayout refreshLayout, @N_2 TitleBar titleBar, @N_2 TextView titleText, @N_2 TextView titleTime) {
        this.rootView = rootView;
        this.contentLayout = contentLayout;
        this.listView = listView;
        this.refreshLayout = refreshLayout;
        this.titleBar = titleBar;
        this.titleText = titleText;
        this.titleTime = titleTime;
    }

    @Override
    @N_2
    public RelativeLayout getRoot() {
        return this.rootView;
    }

    @N_2
    public static RefreshListBinding inflate(@N_2 LayoutInflater inflater) {
        return inflateAndAttach(inflater, null, false);
    }

    @N_2
    public static RefreshListBinding inflateAndAttach(@N_2 LayoutInflater inflater, @P_2 ViewGroup parent, boolean attachToParent) {
        // The view is added to parent only when attachToParent is true, and parent must then be
        // non-null.
        View view = inflater.inflate(2131558479, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    @N_2
    public static RefreshListBinding bind(@N_2 View rootView) {
        // i is updated before each lookup, so the exception names the first view missing in this
        // order.
        int i = 2131362550;
        ConstraintLayout contentLayout = (ConstraintLayout) c_2.a(rootView, 2131362550);
        if (contentLayout != null) {
            i = 2131362628;
            RecyclerView listView = (RecyclerView) c_2.a(rootView, 2131362628);
            if (listView != null) {
                i = 2131362639;
                SwipeRefreshLayout refreshLayout = (SwipeRefreshLayout) c_2.a(rootView, 2131362639);
                if (refreshLayout != null) {
                    i = 2131362660;
                    TitleBar titleBar = (TitleBar) c_2.a(rootView, 2131362660);
                    if (titleBar != null) {
                        i = 2131362704;
                        TextView titleText = (TextView) c_2.a(rootView, 2131362704);
                        if (titleText != null) {
                            i = 2131362794;
                            TextView titleTime = (TextView) c_2.a(rootView, 2131362794);
                            if (titleTime != null) {
                                // The cast throws ClassCastException if the layout root is not a
                                // RelativeLayout.
                                return new RefreshListBinding((RelativeLayout) rootView, contentLayout, listView, refreshLayout, titleBar, titleText, titleTime);
                            }
                        }
                    }
                }
            }
        }
        // Reached when any lookup returns null, with i holding that view's ID.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(i)));
    }
}
