package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import c.N_2;
import c.P_2;

import com.obvenex.core.widget.tablayout.CustomerTabLayout;
import com.brimera.puzzle.R;

import l2.b_2;
import l2.c_2;

/**
 * Holds the three child views of puzzle_filter_dialog, all required.
 */
public final class PuzzleFilterDialogBinding implements b_2 {
    @N_2
    public final ConstraintLayout root;

    @N_2
    public final RecyclerView recyclerImage;

    @N_2
    public final RecyclerView recyclerText;

    @N_2
    public final CustomerTabLayout tabLayout;

    /**
     * recyclerImage and recyclerText are both RecyclerView, so swapping them in bind's call would
     * still compile.
     */
    public PuzzleFilterDialogBinding(@N_2 ConstraintLayout root,
            @N_2 RecyclerView recyclerImage, @N_2 RecyclerView recyclerText,
            @N_2 CustomerTabLayout tabLayout) {
        this.root = root;
        this.recyclerImage = recyclerImage;
        this.recyclerText = recyclerText;
        this.tabLayout = tabLayout;
    }

    @Override
    @N_2
    public ConstraintLayout getRoot() {
        return root;
    }

    @N_2
    public static PuzzleFilterDialogBinding inflate(@N_2 LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @N_2
    public static PuzzleFilterDialogBinding inflate(@N_2 LayoutInflater inflater,
            @P_2 ViewGroup parent, boolean attachToParent) {
        // parent only supplies LayoutParams here and must be non-null if attachToParent is true.
        View root = inflater.inflate(R.layout.puzzle_filter_dialog, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @N_2
    public static PuzzleFilterDialogBinding bind(@N_2 View rootView) {
        // Leaves the block with the id of the first view that is not found.
        int id;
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

            // The field tabLayout comes from id mTab, so the names differ.
            id = R.id.mTab;
            CustomerTabLayout tabLayout = c_2.a(rootView, id);
            if (tabLayout == null) {
                break missingId;
            }

            // The ConstraintLayout cast runs only after all three lookups succeed.
            return new PuzzleFilterDialogBinding((ConstraintLayout) rootView, recyclerImage, recyclerText, tabLayout);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
