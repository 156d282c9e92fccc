/*
 * Wraps the paper_type_cus_activity layout, exposing its LinearLayout root and thirteen of its
 * views through public final fields. inflate reads the layout and hands its root to bind, and bind
 * can also be called on a view tree built elsewhere. bind looks up each view in a fixed order and
 * stops at the first one missing, turning that ID into a resource name for the
 * NullPointerException it throws. The constructor runs only after all thirteen lookups succeed.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.obvenex.printer.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class PaperTypeCusActivityBinding implements ViewBinding {
  /**
   * Returned by getRoot; when bind builds the instance it comes from casting the root view, so a
   * layout with another root type fails there.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final RadioButton mBoxClearance;

  @NonNull
  public final RadioButton mBoxMark;

  /**
   * mEdLength, mEdName and mEdWidth are only held here; nothing in this class reads, parses or
   * checks their text.
   */
  @NonNull
  public final EditText mEdLength;

  @NonNull
  public final EditText mEdName;

  @NonNull
  public final EditText mEdWidth;

  @NonNull
  public final ImageView mIvPaperChange;

  @NonNull
  public final FrameLayout mLayoutBack;

  @NonNull
  public final RadioGroup mLayoutBox;

  @NonNull
  public final ConstraintLayout mLayoutContentTitle;

  @NonNull
  public final LinearLayout mLayoutHelp;

  @NonNull
  public final LinearLayout mLayoutTitle;

  @NonNull
  public final TextView mTvComfirm;

  @NonNull
  public final TextView mTvTitle;

  public PaperTypeCusActivityBinding(@NonNull LinearLayout rootView,
      @NonNull RadioButton mBoxClearance, @NonNull RadioButton mBoxMark,
      @NonNull EditText mEdLength, @NonNull EditText mEdName, @NonNull EditText mEdWidth,
      @NonNull ImageView mIvPaperChange, @NonNull FrameLayout mLayoutBack,
      @NonNull RadioGroup mLayoutBox, @NonNull ConstraintLayout mLayoutContentTitle,
      @NonNull LinearLayout mLayoutHelp, @NonNull LinearLayout mLayoutTitle,
      @NonNull TextView mTvComfirm, @NonNull TextView mTvTitle) {
    this.rootView = rootView;
    this.mBoxClearance = mBoxClearance;
    this.mBoxMark = mBoxMark;
    this.mEdLength = mEdLength;
    this.mEdName = mEdName;
    this.mEdWidth = mEdWidth;
    this.mIvPaperChange = mIvPaperChange;
    this.mLayoutBack = mLayoutBack;
    this.mLayoutBox = mLayoutBox;
    this.mLayoutContentTitle = mLayoutContentTitle;
    this.mLayoutHelp = mLayoutHelp;
    this.mLayoutTitle = mLayoutTitle;
    this.mTvComfirm = mTvComfirm;
    this.mTvTitle = mTvTitle;
  }

  /**
   * Returns the stored root typed as LinearLayout, narrower than the View that the ViewBinding
   * interface declares, so callers need no cast.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PaperTypeCusActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PaperTypeCusActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Keeps attach false here and calls addView itself only when asked, so the value passed to
    // bind is always the layout root. With attachToParent true and a null parent, addView throws a
    // NullPointerException.
    View root = inflater.inflate(R.layout.paper_type_cus_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PaperTypeCusActivityBinding bind(@NonNull View rootView) {
    // Look up each required child; the first missing one is reported by its resource name.
    int id;
    // The label gives every lookup below one common exit; id is overwritten before each search, so
    // on exit it names the exact view that was not found.
    missingId: {
      id = R.id.mBoxClearance;
      // Order matters for the error report: a view is checked only if every view above it was
      // found.
      RadioButton mBoxClearance = ViewBindings.findChildViewById(rootView, id);
      if (mBoxClearance == null) {
        break missingId;
      }

      id = R.id.mBoxMark;
      RadioButton mBoxMark = ViewBindings.findChildViewById(rootView, id);
      if (mBoxMark == null) {
        break missingId;
      }

      id = R.id.mEdLength;
      EditText mEdLength = ViewBindings.findChildViewById(rootView, id);
      if (mEdLength == null) {
        break missingId;
      }

      id = R.id.mEdName;
      EditText mEdName = ViewBindings.findChildViewById(rootView, id);
      if (mEdName == null) {
        break missingId;
      }

      id = R.id.mEdWidth;
      EditText mEdWidth = ViewBindings.findChildViewById(rootView, id);
      if (mEdWidth == null) {
        break missingId;
      }

      id = R.id.mIvPaperChange;
      ImageView mIvPaperChange = ViewBindings.findChildViewById(rootView, id);
      if (mIvPaperChange == null) {
        break missingId;
      }

      id = R.id.mLayoutBack;
      FrameLayout mLayoutBack = ViewBindings.findChildViewById(rootView, id);
      if (mLayoutBack == null) {
        break missingId;
      }

      id = R.id.mLayoutBox;
      RadioGroup mLayoutBox = ViewBindings.findChildViewById(rootView, id);
      if (mLayoutBox == null) {
        break missingId;
      }

      id = R.id.mLayoutContentTitle;
      ConstraintLayout mLayoutContentTitle = ViewBindings.findChildViewById(rootView, id);
      if (mLayoutContentTitle == null) {
        break missingId;
      }

      id = R.id.mLayoutHelp;
      LinearLayout mLayoutHelp = ViewBindings.findChildViewById(rootView, id);
      if (mLayoutHelp == null) {
        break missingId;
      }

      id = R.id.mLayoutTitle;
      LinearLayout mLayoutTitle = ViewBindings.findChildViewById(rootView, id);
      if (mLayoutTitle == null) {
        break missingId;
      }

      id = R.id.mTvComfirm;
      TextView mTvComfirm = ViewBindings.findChildViewById(rootView, id);
      if (mTvComfirm == null) {
        break missingId;
      }

      id = R.id.mTvTitle;
      TextView mTvTitle = ViewBindings.findChildViewById(rootView, id);
      if (mTvTitle == null) {
        break missingId;
      }

      // Runs only with all thirteen views non-null; the root cast throws ClassCastException when
      // the layout's root is not a LinearLayout.
      return new PaperTypeCusActivityBinding((LinearLayout) rootView, mBoxClearance, mBoxMark,
          mEdLength, mEdName, mEdWidth, mIvPaperChange, mLayoutBack, mLayoutBox,
          mLayoutContentTitle, mLayoutHelp, mLayoutTitle, mTvComfirm, mTvTitle);
    }
    // Example: when only mTvComfirm is absent, the eleven lookups before it succeed, id ends as
    // R.id.mTvComfirm, and the message ends with a name of the form package:id/mTvComfirm.
    String missingId = rootView.getResources().getResourceName(id);
    // Only the first missing view is reported; views checked after it are never searched, so
    // fixing one ID may reveal the next.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
