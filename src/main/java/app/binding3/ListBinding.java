/*
 * Binds the list layout: a LinearLayout root holding one RecyclerView with ID recycler_view_4. The
 * inflate overloads create the view and call bind. bind throws NullPointerException with that ID's
 * resource name when the RecyclerView is missing, and otherwise casts the root and stores both
 * views.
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

public final class ListBinding implements ViewBinding {

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final LinearLayout root;

    public ListBinding(@NonNull LinearLayout linearLayout, @NonNull RecyclerView recyclerView) {
        this.root = linearLayout;
        this.recyclerView = recyclerView;
    }

    @NonNull
    public static ListBinding bind(@NonNull View view) {
        // Only one child is required, so the ID constant goes straight into the lookup and the
        // error message without a tracking variable.
        RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(view, R.id.recycler_view_4);
        if (recyclerView != null) {
            return new ListBinding((LinearLayout) view, recyclerView);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.recycler_view_4)));
    }

    @NonNull
    public static ListBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static ListBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z) {
        // The view is inflated with attachToRoot false, and the optional attach happens
        // afterwards. That way bind sees the list root rather than the parent.
        View inflate = layoutInflater.inflate(R.layout.list, viewGroup, false);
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
