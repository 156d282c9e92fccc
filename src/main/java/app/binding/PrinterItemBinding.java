/*
 * Binds the printer_item layout, a ConstraintLayout row holding a FrameLayout, three image views
 * and two text views. inflate creates the row and passes its root to bind, which resolves six ids
 * in order and throws on the first one it cannot find. The container field is not looked up: bind
 * fills it with the root itself, so container and rootView refer to the same object.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.obvenex.printer.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class PrinterItemBinding implements ViewBinding {

  /**
   * The row's root, identical to container in every instance bind builds.
   */
  @NonNull public final ConstraintLayout rootView;

  @NonNull public final FrameLayout flConnect;

  /**
   * Filled by bind with the root view, not with a separate child.
   */
  @NonNull public final ConstraintLayout container;

  @NonNull public final ImageView ivArrow;

  @NonNull public final ImageView ivBattery;

  @NonNull public final ImageView ivRssi;

  @NonNull public final TextView tvPrinterMacAddress;

  @NonNull public final TextView tvPrinterName;

  /**
   * Assigns as given. Only bind ensures that rootView and container are the same object and that
   * no argument is null.
   */
  public PrinterItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout flConnect, @NonNull ConstraintLayout container,
      @NonNull ImageView ivArrow, @NonNull ImageView ivBattery, @NonNull ImageView ivRssi,
      @NonNull TextView tvPrinterMacAddress, @NonNull TextView tvPrinterName) {
    this.rootView = rootView;
    this.flConnect = flConnect;
    this.container = container;
    this.ivArrow = ivArrow;
    this.ivBattery = ivBattery;
    this.ivRssi = ivRssi;
    this.tvPrinterMacAddress = tvPrinterMacAddress;
    this.tvPrinterName = tvPrinterName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Creates a row with no parent, so the root's layout_ attributes are ignored until the caller
   * places it.
   */
  @NonNull
  public static PrinterItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PrinterItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so inflate returns the row root and not the parent. The parent only
    // determines which layout params the root gets.
    View root = inflater.inflate(R.layout.printer_item, parent, false);
    // Attaching calls addView on parent, so a non-null parent is required whenever attachToParent
    // is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PrinterItemBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the id that was not found.
    int id;
    // Any failed lookup breaks out with id naming that lookup.
    missingId: {
      id = R.id.fl_connect;
      FrameLayout flConnect = ViewBindings.findChildViewById(rootView, id);
      if (flConnect == null) {
        break missingId;
      }

      // The root is used directly rather than searched for, so this step cannot break out, and id
      // is left at fl_connect. A root that is not a ConstraintLayout throws ClassCastException
      // here, after fl_connect was found.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.iv_arrow;
      ImageView ivArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivArrow == null) {
        break missingId;
      }

      id = R.id.iv_battery;
      ImageView ivBattery = ViewBindings.findChildViewById(rootView, id);
      if (ivBattery == null) {
        break missingId;
      }

      id = R.id.iv_rssi;
      ImageView ivRssi = ViewBindings.findChildViewById(rootView, id);
      if (ivRssi == null) {
        break missingId;
      }

      id = R.id.tv_printer_mac_address;
      TextView tvPrinterMacAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvPrinterMacAddress == null) {
        break missingId;
      }

      id = R.id.tv_printer_name;
      TextView tvPrinterName = ViewBindings.findChildViewById(rootView, id);
      if (tvPrinterName == null) {
        break missingId;
      }

      // This repeats the cast from the container step, so both fields receive the same root
      // object.
      return new PrinterItemBinding((ConstraintLayout) rootView, flConnect, container, ivArrow,
          ivBattery, ivRssi, tvPrinterMacAddress, tvPrinterName);
    }
    // For example, a row missing iv_rssi leaves id as R.id.iv_rssi, and the message ends in
    // <package>:id/iv_rssi.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
