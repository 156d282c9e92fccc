/*
 * Inflates or wraps the loading_icon layout and exposes an image view and a TemplateLoadingView as
 * final fields under a LinearLayout root. Both inflate overloads hand the inflated root to bind,
 * which finds the two children by ID in order and constructs the binding only when both are
 * present. The first missing ID is turned into its resource name and thrown in a
 * NullPointerException.
 */
package app.binding3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obvenex.core.widget.loadingview.TemplateLoadingView;

public final class LoadingIconBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final ImageView fontIcon;

    @NonNull
    public final TemplateLoadingView loading;

    public LoadingIconBinding(@NonNull LinearLayout rootView, @NonNull ImageView fontIcon,
            @NonNull TemplateLoadingView loading) {
        this.rootView = rootView;
        this.fontIcon = fontIcon;
        this.loading = loading;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LoadingIconBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LoadingIconBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so the returned view is the layout root that bind casts; parent
        // gives only layout params.
        View root = inflater.inflate(R.layout.loading_icon, parent, false);
        // Calling with attachToParent true and a null parent throws NullPointerException at
        // addView.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LoadingIconBinding bind(@NonNull View rootView) {
        int id;
        // font_icon is checked before loading; a null from either breaks out with id holding that
        // ID.
        missingId: {
            id = R.id.font_icon;
            ImageView fontIcon = ViewBindings.findChildViewById(rootView, id);
            if (fontIcon == null) {
                break missingId;
            }

            id = R.id.loading;
            // The generic lookup casts to TemplateLoadingView at this assignment, so a view with
            // this ID of another class throws ClassCastException.
            TemplateLoadingView loading = ViewBindings.findChildViewById(rootView, id);
            if (loading == null) {
                break missingId;
            }

            // The root cast to LinearLayout runs only after both children are found.
            return new LoadingIconBinding((LinearLayout) rootView, fontIcon, loading);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
