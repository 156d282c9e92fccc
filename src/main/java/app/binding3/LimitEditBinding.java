package app.binding3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.obvenex.core.widget.LimitEditText;

import c.N_2;
import c.P_2;
import l2.b_2;
import l2.c_2;

/**
 * Binds a layout whose only required child is a LimitEditText.
 */
public final class LimitEditBinding implements b_2 {

    @N_2
    public final ConstraintLayout rootView;

    @N_2
    public final LimitEditText editField;

    public LimitEditBinding(@N_2 ConstraintLayout rootView, @N_2 LimitEditText editField) {
        this.rootView = rootView;
        this.editField = editField;
    }

    @Override
    @N_2
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    @N_2
    public static LimitEditBinding inflate(@N_2 LayoutInflater inflater) {
        return inflateAndAttach(inflater, null, false);
    }

    @N_2
    public static LimitEditBinding inflateAndAttach(@N_2 LayoutInflater inflater, @P_2 ViewGroup parent, boolean attachToParent) {
        // The view is added to parent only when attachToParent is true, and parent must be
        // non-null in that case.
        View view = inflater.inflate(2131558770, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    @N_2
    public static LimitEditBinding bind(@N_2 View rootView) {
        LimitEditText editField = (LimitEditText) c_2.a(rootView, 2131362339);
        if (editField != null) {
            // The cast throws ClassCastException if the layout root is not a ConstraintLayout.
            return new LimitEditBinding((ConstraintLayout) rootView, editField);
        }
        // Only one view is required, so the ID is fixed here instead of being tracked.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(2131362339)));
    }
}
