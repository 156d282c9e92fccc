package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import c.N_2;
import c.P_2;

import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;
import com.obvenex.core.widget.DashLineView;
import com.obvenex.core.widget.TitleBar;
import com.picutils.cropper.CropImageView;
import com.brimera.puzzle.R;

import l2.b_2;
import l2.c_2;

/**
 * Holds the views of the picture_edit_v2_activity layout, each found once in bind and then reached
 * as a field. An instance exists only if all 34 child views were found. None of them is optional.
 */
public final class PictureEditV2Binding implements b_2 {
    /**
     * The top-level view, also returned by getRoot. bind casts the given view to RelativeLayout,
     * so the layout's root element must stay that type.
     */
    @N_2
    public final RelativeLayout root;

    @N_2
    public final CheckBox adjustBox;

    @N_2
    public final CheckBox cropRotateBox;

    @N_2
    public final CheckBox eraserBox;

    @N_2
    public final CheckBox filterBox;

    @N_2
    public final CropImageView cropImageView;

    @N_2
    public final DashLineView dashLineView;

    @N_2
    public final ImageView ivClose;

    @N_2
    public final ImageView ivComplete;

    @N_2
    public final ImageView ivCrop;

    @N_2
    public final ImageView ivEraseClose;

    @N_2
    public final ImageView ivEraseSure;

    @N_2
    public final ImageView ivRatio11;

    @N_2
    public final ImageView ivRatio23;

    @N_2
    public final ImageView ivRatio34;

    @N_2
    public final ImageView ivRatio916;

    @N_2
    public final ImageView ivRatioFree;

    @N_2
    public final ImageView ivRatioOriginal;

    @N_2
    public final ImageView ivReset;

    @N_2
    public final ImageView ivRestore;

    @N_2
    public final ImageView ivRightAngle;

    @N_2
    public final ImageView ivWithdrawn;

    @N_2
    public final LinearLayout layoutCrop;

    @N_2
    public final FrameLayout layoutDoodleContainer;

    @N_2
    public final LinearLayout layoutMenuCrop;

    @N_2
    public final LinearLayout layoutMenuEdit;

    @N_2
    public final LinearLayout layoutPaintSelect;

    @N_2
    public final FrameLayout layoutPaintSelectRoot;

    @N_2
    public final SubsamplingScaleImageView scaleImageView;

    @N_2
    public final TitleBar titleBar;

    @N_2
    public final TextView tvRatio11;

    @N_2
    public final TextView tvRatio23;

    @N_2
    public final TextView tvRatio34;

    @N_2
    public final TextView tvRatio916;

    @N_2
    public final TextView tvRatioFree;

    /**
     * Only stores references and runs no null checks; bind is what makes every argument non-null.
     * Many neighbouring parameters share a type, such as the six ImageView ratio buttons and the
     * five TextView ratio labels. Swapping two of them in bind's call would still compile, so keep
     * this order and that call in step.
     */
    public PictureEditV2Binding(@N_2 RelativeLayout root, @N_2 CheckBox adjustBox,
            @N_2 CheckBox cropRotateBox, @N_2 CheckBox eraserBox, @N_2 CheckBox filterBox,
            @N_2 CropImageView cropImageView, @N_2 DashLineView dashLineView,
            @N_2 ImageView ivClose, @N_2 ImageView ivComplete, @N_2 ImageView ivCrop,
            @N_2 ImageView ivEraseClose, @N_2 ImageView ivEraseSure,
            @N_2 ImageView ivRatio11, @N_2 ImageView ivRatio23,
            @N_2 ImageView ivRatio34, @N_2 ImageView ivRatio916,
            @N_2 ImageView ivRatioFree, @N_2 ImageView ivRatioOriginal,
            @N_2 ImageView ivReset, @N_2 ImageView ivRestore,
            @N_2 ImageView ivRightAngle, @N_2 ImageView ivWithdrawn,
            @N_2 LinearLayout layoutCrop, @N_2 FrameLayout layoutDoodleContainer,
            @N_2 LinearLayout layoutMenuCrop, @N_2 LinearLayout layoutMenuEdit,
            @N_2 LinearLayout layoutPaintSelect, @N_2 FrameLayout layoutPaintSelectRoot,
            @N_2 SubsamplingScaleImageView scaleImageView, @N_2 TitleBar titleBar,
            @N_2 TextView tvRatio11, @N_2 TextView tvRatio23, @N_2 TextView tvRatio34,
            @N_2 TextView tvRatio916, @N_2 TextView tvRatioFree) {
        this.root = root;
        this.adjustBox = adjustBox;
        this.cropRotateBox = cropRotateBox;
        this.eraserBox = eraserBox;
        this.filterBox = filterBox;
        this.cropImageView = cropImageView;
        this.dashLineView = dashLineView;
        this.ivClose = ivClose;
        this.ivComplete = ivComplete;
        this.ivCrop = ivCrop;
        this.ivEraseClose = ivEraseClose;
        this.ivEraseSure = ivEraseSure;
        this.ivRatio11 = ivRatio11;
        this.ivRatio23 = ivRatio23;
        this.ivRatio34 = ivRatio34;
        this.ivRatio916 = ivRatio916;
        this.ivRatioFree = ivRatioFree;
        this.ivRatioOriginal = ivRatioOriginal;
        this.ivReset = ivReset;
        this.ivRestore = ivRestore;
        this.ivRightAngle = ivRightAngle;
        this.ivWithdrawn = ivWithdrawn;
        this.layoutCrop = layoutCrop;
        this.layoutDoodleContainer = layoutDoodleContainer;
        this.layoutMenuCrop = layoutMenuCrop;
        this.layoutMenuEdit = layoutMenuEdit;
        this.layoutPaintSelect = layoutPaintSelect;
        this.layoutPaintSelectRoot = layoutPaintSelectRoot;
        this.scaleImageView = scaleImageView;
        this.titleBar = titleBar;
        this.tvRatio11 = tvRatio11;
        this.tvRatio23 = tvRatio23;
        this.tvRatio34 = tvRatio34;
        this.tvRatio916 = tvRatio916;
        this.tvRatioFree = tvRatioFree;
    }

