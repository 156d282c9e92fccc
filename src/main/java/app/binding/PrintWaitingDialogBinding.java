/*
 * Exposes the print_waiting_dialog layout's RelativeLayout root and five of its children through
 * public final fields. bind first takes the root itself as mLayoutContent, then looks up the five
 * child IDs; inflate ends in bind as well. A missing child produces a NullPointerException naming
 * it.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.obvenex.printer.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class PrintWaitingDialogBinding implements ViewBinding {
  /**
   * Holds the same object as mLayoutContent whenever bind builds the instance.
   */
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout mLayoutContent;

  @NonNull
  public final ProgressBar mProgress;

  @NonNull
  public final TextView mTvClose;

  @NonNull
  public final TextView mTvEnd;

  @NonNull
  public final TextView mTvStart;

  @NonNull
  public final TextView mTvTitle;

  /**
   * Assigns the arguments unchecked; bind is the path that guarantees each is present.
   */
  public PrintWaitingDialogBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout mLayoutContent, @NonNull ProgressBar mProgress,
      @NonNull TextView mTvClose,
      @NonNull TextView mTvEnd, @NonNull TextView mTvStart, @NonNull TextView mTvTitle) {
    this.rootView = rootView;
    this.mLayoutContent = mLayoutContent;
    this.mProgress = mProgress;
    this.mTvClose = mTvClose;
    this.mTvEnd = mTvEnd;
    this.mTvStart = mTvStart;
    this.mTvTitle = mTvTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PrintWaitingDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PrintWaitingDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Keeps attach false so the layout root comes back for bind; a null parent with attachToParent
    // true throws at addView.
    View root = inflater.inflate(R.layout.print_waiting_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PrintWaitingDialogBinding bind(@NonNull View rootView) {
    // The content layout is the root view itself.
    RelativeLayout mLayoutContent = (RelativeLayout) rootView;
    // Look up each required child; the first missing one is reported by its resource name.
    int id;
    // Because the root cast sits above this block, a root that is not a RelativeLayout throws
    // ClassCastException before any child is searched.
    missingId: {
      id = R.id.mProgress;
      ProgressBar mProgress = ViewBindings.findChildViewById(rootView, id);
      if (mProgress == null) {
        break missingId;
      }

      id = R.id.mTvClose;
      TextView mTvClose = ViewBindings.findChildViewById(rootView, id);
      if (mTvClose == null) {
        break missingId;
      }

      id = R.id.mTvEnd;
      TextView mTvEnd = ViewBindings.findChildViewById(rootView, id);
      if (mTvEnd == null) {
        break missingId;
      }

      id = R.id.mTvStart;
      TextView mTvStart = ViewBindings.findChildViewById(rootView, id);
      if (mTvStart == null) {
        break missingId;
      }

      id = R.id.mTvTitle;
      TextView mTvTitle = ViewBindings.findChildViewById(rootView, id);
      if (mTvTitle == null) {
        break missingId;
      }

      // Reached only after all five lookups succeed; rootView and mLayoutContent passed here are
      // one object.
      return new PrintWaitingDialogBinding((RelativeLayout) rootView, mLayoutContent, mProgress,
          mTvClose, mTvEnd, mTvStart, mTvTitle);
    }
    // Example: with mTvStart absent, mProgress, mTvClose and mTvEnd are found first, id holds
    // R.id.mTvStart, and the message ends with a name of the form package:id/mTvStart.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
