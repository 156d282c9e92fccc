/*
 * Wraps one inflated country code row so callers reach its root and two text views through final
 * fields instead of repeated lookups. A binding is made by inflate, which inflates the row layout
 * and passes the result to bind, or by calling bind on a view that already exists. bind checks
 * that each required child is present and throws if one is not.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.auth.R;

/**
 * Binding class for {@link R.layout#item_country_code}.
 */
public final class CountryCodeItemBinding implements ViewBinding {
    /**
     * Same object as layoutRoot, because bind casts the one root view to fill both fields.
     */
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final ConstraintLayout layoutRoot;

    @NonNull
    public final TextView tvCountryCode;

    @NonNull
    public final TextView tvCountryName;

    public CountryCodeItemBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout
            layoutRoot, @NonNull TextView tvCountryCode, @NonNull TextView tvCountryName) {
        this.rootView = rootView;
        this.layoutRoot = layoutRoot;
        this.tvCountryCode = tvCountryCode;
        this.tvCountryName = tvCountryName;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent, so the root gets no layout params from a container and is not
     * attached to one.
     */
    @NonNull
    public static CountryCodeItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CountryCodeItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false stops the inflater from attaching the root, so attaching is left to
        // addView below. A non-null parent still supplies the layout params.
        View root = inflater.inflate(R.layout.item_country_code, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CountryCodeItemBinding bind(@NonNull View rootView) {
        // Each required child is looked up in turn; the first missing one is reported by its resource name.
        int id;
        missingId: {
            // The cast comes first, so a root that is not a ConstraintLayout fails with
            // ClassCastException before any child lookup runs.
            ConstraintLayout layoutRoot = (ConstraintLayout) rootView;

            id = R.id.tv_country_code;
            TextView tvCountryCode = ViewBindings.findChildViewById(rootView, id);
            if (tvCountryCode == null) {
                break missingId;
            }

            id = R.id.tv_country_name;
            TextView tvCountryName = ViewBindings.findChildViewById(rootView, id);
            if (tvCountryName == null) {
                break missingId;
            }

            return new CountryCodeItemBinding((ConstraintLayout) rootView, layoutRoot, tvCountryCode, tvCountryName);
        }
        // Reached only through a break, with id still holding the lookup that failed. If
        // tv_country_name is missing, the message ends with that id in getResourceName's
        // package:id/name form.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
