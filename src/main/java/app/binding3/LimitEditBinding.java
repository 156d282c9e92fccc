/*
 * Binds the limit_edit layout, a ConstraintLayout root with one LimitEditText child, to typed
 * fields; bind checks only that the edit_field child resolves to a non-null view.
 */
package app.binding3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.obvenex.core.widget.LimitEditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import l2.b_2;
import l2.c_2;

public final class LimitEditBinding implements b_2 {

    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final LimitEditText editText;

    public LimitEditBinding(@NonNull ConstraintLayout rootView, @NonNull LimitEditText editField) {
        this.rootView = rootView;
        this.editText = editField;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static LimitEditBinding inflate(@NonNull LayoutInflater inflater) {
        return inflateAndAttach(inflater, null, false);
    }

    @NonNull
    public static LimitEditBinding inflateAndAttach(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false so bind gets the inflated ConstraintLayout, not the parent;
        // addView attaches it when requested.
        View view = inflater.inflate(R.layout.limit_edit, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    @NonNull
    public static LimitEditBinding bind(@NonNull View rootView) {
        // Only one child is required, so the failure message always names edit_field and no
        // id-tracking variable is needed.
        LimitEditText editField = (LimitEditText) c_2.a(rootView, R.id.edit_field);
        if (editField != null) {
            // The root is cast to ConstraintLayout, which throws ClassCastException if the
            // layout's root has another type.
            return new LimitEditBinding((ConstraintLayout) rootView, editField);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.edit_field)));
    }
}
