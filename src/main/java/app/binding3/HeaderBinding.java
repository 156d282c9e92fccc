package app.binding3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class HeaderBinding implements ViewBinding {

    @NonNull
    public final RelativeLayout rootView;

    /**
     * Looked up as a descendant by relative_second rather than taken from the root, unlike
     * rootView.
     */
    @NonNull
    public final RelativeLayout relativeSecond;

    @NonNull
    public final TextView text;

    public HeaderBinding(@NonNull RelativeLayout rootView,
            @NonNull RelativeLayout relativeSecond, @NonNull TextView text) {
        this.rootView = rootView;
        this.relativeSecond = relativeSecond;
        this.text = text;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static HeaderBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static HeaderBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only supplies layout params; addView attaches below and needs a non-null
        // parent when attachToParent is true.
        View root = inflater.inflate(R.layout.header, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static HeaderBinding bind(@NonNull View rootView) {
        // Stops at the first required child view that is missing and reports its id.
        int id;
        missingId: {
            id = R.id.relative_second;
            RelativeLayout relativeSecond = ViewBindings.findChildViewById(rootView, id);
            if (relativeSecond == null) {
                break missingId;
            }

            id = R.id.text_4;
            TextView text = ViewBindings.findChildViewById(rootView, id);
            if (text == null) {
                break missingId;
            }

            // The root must be a RelativeLayout; the cast runs only after both children were
            // found, so a wrong root type throws ClassCastException here.
            return new HeaderBinding((RelativeLayout) rootView, relativeSecond, text);
        }
        // With relative_second present and text_4 absent, id is R.id.text_4 and the message names
        // it.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
