/*
 * Binds the recycler_list layout, whose root view is itself a RecyclerView. bind does no child
 * lookups and simply casts the root. Both fields end up holding that same RecyclerView.
 */
package app.binding3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

public final class RecyclerListBinding2 implements ViewBinding {
    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final RecyclerView secondRecyclerView;

    public RecyclerListBinding2(@NonNull RecyclerView recyclerView2, @NonNull RecyclerView recyclerView3) {
        this.recyclerView = recyclerView2;
        this.secondRecyclerView = recyclerView3;
    }

    @NonNull
    public static RecyclerListBinding2 bind(@NonNull View view) {
        // Only the passed view is checked; a null view throws a NullPointerException with the
        // message rootView.
        if (view != null) {
            RecyclerView recyclerView2 = (RecyclerView) view;
            // The single cast view fills both constructor arguments, so recyclerView and
            // secondRecyclerView are the same object.
            return new RecyclerListBinding2(recyclerView2, recyclerView2);
        }
        throw new NullPointerException("rootView");
    }


    @NonNull
    public static RecyclerListBinding2 inflate(@NonNull LayoutInflater layoutInflater) {
        return inflateAndAttach(layoutInflater, null, false);
    }


    @NonNull
    public static RecyclerListBinding2 inflateAndAttach(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z) {
        View viewInflate = layoutInflater.inflate(R.layout.recycler_list, viewGroup, false);
        if (z) {
            viewGroup.addView(viewInflate);
        }
        // Whether or not it was added to a parent, the inflated view goes through the same root
        // cast.
        return bind(viewInflate);
    }


    @Override
    @NonNull
    public RecyclerView getRoot() {
        return this.recyclerView;
    }
}
