/*
 * Wraps the paper_type_all_activity layout in one object whose public final fields hold its views.
 * Callers either inflate the layout through one of the two inflate methods, both of which end in
 * bind, or pass an existing view tree straight to bind. bind finds ten required views under the
 * root. Only when all ten are present does it pass them, with the root, to the constructor;
 * otherwise it throws a NullPointerException naming the first absent ID. The root must be a
 * LinearLayout, because bind casts it to one.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.obvenex.printer.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class PaperTypeAllActivityBinding implements ViewBinding {
  /**
   * Same object getRoot returns; bind fills it by casting the root view it was given.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final RadioButton mBoxClearance;

  @NonNull
  public final RadioButton mBoxContinue;

  @NonNull
  public final ImageView mIvPaperChange;

  @NonNull
  public final FrameLayout mLayoutBack;

  @NonNull
  public final ConstraintLayout mLayoutContentTitle;

  @NonNull
  public final RadioGroup mLayoutPaperType;

  @NonNull
  public final LinearLayout mLayoutTitle;

  @NonNull
  public final RecyclerView mRecyclerContent;

  @NonNull
  public final RecyclerView mRecyclerType;

  @NonNull
  public final TextView mTvTitle;

  /**
   * Assigns every reference exactly as received, with no checks of its own, so a caller using it
   * directly must supply non-null views; bind is the path that confirms each one exists first.
   */
  public PaperTypeAllActivityBinding(@NonNull LinearLayout rootView,
      @NonNull RadioButton mBoxClearance, @NonNull RadioButton mBoxContinue,
      @NonNull ImageView mIvPaperChange,
      @NonNull FrameLayout mLayoutBack, @NonNull ConstraintLayout mLayoutContentTitle,
      @NonNull RadioGroup mLayoutPaperType, @NonNull LinearLayout mLayoutTitle,
      @NonNull RecyclerView mRecyclerContent, @NonNull RecyclerView mRecyclerType,
      @NonNull TextView mTvTitle) {
    this.rootView = rootView;
    this.mBoxClearance = mBoxClearance;
    this.mBoxContinue = mBoxContinue;
    this.mIvPaperChange = mIvPaperChange;
    this.mLayoutBack = mLayoutBack;
    this.mLayoutContentTitle = mLayoutContentTitle;
    this.mLayoutPaperType = mLayoutPaperType;
    this.mLayoutTitle = mLayoutTitle;
    this.mRecyclerContent = mRecyclerContent;
    this.mRecyclerType = mRecyclerType;
    this.mTvTitle = mTvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PaperTypeAllActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the root gets no layout params from a parent and is never attached
    // to anything.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PaperTypeAllActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false even when attaching, because LayoutInflater would
    // otherwise return parent rather than the layout's root, and bind needs the root; parent still
    // supplies layout params. When attachToParent is true, parent must be non-null or addView
    // throws.
    View root = inflater.inflate(R.layout.paper_type_all_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PaperTypeAllActivityBinding bind(@NonNull View rootView) {
    // Look up each required child; the first missing one is reported by its resource name.
    int id;
    // A failed lookup breaks out of this labeled block, skipping the constructor call and landing
    // on the error lines while id still holds the ID that failed; a run where every lookup
    // succeeds never reaches those lines, because the block ends in return.
    missingId: {
      id = R.id.mBoxClearance;
      // findChildViewById searches the root's children and their descendants but never matches the
      // root itself, and it yields null when nothing has the ID.
      RadioButton mBoxClearance = ViewBindings.findChildViewById(rootView, id);
      if (mBoxClearance == null) {
        break missingId;
      }

      id = R.id.mBoxContinue;
      RadioButton mBoxContinue = ViewBindings.findChildViewById(rootView, id);
      if (mBoxContinue == null) {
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

      id = R.id.mLayoutContentTitle;
      ConstraintLayout mLayoutContentTitle = ViewBindings.findChildViewById(rootView, id);
      if (mLayoutContentTitle == null) {
        break missingId;
      }

      id = R.id.mLayoutPaperType;
      RadioGroup mLayoutPaperType = ViewBindings.findChildViewById(rootView, id);
      if (mLayoutPaperType == null) {
        break missingId;
      }

      id = R.id.mLayoutTitle;
      LinearLayout mLayoutTitle = ViewBindings.findChildViewById(rootView, id);
      if (mLayoutTitle == null) {
        break missingId;
      }

      id = R.id.mRecyclerContent;
      RecyclerView mRecyclerContent = ViewBindings.findChildViewById(rootView, id);
      if (mRecyclerContent == null) {
        break missingId;
      }

      id = R.id.mRecyclerType;
      RecyclerView mRecyclerType = ViewBindings.findChildViewById(rootView, id);
      if (mRecyclerType == null) {
        break missingId;
      }

      id = R.id.mTvTitle;
      TextView mTvTitle = ViewBindings.findChildViewById(rootView, id);
      if (mTvTitle == null) {
        break missingId;
      }

      // Reached only when all ten lookups succeeded; the cast throws ClassCastException if the
      // root is not a LinearLayout.
      return new PaperTypeAllActivityBinding((LinearLayout) rootView, mBoxClearance, mBoxContinue,
          mIvPaperChange, mLayoutBack, mLayoutContentTitle, mLayoutPaperType, mLayoutTitle,
          mRecyclerContent, mRecyclerType, mTvTitle);
    }
    // Example: if mRecyclerContent is absent, the seven lookups before it succeed, id holds
    // R.id.mRecyclerContent, and the message ends with a resource name of the form
    // package:id/mRecyclerContent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
