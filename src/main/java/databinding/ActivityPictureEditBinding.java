/*
 * inflate creates activity_picture_edit and hands the root to bind, which looks up twenty-five
 * required views in one labeled block. It stores them, with the root, in final fields, and the
 * binding holds no other state. Several fields are named unlike the ids they are found under, so
 * when the layout changes, go by the id each lookup uses, not the field name.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;
import com.obvenex.core.widget.DashLineView;
import com.obvenex.core.widget.TitleBar;
import com.picutils.cropper.CropImageView;
import com.brimera.puzzle.R;

/**
 * Holds the views of the activity_picture_edit layout (PictureEditActivity): the picture with its
 * dashed frame, the four tool boxes, the cropper with its menu and ratio row, and the rubber's
 * doodle container with its brush sizes and undo/redo.
 */
public final class ActivityPictureEditBinding implements ViewBinding {
  /**
   * The inflated root, cast to RelativeLayout in bind.
   */
  @NonNull
  public final RelativeLayout rootView;

  /**
   * Found under id mScaleImageView.
   */
  @NonNull
  public final SubsamplingScaleImageView imageView;

  /**
   * Found under id mDashlineView, with a lower-case l.
   */
  @NonNull
  public final DashLineView imageFrame;

  /**
   * The box with id mBoxEraser.
   */
  @NonNull
  public final CheckBox cbRubber;

  /**
   * Found under id mBoxFilter.
   */
  @NonNull
  public final CheckBox cbFilter;

  /**
   * Found under id mBoxAdjust.
   */
  @NonNull
  public final CheckBox cbAdjust;

  /**
   * Found under id mBoxCropRotate.
   */
  @NonNull
  public final CheckBox cbCrop;

  /**
   * Found under id mCropImageView.
   */
  @NonNull
  public final CropImageView cropImageView;

  /**
   * Id mLayoutMenuCrop; the ratio row below uses mLayoutCrop, so the two ids are easy to swap by
   * mistake.
   */
  @NonNull
  public final LinearLayout cropLayout;

  /**
   * Id mLayoutCrop.
   */
  @NonNull
  public final LinearLayout ratioLayout;

  /**
   * Id mLayoutPaintSelectRoot, while brushSizeLayout uses mLayoutPaintSelect.
   */
  @NonNull
  public final FrameLayout doodleToolLayout;

  @NonNull
  public final LinearLayout brushSizeLayout;

  /**
   * Id mLayoutDoodleContainer.
   */
  @NonNull
  public final FrameLayout doodleContainer;

  /**
   * Id mTitleBar.
   */
  @NonNull
  public final TitleBar titleBar;

  /**
   * From here on, each field has the same name as its id.
   */
  @NonNull
  public final ImageView mIvClose;

  @NonNull
  public final ImageView mIvComplete;

  @NonNull
  public final ImageView mIvReset;

  @NonNull
  public final ImageView mIvRightAngle;

  /**
   * A separate view from cbCrop (mBoxCropRotate) and from cropImageView (mCropImageView).
   */
  @NonNull
  public final ImageView mIvCrop;

  @NonNull
  public final ImageView mIvRatio11;

  @NonNull
  public final ImageView mIvRatio43;

  @NonNull
  public final ImageView mIvRatioFree;

  @NonNull
  public final ImageView mIvRatio169;

  @NonNull
  public final ImageView mIvRatio916;

  @NonNull
  public final ImageView mIvRevoke;

  @NonNull
  public final ImageView mIvForward;

