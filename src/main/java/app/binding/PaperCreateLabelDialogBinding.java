/*
 * Binds the paper_create_label_dialog layout: a RelativeLayout root with ten required children,
 * namely two ImageViews, four LinearLayouts, two RelativeLayouts and two TextViews. inflate
 * creates the layout, optionally attaches it to a parent and passes it to bind. bind looks the
 * children up one by one in a fixed order. It either returns a complete holder or throws naming
 * the first absent id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obvenex.printer.R;

/**
 * View binding for R.layout.paper_create_label_dialog
 */
public final class PaperCreateLabelDialogBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivRes;

  @NonNull
  public final LinearLayout layoutBefore;

  @NonNull
  public final LinearLayout layoutBottom;

  @NonNull
  public final LinearLayout layoutClearance;

  @NonNull
  public final RelativeLayout layoutContent;

  @NonNull
  public final LinearLayout layoutCustom;

  @NonNull
  public final RelativeLayout layoutRes;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvUse;

  public PaperCreateLabelDialogBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivClose, @NonNull ImageView ivRes, @NonNull LinearLayout layoutBefore,
      @NonNull LinearLayout layoutBottom, @NonNull LinearLayout layoutClearance,
      @NonNull RelativeLayout layoutContent, @NonNull LinearLayout layoutCustom,
      @NonNull RelativeLayout layoutRes, @NonNull TextView tvTitle, @NonNull TextView tvUse) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.ivRes = ivRes;
    this.layoutBefore = layoutBefore;
    this.layoutBottom = layoutBottom;
    this.layoutClearance = layoutClearance;
    this.layoutContent = layoutContent;
    this.layoutCustom = layoutCustom;
    this.layoutRes = layoutRes;
    this.tvTitle = tvTitle;
    this.tvUse = tvUse;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PaperCreateLabelDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflate(inflater, null, false); with no parent, the root's layout_ attributes
    // are not turned into layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PaperCreateLabelDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument stays false whatever attachToParent says; attachment is done by addView
    // so inflation itself never attaches.
    View root = inflater.inflate(R.layout.paper_create_label_dialog, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PaperCreateLabelDialogBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order; when both mIvRes and mTvUse are absent, the exception names
    // mIvRes because the first break ends the search.
    missingId: {
      id = R.id.mIvClose;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.mIvRes;
      ImageView ivRes = ViewBindings.findChildViewById(rootView, id);
      if (ivRes == null) {
        break missingId;
      }

      id = R.id.mLayoutBefore;
      LinearLayout layoutBefore = ViewBindings.findChildViewById(rootView, id);
      if (layoutBefore == null) {
        break missingId;
      }

      id = R.id.mLayoutBottom;
      LinearLayout layoutBottom = ViewBindings.findChildViewById(rootView, id);
      if (layoutBottom == null) {
        break missingId;
      }

      id = R.id.mLayoutClearance;
      LinearLayout layoutClearance = ViewBindings.findChildViewById(rootView, id);
      if (layoutClearance == null) {
        break missingId;
      }

      id = R.id.mLayoutContent;
      RelativeLayout layoutContent = ViewBindings.findChildViewById(rootView, id);
      if (layoutContent == null) {
        break missingId;
      }

      id = R.id.mLayoutCustom;
      LinearLayout layoutCustom = ViewBindings.findChildViewById(rootView, id);
      if (layoutCustom == null) {
        break missingId;
      }

      id = R.id.mLayoutRes;
      RelativeLayout layoutRes = ViewBindings.findChildViewById(rootView, id);
      if (layoutRes == null) {
        break missingId;
      }

      id = R.id.mTvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.mTvUse;
      TextView tvUse = ViewBindings.findChildViewById(rootView, id);
      if (tvUse == null) {
        break missingId;
      }

      // The RelativeLayout cast presumes the layout's root element is one; a different root throws
      // ClassCastException before the holder is built.
      return new PaperCreateLabelDialogBinding((RelativeLayout) rootView, ivClose, ivRes,
          layoutBefore, layoutBottom, layoutClearance, layoutContent, layoutCustom, layoutRes,
          tvTitle, tvUse);
    }
    // Runs only after a break; getResourceName converts the saved id to its full resource name for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
