/*
 * Binds the crop_panel layout. inflate creates the view tree from that resource, and bind collects
 * its crop view, image view and two layouts by id and wraps them with the LinearLayout root. bind
 * stops at the first id it cannot find and throws NullPointerException naming it, so a returned
 * binding never holds a null field.
 */
package app.binding3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.picutils.cropper.CropImageView;

public final class CropPanelBinding implements androidx.viewbinding.ViewBinding {
    @androidx.annotation.NonNull
    public final LinearLayout rootView;

    @androidx.annotation.NonNull
    public final CropImageView cropView;

    /**
     * Filled from the view with id icon_2. The lookup is scoped to this layout's root, so the same
     * id in other layouts does not interfere.
     */
    @androidx.annotation.NonNull
    public final ImageView imageView;

    @androidx.annotation.NonNull
    public final RelativeLayout containerLayout;

    @androidx.annotation.NonNull
    public final LinearLayout panelLayout;

    public CropPanelBinding(@androidx.annotation.NonNull LinearLayout rootView, @androidx.annotation.NonNull CropImageView cropView,
            @androidx.annotation.NonNull ImageView imageView, @androidx.annotation.NonNull RelativeLayout containerLayout,
            @androidx.annotation.NonNull LinearLayout panelLayout) {
        this.rootView = rootView;
        this.cropView = cropView;
        this.imageView = imageView;
        this.containerLayout = containerLayout;
        this.panelLayout = panelLayout;
    }

    @Override
    @androidx.annotation.NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @androidx.annotation.NonNull
    public static CropPanelBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
        // The result is not attached to any parent, and with no parent the inflater builds no
        // layout params for the root.
        return inflate(inflater, null, false);
    }

    @androidx.annotation.NonNull
    public static CropPanelBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater, @androidx.annotation.Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.crop_panel, parent, false);
        // When attachToParent is false, the caller must add getRoot() to a hierarchy itself.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @androidx.annotation.NonNull
    public static CropPanelBinding bind(@androidx.annotation.NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.crop_view_2;
            // findChildViewById skips rootView itself and searches its descendants, so a root
            // carrying crop_view_2 would not match.
            CropImageView cropView = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (cropView == null) {
                break missingId;
            }
            id = R.id.icon_2;
            ImageView imageView = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (imageView == null) {
                break missingId;
            }
            id = R.id.container_layout;
            RelativeLayout containerLayout = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (containerLayout == null) {
                break missingId;
            }
            id = R.id.panel_layout;
            LinearLayout panelLayout = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (panelLayout == null) {
                break missingId;
            }

            // The LinearLayout cast is not checked until here. A root of another type fails with
            // ClassCastException rather than with the missing-view message.
            return new CropPanelBinding((LinearLayout) rootView, cropView, imageView, containerLayout,
                    panelLayout);
        }
        // id still holds the id of the failed lookup. If only panel_layout is missing, the three
        // earlier lookups succeed and the message names panel_layout.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
