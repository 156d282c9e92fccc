/*
 * Inflates or wraps the dialog_action layout and exposes its button and two text views as final
 * fields under a LinearLayout root. Both inflate overloads pass the new root to bind, which finds
 * the three children by ID in a fixed order and calls the constructor only when all are present.
 * The first absent child ends the lookup and is reported by resource name in a
 * NullPointerException.
 */
package app.binding3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class DialogActionBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final Button actionButton;

    @NonNull
    public final TextView dialogActionInfoText;

    @NonNull
    public final TextView dialogActionText;

    /**
     * Parameters follow bind's lookup order, info text before button, not the field declaration
     * order, so positional callers must pass the info text second.
     */
    public DialogActionBinding(@NonNull LinearLayout rootView, @NonNull TextView dialogActionInfoText,
            @NonNull Button actionButton, @NonNull TextView dialogActionText) {
        this.rootView = rootView;
        this.dialogActionInfoText = dialogActionInfoText;
        this.actionButton = actionButton;
        this.dialogActionText = dialogActionText;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogActionBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogActionBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so the inflater returns the layout root itself; addView below
        // attaches it when asked.
        View root = inflater.inflate(R.layout.dialog_action, parent, false);
        if (attachToParent) {
            // Throws NullPointerException if attachToParent is true while parent is null.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogActionBinding bind(@NonNull View rootView) {
        int id;
        // The three lookups run in order and any null breaks here to the throw, with id still
        // holding the ID that failed.
        missingId: {
            id = R.id.dialog_action_info_text;
            TextView dialogActionInfoText = ViewBindings.findChildViewById(rootView, id);
            if (dialogActionInfoText == null) {
                break missingId;
            }

            id = R.id.action_button;
            Button actionButton = ViewBindings.findChildViewById(rootView, id);
            if (actionButton == null) {
                break missingId;
            }

            id = R.id.text_2;
            TextView dialogActionText = ViewBindings.findChildViewById(rootView, id);
            if (dialogActionText == null) {
                break missingId;
            }

            // Casting the root to LinearLayout happens last, so a root of another type throws
            // ClassCastException only after every child was found.
            return new DialogActionBinding((LinearLayout) rootView, dialogActionInfoText,
                    actionButton, dialogActionText);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
