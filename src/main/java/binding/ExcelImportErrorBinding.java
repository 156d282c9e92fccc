/*
 * Wraps the excel_import_error layout, whose only required child is the confirm button. Both
 * inflate overloads go through bind, which throws if that button is missing and casts the root to
 * LinearLayout.
 */
package binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obvenex.app.R;

/**
 * View binding for the excel_import_error layout: the message that a file could not be read and
 * its confirm button.
 */
public final class ExcelImportErrorBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final TextView confirmButton;

    /**
     * Stores the two views as given. bind is the path that checks them first.
     */
    public ExcelImportErrorBinding(@NonNull LinearLayout rootView, @NonNull TextView confirmButton) {
        this.rootView = rootView;
        this.confirmButton = confirmButton;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ExcelImportErrorBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ExcelImportErrorBinding inflate(@NonNull LayoutInflater inflater,
                                                  @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates without attaching and adds the root by hand, so bind gets the layout root even
        // when attachToParent is true (parent must then be non-null).
        View root = inflater.inflate(R.layout.excel_import_error, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ExcelImportErrorBinding bind(@NonNull View rootView) {
        // With a single required view no labelled block is needed; the failure is handled where it
        // is found.
        int id = R.id.confirm_button;
        TextView confirmButton = ViewBindings.findChildViewById(rootView, id);
        if (confirmButton == null) {
            // getResourceName gives the id as package:type/name for the exception text.
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        // The cast requires the layout's root to be a LinearLayout.
        return new ExcelImportErrorBinding((LinearLayout) rootView, confirmButton);
    }
}
