/*
 * Holds typed references to two ImageViews, two SeekBars and two TextViews of the
 * puzzle_adjust_dialog layout, one of each for brightness and for contrast. inflate creates the
 * tree, bind resolves the six ids under its ConstraintLayout root, and the constructor stores
 * them. A missing id ends bind with a NullPointerException naming the first one not found.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.brimera.puzzle.R;

import l2.b_2;
import l2.c_2;

public final class PuzzleAdjustDialogBinding implements b_2 {
    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final ImageView ivCurBrightness;

    @NonNull
    public final ImageView ivCurContrast;

    /**
     * Nothing in this class sets the SeekBars' range, progress or listeners; that setup is left to
     * the code that uses the binding.
     */
    @NonNull
    public final SeekBar seekBrightness;

    @NonNull
    public final SeekBar seekContrast;

    @NonNull
    public final TextView tvMaxBrightness;

    @NonNull
    public final TextView tvMaxContrast;

    public PuzzleAdjustDialogBinding(@NonNull ConstraintLayout root,
            @NonNull ImageView ivCurBrightness, @NonNull ImageView ivCurContrast,
            @NonNull SeekBar seekBrightness, @NonNull SeekBar seekContrast,
            @NonNull TextView tvMaxBrightness, @NonNull TextView tvMaxContrast) {
        this.root = root;
        this.ivCurBrightness = ivCurBrightness;
        this.ivCurContrast = ivCurContrast;
        this.seekBrightness = seekBrightness;
        this.seekContrast = seekContrast;
        this.tvMaxBrightness = tvMaxBrightness;
        this.tvMaxContrast = tvMaxContrast;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    @NonNull
    public static PuzzleAdjustDialogBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PuzzleAdjustDialogBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false, so parent only supplies LayoutParams and the returned view is the
        // layout root that bind needs. When attachToParent is true, parent must be non-null.
        View root = inflater.inflate(R.layout.puzzle_adjust_dialog, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PuzzleAdjustDialogBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first view that is not found.
        int id;
        // Lookups run in field order, and the first null leaves the block with id set to that id.
        // For example, if mSeekContrast is missing, it is reported after three successful lookups,
        // and the two TextViews are never looked up.
        missingId: {
            id = R.id.mIvCurBrightness;
            ImageView ivCurBrightness = c_2.a(rootView, id);
            if (ivCurBrightness == null) {
                break missingId;
            }

            id = R.id.mIvCurContrast;
            ImageView ivCurContrast = c_2.a(rootView, id);
            if (ivCurContrast == null) {
                break missingId;
            }

            id = R.id.mSeekBrightness;
            SeekBar seekBrightness = c_2.a(rootView, id);
            if (seekBrightness == null) {
                break missingId;
            }

            id = R.id.mSeekContrast;
            SeekBar seekContrast = c_2.a(rootView, id);
            if (seekContrast == null) {
                break missingId;
            }

            id = R.id.mTvMaxBrightness;
            TextView tvMaxBrightness = c_2.a(rootView, id);
            if (tvMaxBrightness == null) {
                break missingId;
            }

            id = R.id.mTvMaxContrast;
            TextView tvMaxContrast = c_2.a(rootView, id);
            if (tvMaxContrast == null) {
                break missingId;
            }

            // The root is cast to ConstraintLayout only after all six lookups succeed, so a wrong
            // root type shows up as a ClassCastException, not as a missing id.
            return new PuzzleAdjustDialogBinding((ConstraintLayout) rootView, ivCurBrightness,
                    ivCurContrast, seekBrightness, seekContrast, tvMaxBrightness, tvMaxContrast);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
