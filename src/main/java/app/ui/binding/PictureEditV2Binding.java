/*
 * Holds typed references to the views of the picture_edit_v2_activity layout, so callers use
 * fields instead of ids. inflate builds the view tree from that layout and passes its root to
 * bind. bind resolves 34 ids under that root in a fixed order and hands the results, with the
 * root, to the constructor. Every field is final and set once, so a binding always reflects the
 * single tree it was made from; a new tree needs a new binding. If any id is not found, bind stops
 * and throws a NullPointerException that names the first id that was missing.
 */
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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;
import com.obvenex.core.widget.DashLineView;
import com.obvenex.core.widget.TitleBar;
import com.picutils.cropper.CropImageView;
import com.brimera.puzzle.R;

import l2.b_2;
import l2.c_2;

/**
 * Meets b_2 through getRoot. The instance keeps no state besides the final view references it was
 * built with.
 */
public final class PictureEditV2Binding implements b_2 {
    /**
     * This is the view passed to bind, cast to RelativeLayout. Binding a tree whose outermost view
     * is another type fails with a ClassCastException, and that happens only after all 34 lookups
     * have succeeded.
     */
    @NonNull
    public final RelativeLayout root;

    /**
     * The four CheckBoxes are looked up first, from mBoxAdjust, mBoxCropRotate, mBoxEraser and
     * mBoxFilter, in that order.
     */
    @NonNull
    public final CheckBox adjustBox;

    @NonNull
    public final CheckBox cropRotateBox;

    @NonNull
    public final CheckBox eraserBox;

    @NonNull
    public final CheckBox filterBox;

    @NonNull
    public final CropImageView cropImageView;

    @NonNull
    public final DashLineView dashLineView;

    @NonNull
    public final ImageView ivClose;

    @NonNull
    public final ImageView ivComplete;

    @NonNull
    public final ImageView ivCrop;

    @NonNull
    public final ImageView ivEraseClose;

    @NonNull
    public final ImageView ivEraseSure;

    /**
     * The ratio controls come in ImageView and TextView pairs for 11, 23, 34, 916 and Free.
     * ivRatioOriginal has no TextView partner, so code that walks the pairs must handle it on its
     * own.
     */
    @NonNull
    public final ImageView ivRatio11;

    @NonNull
    public final ImageView ivRatio23;

    @NonNull
    public final ImageView ivRatio34;

    @NonNull
    public final ImageView ivRatio916;

    @NonNull
    public final ImageView ivRatioFree;

    @NonNull
    public final ImageView ivRatioOriginal;

    @NonNull
    public final ImageView ivReset;

    @NonNull
    public final ImageView ivRestore;

    @NonNull
    public final ImageView ivRightAngle;

    @NonNull
    public final ImageView ivWithdrawn;

    /**
     * Two containers are FrameLayouts (layoutDoodleContainer and layoutPaintSelectRoot) and the
     * other four are LinearLayouts. Children added to them need LayoutParams of the matching kind.
     */
    @NonNull
    public final LinearLayout layoutCrop;

    @NonNull
    public final FrameLayout layoutDoodleContainer;

    @NonNull
    public final LinearLayout layoutMenuCrop;

    @NonNull
    public final LinearLayout layoutMenuEdit;

    @NonNull
    public final LinearLayout layoutPaintSelect;

    @NonNull
    public final FrameLayout layoutPaintSelectRoot;

    @NonNull
    public final SubsamplingScaleImageView scaleImageView;

    @NonNull
    public final TitleBar titleBar;

    @NonNull
    public final TextView tvRatio11;

    @NonNull
    public final TextView tvRatio23;

    @NonNull
    public final TextView tvRatio34;

    @NonNull
    public final TextView tvRatio916;

    @NonNull
    public final TextView tvRatioFree;

