/*
 * Gives typed access to the change_paper_tip_dialog layout's LinearLayout root, its four text
 * views and its divider view. Both inflate overloads create the layout and pass its root to bind.
 * An already inflated view can also go straight to bind, which finds every child by id and builds
 * the holder. The constructor stores references unchecked, so bind is where the non-null fields
 * are guaranteed.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obvenex.printer.R;

/**
 * View binding for R.layout.change_paper_tip_dialog
 */
public final class ChangePaperTipDialogBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvContentTips;

  @NonNull
  public final TextView tvOk;

  @NonNull
  public final View viewLine;

  public ChangePaperTipDialogBinding(@NonNull LinearLayout rootView, @NonNull TextView tvCancel,
      @NonNull TextView tvContent, @NonNull TextView tvContentTips, @NonNull TextView tvOk,
      @NonNull View viewLine) {
    this.rootView = rootView;
    this.tvCancel = tvCancel;
    this.tvContent = tvContent;
    this.tvContentTips = tvContentTips;
    this.tvOk = tvOk;
    this.viewLine = viewLine;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChangePaperTipDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Produces a detached root, so the caller must add getRoot() to a view tree itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChangePaperTipDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument is always false and the view is added by hand afterwards; a non-null
    // parent still supplies layout params for the root.
    View root = inflater.inflate(R.layout.change_paper_tip_dialog, parent, false);
    if (attachToParent) {
      // attachToParent true with a null parent throws NullPointerException here, so that pairing
      // needs a parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChangePaperTipDialogBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before each lookup, so breaking out of this block leaves it holding the first
    // id not found, e.g. mTvOk when the three before it exist.
    missingId: {
      id = R.id.mTvCancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.mTvContent;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.mTvContentTips;
      TextView tvContentTips = ViewBindings.findChildViewById(rootView, id);
      if (tvContentTips == null) {
        break missingId;
      }

      id = R.id.mTvOk;
      TextView tvOk = ViewBindings.findChildViewById(rootView, id);
      if (tvOk == null) {
        break missingId;
      }

      id = R.id.mViewLine;
      View viewLine = ViewBindings.findChildViewById(rootView, id);
      if (viewLine == null) {
        break missingId;
      }

      // The cast assumes the layout root is a LinearLayout; any other root type throws
      // ClassCastException.
      return new ChangePaperTipDialogBinding((LinearLayout) rootView, tvCancel, tvContent,
          tvContentTips, tvOk, viewLine);
    }
    // getResourceName turns the numeric id into its readable resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