  /**
   * Parameters follow field order, which is also the order bind checks in. Only bind checks that
   * each view exists; views passed here directly are taken as given.
   */
  public ActivityPictureEditBinding(@NonNull RelativeLayout rootView, @NonNull SubsamplingScaleImageView imageView, @NonNull DashLineView imageFrame, @NonNull CheckBox cbRubber, @NonNull CheckBox cbFilter, @NonNull CheckBox cbAdjust, @NonNull CheckBox cbCrop, @NonNull CropImageView cropImageView, @NonNull LinearLayout cropLayout, @NonNull LinearLayout ratioLayout, @NonNull FrameLayout doodleToolLayout, @NonNull LinearLayout brushSizeLayout, @NonNull FrameLayout doodleContainer, @NonNull TitleBar titleBar, @NonNull ImageView mIvClose, @NonNull ImageView mIvComplete, @NonNull ImageView mIvReset, @NonNull ImageView mIvRightAngle, @NonNull ImageView mIvCrop, @NonNull ImageView mIvRatio11, @NonNull ImageView mIvRatio43, @NonNull ImageView mIvRatioFree, @NonNull ImageView mIvRatio169, @NonNull ImageView mIvRatio916, @NonNull ImageView mIvRevoke, @NonNull ImageView mIvForward) {
    this.rootView = rootView;
    this.imageView = imageView;
    this.imageFrame = imageFrame;
    this.cbRubber = cbRubber;
    this.cbFilter = cbFilter;
    this.cbAdjust = cbAdjust;
    this.cbCrop = cbCrop;
    this.cropImageView = cropImageView;
    this.cropLayout = cropLayout;
    this.ratioLayout = ratioLayout;
    this.doodleToolLayout = doodleToolLayout;
    this.brushSizeLayout = brushSizeLayout;
    this.doodleContainer = doodleContainer;
    this.titleBar = titleBar;
    this.mIvClose = mIvClose;
    this.mIvComplete = mIvComplete;
    this.mIvReset = mIvReset;
    this.mIvRightAngle = mIvRightAngle;
    this.mIvCrop = mIvCrop;
    this.mIvRatio11 = mIvRatio11;
    this.mIvRatio43 = mIvRatio43;
    this.mIvRatioFree = mIvRatioFree;
    this.mIvRatio169 = mIvRatio169;
    this.mIvRatio916 = mIvRatio916;
    this.mIvRevoke = mIvRevoke;
    this.mIvForward = mIvForward;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Returns the same root that bind received, typed as RelativeLayout.
    return rootView;
  }

