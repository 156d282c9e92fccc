/*
 * Maps the views of the printer_fireware_dialog layout onto final fields so code can reach them by
 * name. It covers two inner LinearLayouts, a ProgressBar, a plain View and six text views. inflate
 * produces the layout and delegates to bind. bind walks ten ids in a fixed order and stops at the
 * first one that is absent. The root must be a LinearLayout, since bind casts it when it builds
 * the binding.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.obvenex.printer.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class PrinterFirewareDialogBinding implements ViewBinding {

  /**
   * The layout's root, returned unchanged by getRoot.
   */
  @NonNull public final LinearLayout rootView;

  @NonNull public final LinearLayout layoutDownload;

  @NonNull public final LinearLayout layoutFireware;

  /**
   * Typed only as View, so any view class placed under this id in the layout fits the field.
   */
  @NonNull public final View line;

  @NonNull public final ProgressBar progress;

  @NonNull public final TextView tvClose;

  @NonNull public final TextView tvDownloadTips;

  @NonNull public final TextView tvProgress;

  @NonNull public final TextView tvStart;

  @NonNull public final TextView tvTips;

  @NonNull public final TextView tvTitleDownload;

  /**
   * Plain field assignment with no checks. The non-null guarantee comes from bind, which builds an
   * instance only after every lookup has succeeded.
   */
  public PrinterFirewareDialogBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout layoutDownload, @NonNull LinearLayout layoutFireware,
      @NonNull View line, @NonNull ProgressBar progress, @NonNull TextView tvClose,
      @NonNull TextView tvDownloadTips, @NonNull TextView tvProgress, @NonNull TextView tvStart,
      @NonNull TextView tvTips, @NonNull TextView tvTitleDownload) {
    this.rootView = rootView;
    this.layoutDownload = layoutDownload;
    this.layoutFireware = layoutFireware;
    this.line = line;
    this.progress = progress;
    this.tvClose = tvClose;
    this.tvDownloadTips = tvDownloadTips;
    this.tvProgress = tvProgress;
    this.tvStart = tvStart;
    this.tvTips = tvTips;
    this.tvTitleDownload = tvTitleDownload;
  }

  /**
   * Covariant override: the root comes back as LinearLayout rather than View.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attaching, leaving placement to the caller.
   */
  @NonNull
  public static PrinterFirewareDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PrinterFirewareDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Returning the layout root, not the parent, is why attachToRoot is false here. The parent
    // still shapes the root's layout params.
    View root = inflater.inflate(R.layout.printer_fireware_dialog, parent, false);
    // The later addView call requires a non-null parent when attaching is requested.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PrinterFirewareDialogBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the id that was not found.
    int id;
    // A failed lookup breaks out with id still set to the id it searched for. The message after
    // the block relies on that.
    missingId: {
      id = R.id.mLayoutDownload;
      LinearLayout layoutDownload = ViewBindings.findChildViewById(rootView, id);
      if (layoutDownload == null) {
        break missingId;
      }

      id = R.id.mLayoutFireware;
      LinearLayout layoutFireware = ViewBindings.findChildViewById(rootView, id);
      if (layoutFireware == null) {
        break missingId;
      }

      id = R.id.mLine;
      // Because the target type is View, this lookup can fail only if the id is absent.
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.mProgress;
      // The generic return is cast to ProgressBar on assignment, so a view of another class under
      // mProgress throws ClassCastException rather than reporting it missing.
      ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.mTvClose;
      TextView tvClose = ViewBindings.findChildViewById(rootView, id);
      if (tvClose == null) {
        break missingId;
      }

      id = R.id.mTvDownloadTips;
      TextView tvDownloadTips = ViewBindings.findChildViewById(rootView, id);
      if (tvDownloadTips == null) {
        break missingId;
      }

      id = R.id.mTvProgress;
      TextView tvProgress = ViewBindings.findChildViewById(rootView, id);
      if (tvProgress == null) {
        break missingId;
      }

      id = R.id.mTvStart;
      TextView tvStart = ViewBindings.findChildViewById(rootView, id);
      if (tvStart == null) {
        break missingId;
      }

      id = R.id.mTvTips;
      TextView tvTips = ViewBindings.findChildViewById(rootView, id);
      if (tvTips == null) {
        break missingId;
      }

      id = R.id.mTvTitleDownload;
      TextView tvTitleDownload = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleDownload == null) {
        break missingId;
      }

      // The LinearLayout cast fails with ClassCastException for a root of any other class.
      return new PrinterFirewareDialogBinding((LinearLayout) rootView, layoutDownload,
          layoutFireware, line, progress, tvClose, tvDownloadTips, tvProgress, tvStart, tvTips,
          tvTitleDownload);
    }
    // For example, a layout lacking mTvStart leaves id as R.id.mTvStart, giving a message that
    // ends in <package>:id/mTvStart.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