    /**
     * Stores each argument unchanged and does no null checks, because the NonNull marks are only
     * annotations. bind supplies non-null values because it rejects any failed lookup before it
     * gets here. The parameter order matches the field order, which is also the order in which
     * bind resolves ids.
     */
    public PictureEditV2Binding(@NonNull RelativeLayout root, @NonNull CheckBox adjustBox,
            @NonNull CheckBox cropRotateBox, @NonNull CheckBox eraserBox, @NonNull CheckBox filterBox,
            @NonNull CropImageView cropImageView, @NonNull DashLineView dashLineView,
            @NonNull ImageView ivClose, @NonNull ImageView ivComplete, @NonNull ImageView ivCrop,
            @NonNull ImageView ivEraseClose, @NonNull ImageView ivEraseSure,
            @NonNull ImageView ivRatio11, @NonNull ImageView ivRatio23,
            @NonNull ImageView ivRatio34, @NonNull ImageView ivRatio916,
            @NonNull ImageView ivRatioFree, @NonNull ImageView ivRatioOriginal,
            @NonNull ImageView ivReset, @NonNull ImageView ivRestore,
            @NonNull ImageView ivRightAngle, @NonNull ImageView ivWithdrawn,
            @NonNull LinearLayout layoutCrop, @NonNull FrameLayout layoutDoodleContainer,
            @NonNull LinearLayout layoutMenuCrop, @NonNull LinearLayout layoutMenuEdit,
            @NonNull LinearLayout layoutPaintSelect, @NonNull FrameLayout layoutPaintSelectRoot,
            @NonNull SubsamplingScaleImageView scaleImageView, @NonNull TitleBar titleBar,
            @NonNull TextView tvRatio11, @NonNull TextView tvRatio23, @NonNull TextView tvRatio34,
            @NonNull TextView tvRatio916, @NonNull TextView tvRatioFree) {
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
     * Returns the same root that bind received, typed as RelativeLayout rather than plain View, so
     * callers keep its concrete type.
     */
    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return root;
    }

    /**
     * Inflates with no parent. The root's own layout_ attributes are therefore not resolved
     * against any container; use the three-argument form when the parent is known.
     */
    @NonNull
    public static PictureEditV2Binding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PictureEditV2Binding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false even when attaching is wanted, so the parent is used only to build
        // the root's LayoutParams and the returned view is the layout root itself. With true,
        // inflate would return the parent instead, and bind would search and cast the wrong view.
        View root = inflater.inflate(R.layout.picture_edit_v2_activity, parent, false);
        // When attachToParent is true, parent must be non-null, since addView is called on it
        // directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Builds the binding only if all 34 required ids resolve under rootView. Lookups follow the
     * field order, and the first failure ends the method with an exception; it never returns null.
     */
    @NonNull
    public static PictureEditV2Binding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first view that is not found.
        int id;
        // The labeled block lets any null lookup jump past the constructor to the error code while
        // id still holds the id that failed. For example, if mIvCrop is absent, the first eight
        // lookups succeed, the ninth yields null, id holds R.id.mIvCrop, and the message names
        // that entry. Lookups after it are never made, so each call reports only the first missing
        // id.
        missingId: {
            // id is assigned before each call so that the error path knows which id was being
            // resolved when the block was left.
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

            // From here on, the lookups use the same pattern for the library and custom widget
            // types: a null result aborts the whole binding, not just this field.
            id = R.id.mCropImageView;
            CropImageView cropImageView = c_2.a(rootView, id);
            if (cropImageView == null) {
                break missingId;
            }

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

            // The field is named ivRatioOriginal but is bound from the id mIvRatioOrginal, so
            // renaming either side means keeping this line in step with the layout.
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

            // scaleImageView and cropImageView are separate views under the same root, each with
            // its own id. Neither lookup depends on the other.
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

            // This is the last of the 34 lookups. Passing it means every field has a non-null
            // value for the constructor.
            id = R.id.mTvRatioFree;
            TextView tvRatioFree = c_2.a(rootView, id);
            if (tvRatioFree == null) {
                break missingId;
            }

            // Reached only when no lookup returned null. The cast of rootView to RelativeLayout
            // happens here, last, after all ids have been checked.
            return new PictureEditV2Binding((RelativeLayout) rootView, adjustBox, cropRotateBox, eraserBox, filterBox, cropImageView, dashLineView, ivClose, ivComplete, ivCrop, ivEraseClose, ivEraseSure, ivRatio11, ivRatio23, ivRatio34, ivRatio916, ivRatioFree, ivRatioOriginal, ivReset, ivRestore, ivRightAngle, ivWithdrawn, layoutCrop, layoutDoodleContainer, layoutMenuCrop, layoutMenuEdit, layoutPaintSelect, layoutPaintSelectRoot, scaleImageView, titleBar, tvRatio11, tvRatio23, tvRatio34, tvRatio916, tvRatioFree);
        }
        // getResourceName turns the int id back into its package:type/entry name for the message.
        // This works only because id was set to the failing id before the break.
        String missingId = rootView.getResources().getResourceName(id);
        // The failure is thrown as a NullPointerException, so a caller that catches it sees the
        // same type as an ordinary null dereference, with the id name in the message.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