  @NonNull
  public static ActivityPictureEditBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so layout_ attributes on the root are dropped.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPictureEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated detached even when a parent is given, so its layout params come from
    // that parent; it is added only when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_picture_edit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Ids are checked in field order; only the first missing one is named in the exception.
   */
  @NonNull
  public static ActivityPictureEditBinding bind(@NonNull View rootView) {
    // Updated before each lookup, so when a check breaks out it holds the id that failed.
    int id;
    // Each check breaks out of this block to the throw after it; the return inside is the only
    // other way out.
    missingId: {
      id = R.id.mScaleImageView;
      // findChildViewById searches below the root, so an id on the root itself would not be found.
      SubsamplingScaleImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.mDashlineView;
      DashLineView imageFrame = ViewBindings.findChildViewById(rootView, id);
      if (imageFrame == null) {
        break missingId;
      }

      id = R.id.mBoxEraser;
      CheckBox cbRubber = ViewBindings.findChildViewById(rootView, id);
      if (cbRubber == null) {
        break missingId;
      }

      id = R.id.mBoxFilter;
      CheckBox cbFilter = ViewBindings.findChildViewById(rootView, id);
      if (cbFilter == null) {
        break missingId;
      }

      id = R.id.mBoxAdjust;
      CheckBox cbAdjust = ViewBindings.findChildViewById(rootView, id);
      if (cbAdjust == null) {
        break missingId;
      }

      id = R.id.mBoxCropRotate;
      CheckBox cbCrop = ViewBindings.findChildViewById(rootView, id);
      if (cbCrop == null) {
        break missingId;
      }

      id = R.id.mCropImageView;
      CropImageView cropImageView = ViewBindings.findChildViewById(rootView, id);
      if (cropImageView == null) {
        break missingId;
      }

      id = R.id.mLayoutMenuCrop;
      LinearLayout cropLayout = ViewBindings.findChildViewById(rootView, id);
      if (cropLayout == null) {
        break missingId;
      }

      id = R.id.mLayoutCrop;
      LinearLayout ratioLayout = ViewBindings.findChildViewById(rootView, id);
      if (ratioLayout == null) {
        break missingId;
      }

      id = R.id.mLayoutPaintSelectRoot;
      FrameLayout doodleToolLayout = ViewBindings.findChildViewById(rootView, id);
      if (doodleToolLayout == null) {
        break missingId;
      }

      id = R.id.mLayoutPaintSelect;
      LinearLayout brushSizeLayout = ViewBindings.findChildViewById(rootView, id);
      if (brushSizeLayout == null) {
        break missingId;
      }

      id = R.id.mLayoutDoodleContainer;
      FrameLayout doodleContainer = ViewBindings.findChildViewById(rootView, id);
      if (doodleContainer == null) {
        break missingId;
      }

      id = R.id.mTitleBar;
      TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.mIvClose;
      ImageView mIvClose = ViewBindings.findChildViewById(rootView, id);
      if (mIvClose == null) {
        break missingId;
      }

      id = R.id.mIvComplete;
      ImageView mIvComplete = ViewBindings.findChildViewById(rootView, id);
      if (mIvComplete == null) {
        break missingId;
      }

      id = R.id.mIvReset;
      ImageView mIvReset = ViewBindings.findChildViewById(rootView, id);
      if (mIvReset == null) {
        break missingId;
      }

      id = R.id.mIvRightAngle;
      ImageView mIvRightAngle = ViewBindings.findChildViewById(rootView, id);
      if (mIvRightAngle == null) {
        break missingId;
      }

      id = R.id.mIvCrop;
      ImageView mIvCrop = ViewBindings.findChildViewById(rootView, id);
      if (mIvCrop == null) {
        break missingId;
      }

      id = R.id.mIvRatio11;
      ImageView mIvRatio11 = ViewBindings.findChildViewById(rootView, id);
      if (mIvRatio11 == null) {
        break missingId;
      }

      id = R.id.mIvRatio43;
      ImageView mIvRatio43 = ViewBindings.findChildViewById(rootView, id);
      if (mIvRatio43 == null) {
        break missingId;
      }

      id = R.id.mIvRatioFree;
      ImageView mIvRatioFree = ViewBindings.findChildViewById(rootView, id);
      if (mIvRatioFree == null) {
        break missingId;
      }

      id = R.id.mIvRatio169;
      ImageView mIvRatio169 = ViewBindings.findChildViewById(rootView, id);
      if (mIvRatio169 == null) {
        break missingId;
      }

      id = R.id.mIvRatio916;
      ImageView mIvRatio916 = ViewBindings.findChildViewById(rootView, id);
      if (mIvRatio916 == null) {
        break missingId;
      }

      id = R.id.mIvRevoke;
      ImageView mIvRevoke = ViewBindings.findChildViewById(rootView, id);
      if (mIvRevoke == null) {
        break missingId;
      }

      id = R.id.mIvForward;
      ImageView mIvForward = ViewBindings.findChildViewById(rootView, id);
      if (mIvForward == null) {
        break missingId;
      }

      // Reached only once all twenty-five lookups have succeeded; the cast fails if the layout
      // root is not a RelativeLayout.
      return new ActivityPictureEditBinding((RelativeLayout) rootView, imageView, imageFrame, cbRubber, cbFilter, cbAdjust, cbCrop, cropImageView, cropLayout, ratioLayout, doodleToolLayout, brushSizeLayout, doodleContainer, titleBar, mIvClose, mIvComplete, mIvReset, mIvRightAngle, mIvCrop, mIvRatio11, mIvRatio43, mIvRatioFree, mIvRatio169, mIvRatio916, mIvRevoke, mIvForward);
    }
    // The full resource name has the form package:id/entry, for example ending in id/mIvForward
    // when only that view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    // Callers get a NullPointerException rather than a resources error, and inflate passes it on
    // unchanged.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
