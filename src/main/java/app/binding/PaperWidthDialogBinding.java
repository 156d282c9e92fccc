/*
 * Holds typed references to the views of the paper_width_dialog layout. inflate reads the layout
 * and delegates to bind, which resolves twelve child IDs in order and reuses the root view as
 * mLayoutContent. In any instance bind builds, mLayoutContent and rootView therefore refer to the
 * same RelativeLayout. An unresolved ID ends bind with a NullPointerException naming that ID, and
 * no instance is created.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.obvenex.core.view.PressView;
import com.obvenex.printer.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class PaperWidthDialogBinding implements ViewBinding {
  /**
   * Returned by getRoot; in instances built by bind this is the same object as mLayoutContent.
   */
  @NonNull
  public final RelativeLayout rootView;

  /**
   * Typed as PressView, so the view at this ID, and at mIvLessAmout's, must be a PressView, or the
   * lookup's result fails its cast when assigned.
   */
  @NonNull
  public final PressView mIvAddAmount;

  @NonNull
  public final ImageView mIvAuto;

  @NonNull
  public final PressView mIvLessAmout;

  @NonNull
  public final ImageView mIvOk;

  @NonNull
  public final RelativeLayout mLayoutContent;

  @NonNull
  public final LinearLayout mLayoutSize;

  /**
   * Typed as an EditText, unlike the TextView fields around it.
   */
  @NonNull
  public final EditText mTvAmout;

  @NonNull
  public final TextView mTvTitle;

  @NonNull
  public final TextView mTvWidth;

  @NonNull
  public final TextView mTvWidthAuto;

  @NonNull
  public final TextView mTvWidthAutoHint;

  @NonNull
  public final TextView mTvWidthHint;

  @NonNull
  public final TextView mTvWidthTips;

  /**
   * Takes mLayoutContent as its own argument even though bind passes the root for it as well;
   * calling this directly allows the two to differ.
   */
  public PaperWidthDialogBinding(@NonNull RelativeLayout rootView,
      @NonNull PressView mIvAddAmount, @NonNull ImageView mIvAuto,
      @NonNull PressView mIvLessAmout, @NonNull ImageView mIvOk,
      @NonNull RelativeLayout mLayoutContent, @NonNull LinearLayout mLayoutSize,
      @NonNull EditText mTvAmout, @NonNull TextView mTvTitle, @NonNull TextView mTvWidth,
      @NonNull TextView mTvWidthAuto, @NonNull TextView mTvWidthAutoHint,
      @NonNull TextView mTvWidthHint, @NonNull TextView mTvWidthTips) {
    this.rootView = rootView;
    this.mIvAddAmount = mIvAddAmount;
    this.mIvAuto = mIvAuto;
    this.mIvLessAmout = mIvLessAmout;
    this.mIvOk = mIvOk;
    this.mLayoutContent = mLayoutContent;
    this.mLayoutSize = mLayoutSize;
    this.mTvAmout = mTvAmout;
    this.mTvTitle = mTvTitle;
    this.mTvWidth = mTvWidth;
    this.mTvWidthAuto = mTvWidthAuto;
    this.mTvWidthAutoHint = mTvWidthAutoHint;
    this.mTvWidthHint = mTvWidthHint;
    this.mTvWidthTips = mTvWidthTips;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PaperWidthDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with a null parent and attachToParent false.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PaperWidthDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false keeps the returned view as the layout root, which bind requires;
    // addView then attaches it if asked. A null parent with attachToParent true throws at addView.
    View root = inflater.inflate(R.layout.paper_width_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PaperWidthDialogBinding bind(@NonNull View rootView) {
    // Look up each required child; the first missing one is reported by its resource name.
    int id;
    // Each failed lookup exits this block with id naming the view that was missing; the return at
    // the block's end is the only way past it.
    missingId: {
      id = R.id.mIvAddAmount;
      PressView mIvAddAmount = ViewBindings.findChildViewById(rootView, id);
      if (mIvAddAmount == null) {
        break missingId;
      }

      id = R.id.mIvAuto;
      ImageView mIvAuto = ViewBindings.findChildViewById(rootView, id);
      if (mIvAuto == null) {
        break missingId;
      }

      id = R.id.mIvLessAmout;
      PressView mIvLessAmout = ViewBindings.findChildViewById(rootView, id);
      if (mIvLessAmout == null) {
        break missingId;
      }

      // A missing ID among these first four lookups ends bind before the root is cast to
      // RelativeLayout, so such a layout reports the missing view rather than a
      // ClassCastException.
      id = R.id.mIvOk;
      ImageView mIvOk = ViewBindings.findChildViewById(rootView, id);
      if (mIvOk == null) {
        break missingId;
      }

      // The content layout is the root view itself.
      RelativeLayout mLayoutContent = (RelativeLayout) rootView;

      // mLayoutContent, set just above, needs no lookup because findChildViewById never matches
      // the root; if the root is not a RelativeLayout, that cast throws before this search runs.
      id = R.id.mLayoutSize;
      LinearLayout mLayoutSize = ViewBindings.findChildViewById(rootView, id);
      if (mLayoutSize == null) {
        break missingId;
      }

      id = R.id.mTvAmout;
      EditText mTvAmout = ViewBindings.findChildViewById(rootView, id);
      if (mTvAmout == null) {
        break missingId;
      }

      id = R.id.mTvTitle;
      TextView mTvTitle = ViewBindings.findChildViewById(rootView, id);
      if (mTvTitle == null) {
        break missingId;
      }

      id = R.id.mTvWidth;
      TextView mTvWidth = ViewBindings.findChildViewById(rootView, id);
      if (mTvWidth == null) {
        break missingId;
      }

      id = R.id.mTvWidthAuto;
      TextView mTvWidthAuto = ViewBindings.findChildViewById(rootView, id);
      if (mTvWidthAuto == null) {
        break missingId;
      }

      id = R.id.mTvWidthAutoHint;
      TextView mTvWidthAutoHint = ViewBindings.findChildViewById(rootView, id);
      if (mTvWidthAutoHint == null) {
        break missingId;
      }

      id = R.id.mTvWidthHint;
      TextView mTvWidthHint = ViewBindings.findChildViewById(rootView, id);
      if (mTvWidthHint == null) {
        break missingId;
      }

      id = R.id.mTvWidthTips;
      TextView mTvWidthTips = ViewBindings.findChildViewById(rootView, id);
      if (mTvWidthTips == null) {
        break missingId;
      }

      // Runs only once all twelve lookups have succeeded; rootView is cast again here, and it is
      // the same object as mLayoutContent.
      return new PaperWidthDialogBinding((RelativeLayout) rootView, mIvAddAmount, mIvAuto,
          mIvLessAmout, mIvOk, mLayoutContent, mLayoutSize, mTvAmout, mTvTitle, mTvWidth,
          mTvWidthAuto, mTvWidthAutoHint, mTvWidthHint, mTvWidthTips);
    }
    // Example: if only mTvWidthHint is missing, the ten lookups before it succeed, id holds
    // R.id.mTvWidthHint, and the message ends with a name of the form package:id/mTvWidthHint.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
