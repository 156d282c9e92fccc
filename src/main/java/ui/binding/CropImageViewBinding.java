/*
 * Binds the crop_image_view layout, whose views are added straight into a caller-supplied parent,
 * to three typed fields: an overlay, a progress bar and an image view. inflate adds the layout
 * into the parent and then calls bind on that parent, so the stored root is the parent itself.
 * bind looks up each child in a fixed order and throws a NullPointerException naming the first id
 * it cannot find.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;

import com.picutils.R;
import com.picutils.cropper.CropOverlayView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * View binding for the crop_image_view layout, which is merged into its parent.
 */
public final class CropImageViewBinding implements ViewBinding {
    @NonNull
    public final View root;

    @NonNull
    public final CropOverlayView cropOverlayView;

    @NonNull
    public final ProgressBar cropProgressBar;

    @NonNull
    public final ImageView imageViewImage;

    public CropImageViewBinding(@NonNull View root, @NonNull CropOverlayView cropOverlayView,
                                 @NonNull ProgressBar cropProgressBar, @NonNull ImageView imageViewImage) {
        this.root = root;
        this.cropOverlayView = cropOverlayView;
        this.cropProgressBar = cropProgressBar;
        this.imageViewImage = imageViewImage;
    }

    @Override
    @NonNull
    public View getRoot() {
        return root;
    }

    @NonNull
    public static CropImageViewBinding inflate(@NonNull LayoutInflater inflater,
                                               @NonNull ViewGroup parent) {
        // @NonNull is only a hint with no runtime check, so this test fails fast with the
        // parameter's name before the inflater is reached.
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        // The two-argument inflate attaches the inflated views to parent. The result is not kept,
        // because the children are found under parent below.
        inflater.inflate(R.layout.crop_image_view, parent);
        // Binding against parent, not an inflated root, matches how the layout's views end up as
        // the parent's own children.
        return bind(parent);
    }

    @NonNull
    public static CropImageViewBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.CropOverlayView;
            CropOverlayView cropOverlayView = ViewBindings.findChildViewById(rootView, id);
            if (cropOverlayView == null) {
                break missingId;
            }

            id = R.id.CropProgressBar;
            ProgressBar cropProgressBar = ViewBindings.findChildViewById(rootView, id);
            if (cropProgressBar == null) {
                break missingId;
            }

            id = R.id.ImageView_image;
            ImageView imageViewImage = ViewBindings.findChildViewById(rootView, id);
            if (imageViewImage == null) {
                break missingId;
            }

            // Unlike the activity bindings, the root is stored as a plain View with no cast, so
            // any container type can host this layout.
            return new CropImageViewBinding(rootView, cropOverlayView, cropProgressBar, imageViewImage);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
