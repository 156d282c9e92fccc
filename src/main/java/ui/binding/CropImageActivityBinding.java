/*
 * Binds the crop_image_activity layout to typed fields. inflate builds the view tree and hands its
 * root to bind, which looks up each required child by id, and the constructor stores the root
 * LinearLayout plus every child in final fields, so one binding always points at one tree. Lookups
 * run in a fixed order, and the first id that is not found ends the chain; its resource name then
 * goes into a NullPointerException, so a layout missing any listed view fails at bind time rather
 * than later at first use.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.picutils.R;
import com.picutils.cropper.CropImageView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * View binding for the crop_image_activity layout.
 */
public final class CropImageActivityBinding implements ViewBinding {
    @NonNull
    public final LinearLayout root;

    @NonNull
    public final CropImageView cropImageView;

    @NonNull
    public final ImageView ivClose;

    @NonNull
    public final ImageView ivComplete;

    @NonNull
    public final ImageView ivCrop;

    @NonNull
    public final ImageView ivRatio11;

    @NonNull
    public final ImageView ivRatio169;

    @NonNull
    public final ImageView ivRatio43;

    @NonNull
    public final ImageView ivRatio916;

    @NonNull
    public final ImageView ivRatioFree;

    @NonNull
    public final ImageView ivReset;

    @NonNull
    public final ImageView ivRightAngle;

    @NonNull
    public final LinearLayout layoutCrop;

    public CropImageActivityBinding(@NonNull LinearLayout root,
                                     @NonNull CropImageView cropImageView, @NonNull ImageView ivClose,
                                     @NonNull ImageView ivComplete, @NonNull ImageView ivCrop, @NonNull ImageView ivRatio11,
                                     @NonNull ImageView ivRatio169, @NonNull ImageView ivRatio43, @NonNull ImageView ivRatio916,
                                     @NonNull ImageView ivRatioFree, @NonNull ImageView ivReset,
                                     @NonNull ImageView ivRightAngle, @NonNull LinearLayout layoutCrop) {
        this.root = root;
        this.cropImageView = cropImageView;
        this.ivClose = ivClose;
        this.ivComplete = ivComplete;
        this.ivCrop = ivCrop;
        this.ivRatio11 = ivRatio11;
        this.ivRatio169 = ivRatio169;
        this.ivRatio43 = ivRatio43;
        this.ivRatio916 = ivRatio916;
        this.ivRatioFree = ivRatioFree;
        this.ivReset = ivReset;
        this.ivRightAngle = ivRightAngle;
        this.layoutCrop = layoutCrop;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return root;
    }

    @NonNull
    public static CropImageActivityBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent the inflater has no container to build the root's layout params, so
        // the root's layout_ attributes from the XML are not applied.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CropImageActivityBinding inflate(@NonNull LayoutInflater inflater,
                                                   @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflation always passes false for attaching, even when attachToParent is true. The
        // parent still supplies layout params, and the explicit addView below does the attaching.
        // If attachToParent is true while parent is null, that addView throws a
        // NullPointerException.
        View root = inflater.inflate(R.layout.crop_image_activity, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CropImageActivityBinding bind(@NonNull View rootView) {
        int id;
        // Each failed lookup breaks out of this labeled block with id still holding the id that
        // failed, so the code after the block can report exactly which view was missing.
        missingId: {
            id = R.id.mCropImageView;
            // findChildViewById searches rootView's descendants and returns null when nothing has
            // that id, which is what each null check below relies on.
            CropImageView cropImageView = ViewBindings.findChildViewById(rootView, id);
            if (cropImageView == null) {
                break missingId;
            }

            id = R.id.mIvClose;
            ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
            if (ivClose == null) {
                break missingId;
            }

            id = R.id.mIvComplete;
            ImageView ivComplete = ViewBindings.findChildViewById(rootView, id);
            if (ivComplete == null) {
                break missingId;
            }

            id = R.id.mIvCrop;
            ImageView ivCrop = ViewBindings.findChildViewById(rootView, id);
            if (ivCrop == null) {
                break missingId;
            }

            id = R.id.mIvRatio11;
            ImageView ivRatio11 = ViewBindings.findChildViewById(rootView, id);
            if (ivRatio11 == null) {
                break missingId;
            }

            id = R.id.mIvRatio169;
            ImageView ivRatio169 = ViewBindings.findChildViewById(rootView, id);
            if (ivRatio169 == null) {
                break missingId;
            }

            id = R.id.mIvRatio43;
            ImageView ivRatio43 = ViewBindings.findChildViewById(rootView, id);
            if (ivRatio43 == null) {
                break missingId;
            }

            id = R.id.mIvRatio916;
            ImageView ivRatio916 = ViewBindings.findChildViewById(rootView, id);
            if (ivRatio916 == null) {
                break missingId;
            }

            id = R.id.mIvRatioFree;
            ImageView ivRatioFree = ViewBindings.findChildViewById(rootView, id);
            if (ivRatioFree == null) {
                break missingId;
            }

            id = R.id.mIvReset;
            ImageView ivReset = ViewBindings.findChildViewById(rootView, id);
            if (ivReset == null) {
                break missingId;
            }

            id = R.id.mIvRightAngle;
            ImageView ivRightAngle = ViewBindings.findChildViewById(rootView, id);
            if (ivRightAngle == null) {
                break missingId;
            }

            id = R.id.mLayoutCrop;
            LinearLayout layoutCrop = ViewBindings.findChildViewById(rootView, id);
            if (layoutCrop == null) {
                break missingId;
            }

            // The root is cast to LinearLayout, so a layout whose top-level view has another type
            // fails here with a ClassCastException even when every child was found.
            return new CropImageActivityBinding((LinearLayout) rootView, cropImageView, ivClose,
                    ivComplete, ivCrop, ivRatio11, ivRatio169, ivRatio43, ivRatio916, ivRatioFree,
                    ivReset, ivRightAngle, layoutCrop);
        }
        // getResourceName turns the numeric id into its package:type/entry name, so the message
        // names the view and not a bare integer.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
