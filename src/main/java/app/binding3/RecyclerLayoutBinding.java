/*
 * Binds the recycler_layout_2 layout, a LinearLayout root with one RecyclerView found under ID
 * recycler_view_3. inflate builds the tree and passes it to bind. bind returns the binding, or
 * throws a NullPointerException naming that ID when the list is absent.
 */
package app.binding3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class RecyclerLayoutBinding implements ViewBinding {
    
    @NonNull
    public final LinearLayout rootView;
    
    @NonNull
    public final RecyclerView recyclerView;
    
    public RecyclerLayoutBinding(
            @NonNull LinearLayout rootView,
            @NonNull RecyclerView recyclerView
    ) {
        this.rootView = rootView;
        this.recyclerView = recyclerView;
    }
    
    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }
    
    @NonNull
    public static RecyclerLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }
    
    /**
     * The inflater never attaches. addView runs only when attachToParent is true, which then needs
     * a non-null parent.
     */
    @NonNull
    public static RecyclerLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.recycler_layout_2, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
    
    /**
     * With a single lookup, the only missing-view message possible ends in ":id/recycler_view_3".
     * A root that is not a LinearLayout fails at the cast instead, with ClassCastException.
     */
    @NonNull
    public static RecyclerLayoutBinding bind(@NonNull View rootView) {
        // A failed lookup leaves the block with the ID of the missing view.
        int id;
        missingId: {
            id = R.id.recycler_view_3;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }
            
            return new RecyclerLayoutBinding((LinearLayout) rootView, recyclerView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
