/*
 * Binds the recycler_layout layout, a RelativeLayout root holding one RecyclerView. bind looks up
 * that child and throws a NullPointerException naming its ID if it is absent. inflate and
 * inflateAndAttach inflate the layout, optionally add it to a parent, and return bind's result.
 */
package app.binding3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class RecyclerLayoutBinding2 implements ViewBinding {
    @NonNull
    public final RelativeLayout rootLayout;
    @NonNull
    public final RecyclerView recyclerView;

    public RecyclerLayoutBinding2(@NonNull RelativeLayout relativeLayout, @NonNull RecyclerView recyclerView2) {
        this.rootLayout = relativeLayout;
        this.recyclerView = recyclerView2;
    }

    @NonNull
    public static RecyclerLayoutBinding2 bind(@NonNull View view) {
        // With only one lookup, no ID variable is tracked, and the message names R.id.recyclerView
        // directly.
        RecyclerView recyclerView2 = (RecyclerView) ViewBindings.findChildViewById(view, R.id.recyclerView);
        if (recyclerView2 != null) {
            // The root must be a RelativeLayout, or this cast throws ClassCastException.
            return new RecyclerLayoutBinding2((RelativeLayout) view, recyclerView2);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.recyclerView)));
    }

    @NonNull
    public static RecyclerLayoutBinding2 inflate(@NonNull LayoutInflater layoutInflater) {
        return inflateAndAttach(layoutInflater, null, false);
    }

    @NonNull
    public static RecyclerLayoutBinding2 inflateAndAttach(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z) {
        // attachToRoot is false, so inflate returns the new view itself; attaching is left to the
        // addView below.
        View viewInflate = layoutInflater.inflate(R.layout.recycler_layout, viewGroup, false);
        // z true requires a non-null viewGroup.
        if (z) {
            viewGroup.addView(viewInflate);
        }
        return bind(viewInflate);
    }


    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return this.rootLayout;
    }
}
