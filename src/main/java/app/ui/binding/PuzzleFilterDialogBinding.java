/*
 * Holds typed references to two RecyclerViews and one CustomerTabLayout from the
 * puzzle_filter_dialog layout. inflate creates the tree, bind resolves the three ids under its
 * ConstraintLayout root in order, and the constructor stores them. The first id not found ends
 * bind with a NullPointerException naming it.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.obvenex.core.widget.tablayout.CustomerTabLayout;
import com.brimera.puzzle.R;

import l2.b_2;
import l2.c_2;

public final class PuzzleFilterDialogBinding implements b_2 {
    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final RecyclerView recyclerImage;

    @NonNull
    public final RecyclerView recyclerText;

    /**
     * This field is bound from the id mTab, whose name does not match the field's, so search the
     * layout by that id rather than by the field name.
     */
    @NonNull
    public final CustomerTabLayout tabLayout;

    public PuzzleFilterDialogBinding(@NonNull ConstraintLayout root,
            @NonNull RecyclerView recyclerImage, @NonNull RecyclerView recyclerText,
            @NonNull CustomerTabLayout tabLayout) {
        this.root = root;
        this.recyclerImage = recyclerImage;
        this.recyclerText = recyclerText;
        this.tabLayout = tabLayout;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    @NonNull
    public static PuzzleFilterDialogBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PuzzleFilterDialogBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false so that the returned view is the layout root; parent only
        // shapes its LayoutParams and must be non-null when attachToParent is true.
        View root = inflater.inflate(R.layout.puzzle_filter_dialog, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PuzzleFilterDialogBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first view that is not found.
        int id;
        // With three lookups, a missing mRecyclerText is reported after one success, and mTab is
        // then never looked up.
        missingId: {
            id = R.id.mRecyclerImage;
            RecyclerView recyclerImage = c_2.a(rootView, id);
            if (recyclerImage == null) {
                break missingId;
            }

            id = R.id.mRecyclerText;
            RecyclerView recyclerText = c_2.a(rootView, id);
            if (recyclerText == null) {
                break missingId;
            }

            id = R.id.mTab;
            CustomerTabLayout tabLayout = c_2.a(rootView, id);
            if (tabLayout == null) {
                break missingId;
            }

            // The root is cast only here, after the three lookups have all returned non-null
            // views.
            return new PuzzleFilterDialogBinding((ConstraintLayout) rootView, recyclerImage, recyclerText, tabLayout);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
