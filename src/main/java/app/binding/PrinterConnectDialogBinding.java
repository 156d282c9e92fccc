/*
 * Holds typed references to the views of the printer_connect_dialog layout, so callers can reach
 * them without calling findViewById. Both inflate overloads build the layout and pass its root to
 * bind. bind looks up fourteen child ids in a fixed order. It either returns a fully filled
 * instance or throws at the first id it cannot find. All fields are final and set once in the
 * constructor, so a built binding never changes.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.obvenex.printer.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class PrinterConnectDialogBinding implements ViewBinding {

  /**
   * The layout's own root, which is the same object bind received; getRoot hands it back.
   */
  @NonNull public final ConstraintLayout rootView;

  @NonNull public final ImageView ivClose;

  @NonNull public final FrameLayout layoutAddDevice;

  @NonNull public final LinearLayout layoutConnected;

  @NonNull public final LinearLayout layoutEmptyDevice;

  @NonNull public final LinearLayout layoutSearch;

  @NonNull public final RelativeLayout layoutTitle;

  @NonNull public final ProgressBar progressScanning;

  @NonNull public final RecyclerView recyclerConnected;

  @NonNull public final RecyclerView recyclerScan;

  @NonNull public final TextView tvFind;

  @NonNull public final TextView tvHelp;

  @NonNull public final TextView tvHelpSearching;

  @NonNull public final TextView tvTitle;

  @NonNull public final TextView tvNearbyDevice;

  public PrinterConnectDialogBinding(
      @NonNull ConstraintLayout rootView,
      @NonNull ImageView ivClose,
      @NonNull FrameLayout layoutAddDevice,
      @NonNull LinearLayout layoutConnected,
      @NonNull LinearLayout layoutEmptyDevice,
      @NonNull LinearLayout layoutSearch,
      @NonNull RelativeLayout layoutTitle,
      @NonNull ProgressBar progressScanning,
      @NonNull RecyclerView recyclerConnected,
      @NonNull RecyclerView recyclerScan,
      @NonNull TextView tvFind,
      @NonNull TextView tvHelp,
      @NonNull TextView tvHelpSearching,
      @NonNull TextView tvTitle,
      @NonNull TextView tvNearbyDevice) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.layoutAddDevice = layoutAddDevice;
    this.layoutConnected = layoutConnected;
    this.layoutEmptyDevice = layoutEmptyDevice;
    this.layoutSearch = layoutSearch;
    this.layoutTitle = layoutTitle;
    this.progressScanning = progressScanning;
    this.recyclerConnected = recyclerConnected;
    this.recyclerScan = recyclerScan;
    this.tvFind = tvFind;
    this.tvHelp = tvHelp;
    this.tvHelpSearching = tvHelpSearching;
    this.tvTitle = tvTitle;
    this.tvNearbyDevice = tvNearbyDevice;
  }

  /**
   * Narrows the View return type of ViewBinding.getRoot to ConstraintLayout, so callers get the
   * root's real type without a cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, LayoutInflater ignores the root element's layout_ attributes, and the caller
   * gets a detached tree to place itself.
   */
  @NonNull
  public static PrinterConnectDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PrinterConnectDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attaching, because LayoutInflater would otherwise return the
    // parent rather than the layout root, and bind needs the layout root. The parent is still
    // passed so the root's layout params are built for that parent type.
    View root = inflater.inflate(R.layout.printer_connect_dialog, parent, false);
    // This calls parent.addView directly, so a true attachToParent needs a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PrinterConnectDialogBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the id that was not found.
    int id;
    // Each step sets id before it searches. A break therefore leaves id on the view that was
    // missing, and the label lets any failed lookup jump straight to the throw below.
    missingId: {
      id = R.id.mIvClose;
      // Lookups stop at the first miss, so only one missing id is reported even when several are
      // absent.
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.mLayoutAddDevice;
      FrameLayout layoutAddDevice = ViewBindings.findChildViewById(rootView, id);
      if (layoutAddDevice == null) {
        break missingId;
      }

      id = R.id.mLayoutConnected;
      LinearLayout layoutConnected = ViewBindings.findChildViewById(rootView, id);
      if (layoutConnected == null) {
        break missingId;
      }

      id = R.id.mLayoutEmptyDevice;
      LinearLayout layoutEmptyDevice = ViewBindings.findChildViewById(rootView, id);
      if (layoutEmptyDevice == null) {
        break missingId;
      }

      id = R.id.mLayoutSearch;
      LinearLayout layoutSearch = ViewBindings.findChildViewById(rootView, id);
      if (layoutSearch == null) {
        break missingId;
      }

      id = R.id.mLayoutTitle;
      RelativeLayout layoutTitle = ViewBindings.findChildViewById(rootView, id);
      if (layoutTitle == null) {
        break missingId;
      }

      id = R.id.mProgressScanning;
      ProgressBar progressScanning = ViewBindings.findChildViewById(rootView, id);
      if (progressScanning == null) {
        break missingId;
      }

      id = R.id.mRecyclerConnected;
      RecyclerView recyclerConnected = ViewBindings.findChildViewById(rootView, id);
      if (recyclerConnected == null) {
        break missingId;
      }

      id = R.id.mRecyclerScan;
      RecyclerView recyclerScan = ViewBindings.findChildViewById(rootView, id);
      if (recyclerScan == null) {
        break missingId;
      }

      id = R.id.mTvFind;
      TextView tvFind = ViewBindings.findChildViewById(rootView, id);
      if (tvFind == null) {
        break missingId;
      }

      id = R.id.mTvHelp;
      TextView tvHelp = ViewBindings.findChildViewById(rootView, id);
      if (tvHelp == null) {
        break missingId;
      }

      id = R.id.mTvHelpSearching;
      TextView tvHelpSearching = ViewBindings.findChildViewById(rootView, id);
      if (tvHelpSearching == null) {
        break missingId;
      }

      id = R.id.mTvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // This lookup uses the exact resource name tv_nearby_device, so the layout must keep that
      // spelling even though it differs from the m-prefixed ids above.
      id = R.id.tv_nearby_device;
      TextView tvNearbyDevice = ViewBindings.findChildViewById(rootView, id);
      if (tvNearbyDevice == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the view passed to bind is not a ConstraintLayout,
      // for example when it comes from a different layout.
      return new PrinterConnectDialogBinding((ConstraintLayout) rootView, ivClose, layoutAddDevice,
          layoutConnected, layoutEmptyDevice, layoutSearch, layoutTitle, progressScanning,
          recyclerConnected, recyclerScan, tvFind, tvHelp, tvHelpSearching, tvTitle,
          tvNearbyDevice);
    }
    // Turns the numeric id into its package:type/entry name for the message. For example, if
    // ivClose is found but layoutAddDevice is not, id still holds R.id.mLayoutAddDevice and the
    // message ends in <package>:id/mLayoutAddDevice.
    String missingId = rootView.getResources().getResourceName(id);
    // Both inflate overloads reach this throw through bind, so they can fail with
    // NullPointerException too.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