    /**
     * Narrows the return type to RelativeLayout so callers need no cast.
     */
    @Override
    @N_2
    public RelativeLayout getRoot() {
        return root;
    }

    /**
     * With no parent, the view stays detached and the root's layout_ attributes have nothing to
     * build LayoutParams from.
     */
    @N_2
    public static PictureEditV2Binding inflate(@N_2 LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @N_2
    public static PictureEditV2Binding inflate(@N_2 LayoutInflater inflater,
            @P_2 ViewGroup parent, boolean attachToParent) {
        // Always passes false so the inflater never attaches. parent is still passed so it can
        // build LayoutParams for the root, and attaching is done below with addView.
        View root = inflater.inflate(R.layout.picture_edit_v2_activity, parent, false);
        // parent must be non-null whenever attachToParent is true, or addView throws
        // NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Looks up every required child in a fixed order and stops at the first one absent. The order
     * only decides which id the error names when several are absent. The cast of rootView happens
     * only after all lookups pass, so a root of the wrong type surfaces as ClassCastException, not
     * as a missing view.
     */
    @N_2
    public static PictureEditV2Binding bind(@N_2 View rootView) {
        // Leaves the block with the id of the first view that is not found.
        int id;
        missingId: {
            id = R.id.mBoxAdjust;
            CheckBox adjustBox = c_2.a(rootView, id);
            if (adjustBox == null) {
                break missingId;
            }

            id = R.id.mBoxCropRotate;
            CheckBox cropRotateBox = c_2.a(rootView, id);
            if (cropRotateBox == null) {
                break missingId;
            }

            id = R.id.mBoxEraser;
            CheckBox eraserBox = c_2.a(rootView, id);
            if (eraserBox == null) {
                break missingId;
            }

            id = R.id.mBoxFilter;
            CheckBox filterBox = c_2.a(rootView, id);
            if (filterBox == null) {
                break missingId;
            }

            id = R.id.mCropImageView;
            CropImageView cropImageView = c_2.a(rootView, id);
            if (cropImageView == null) {
                break missingId;
            }

            // The id spells mDashlineView while the field is dashLineView. Search layouts by the
            // id when editing.
            id = R.id.mDashlineView;
            DashLineView dashLineView = c_2.a(rootView, id);
            if (dashLineView == null) {
                break missingId;
            }

            id = R.id.mIvClose;
            ImageView ivClose = c_2.a(rootView, id);
            if (ivClose == null) {
                break missingId;
            }

            id = R.id.mIvComplete;
            ImageView ivComplete = c_2.a(rootView, id);
            if (ivComplete == null) {
                break missingId;
            }

            id = R.id.mIvCrop;
            ImageView ivCrop = c_2.a(rootView, id);
            if (ivCrop == null) {
                break missingId;
            }

            // The id name mIvEarseClose differs from the field ivEraseClose, and mIvEarseSure
            // below likewise. Renaming either side needs the layout and this lookup changed
            // together.
            id = R.id.mIvEarseClose;
            ImageView ivEraseClose = c_2.a(rootView, id);
            if (ivEraseClose == null) {
                break missingId;
            }

            id = R.id.mIvEarseSure;
            ImageView ivEraseSure = c_2.a(rootView, id);
            if (ivEraseSure == null) {
                break missingId;
            }

            id = R.id.mIvRatio11;
            ImageView ivRatio11 = c_2.a(rootView, id);
            if (ivRatio11 == null) {
                break missingId;
            }

            id = R.id.mIvRatio23;
            ImageView ivRatio23 = c_2.a(rootView, id);
            if (ivRatio23 == null) {
                break missingId;
            }

            id = R.id.mIvRatio34;
            ImageView ivRatio34 = c_2.a(rootView, id);
            if (ivRatio34 == null) {
                break missingId;
            }

            id = R.id.mIvRatio916;
            ImageView ivRatio916 = c_2.a(rootView, id);
            if (ivRatio916 == null) {
                break missingId;
            }

            id = R.id.mIvRatioFree;
            ImageView ivRatioFree = c_2.a(rootView, id);
            if (ivRatioFree == null) {
                break missingId;
            }

            // The id mIvRatioOrginal feeds the field ivRatioOriginal, so search layouts by the id,
            // not the field name.
            id = R.id.mIvRatioOrginal;
            ImageView ivRatioOriginal = c_2.a(rootView, id);
            if (ivRatioOriginal == null) {
                break missingId;
            }

            id = R.id.mIvReset;
            ImageView ivReset = c_2.a(rootView, id);
            if (ivReset == null) {
                break missingId;
            }

            id = R.id.mIvRestore;
            ImageView ivRestore = c_2.a(rootView, id);
            if (ivRestore == null) {
                break missingId;
            }

            id = R.id.mIvRightAngle;
            ImageView ivRightAngle = c_2.a(rootView, id);
            if (ivRightAngle == null) {
                break missingId;
            }

            id = R.id.mIvWithdrawn;
            ImageView ivWithdrawn = c_2.a(rootView, id);
            if (ivWithdrawn == null) {
                break missingId;
            }

            id = R.id.mLayoutCrop;
            LinearLayout layoutCrop = c_2.a(rootView, id);
            if (layoutCrop == null) {
                break missingId;
            }

            id = R.id.mLayoutDoodleContainer;
            FrameLayout layoutDoodleContainer = c_2.a(rootView, id);
            if (layoutDoodleContainer == null) {
                break missingId;
            }

            id = R.id.mLayoutMenuCrop;
            LinearLayout layoutMenuCrop = c_2.a(rootView, id);
            if (layoutMenuCrop == null) {
                break missingId;
            }

            id = R.id.mLayoutMenuEdit;
            LinearLayout layoutMenuEdit = c_2.a(rootView, id);
            if (layoutMenuEdit == null) {
                break missingId;
            }

            id = R.id.mLayoutPaintSelect;
            LinearLayout layoutPaintSelect = c_2.a(rootView, id);
            if (layoutPaintSelect == null) {
                break missingId;
            }

            id = R.id.mLayoutPaintSelectRoot;
            FrameLayout layoutPaintSelectRoot = c_2.a(rootView, id);
            if (layoutPaintSelectRoot == null) {
                break missingId;
            }

            id = R.id.mScaleImageView;
            SubsamplingScaleImageView scaleImageView = c_2.a(rootView, id);
            if (scaleImageView == null) {
                break missingId;
            }

            id = R.id.mTitleBar;
            TitleBar titleBar = c_2.a(rootView, id);
            if (titleBar == null) {
                break missingId;
            }

            id = R.id.mTvRatio11;
            TextView tvRatio11 = c_2.a(rootView, id);
            if (tvRatio11 == null) {
                break missingId;
            }

            id = R.id.mTvRatio23;
            TextView tvRatio23 = c_2.a(rootView, id);
            if (tvRatio23 == null) {
                break missingId;
            }

            id = R.id.mTvRatio34;
            TextView tvRatio34 = c_2.a(rootView, id);
            if (tvRatio34 == null) {
                break missingId;
            }

            id = R.id.mTvRatio916;
            TextView tvRatio916 = c_2.a(rootView, id);
            if (tvRatio916 == null) {
                break missingId;
            }

            id = R.id.mTvRatioFree;
            TextView tvRatioFree = c_2.a(rootView, id);
            if (tvRatioFree == null) {
                break missingId;
            }

            // Arguments follow the constructor's parameter order exactly. Only on this path is a
            // binding ever returned, so a partial binding never exists.
            return new PictureEditV2Binding((RelativeLayout) rootView, adjustBox, cropRotateBox, eraserBox, filterBox, cropImageView, dashLineView, ivClose, ivComplete, ivCrop, ivEraseClose, ivEraseSure, ivRatio11, ivRatio23, ivRatio34, ivRatio916, ivRatioFree, ivRatioOriginal, ivReset, ivRestore, ivRightAngle, ivWithdrawn, layoutCrop, layoutDoodleContainer, layoutMenuCrop, layoutMenuEdit, layoutPaintSelect, layoutPaintSelectRoot, scaleImageView, titleBar, tvRatio11, tvRatio23, tvRatio34, tvRatio916, tvRatioFree);
        }
        // getResourceName returns the "package:type/entry" form, so the message ends with
        // something like ":id/mIvReset".
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
