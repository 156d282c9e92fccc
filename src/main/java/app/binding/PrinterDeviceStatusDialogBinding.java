/*
 * Binds the printer_device_status_dialog layout: five image views and two text views under a
 * LinearLayout root. Callers either inflate the layout through this class or pass an already
 * inflated root to bind. bind checks each id in turn and throws NullPointerException naming the
 * first one it cannot resolve. Instances are immutable holders of view references and do no work
 * of their own.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.obvenex.printer.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class PrinterDeviceStatusDialogBinding implements ViewBinding {

  /**
   * The LinearLayout at the top of the layout, the same object passed to bind.
   */
  @NonNull public final LinearLayout rootView;

  @NonNull public final ImageView ivBattery;

  @NonNull public final ImageView ivCutter;

  @NonNull public final ImageView ivPaperless;

  @NonNull public final ImageView ivTemperature;

  @NonNull public final ImageView ivUncapped;

  @NonNull public final TextView tvOk;

  @NonNull public final TextView tvStatusReminder;

  /**
   * Keeps each argument as is. Only bind guarantees that every argument is non-null.
   */
  public PrinterDeviceStatusDialogBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivBattery, @NonNull ImageView ivCutter, @NonNull ImageView ivPaperless,
      @NonNull ImageView ivTemperature, @NonNull ImageView ivUncapped, @NonNull TextView tvOk,
      @NonNull TextView tvStatusReminder) {
    this.rootView = rootView;
    this.ivBattery = ivBattery;
    this.ivCutter = ivCutter;
    this.ivPaperless = ivPaperless;
    this.ivTemperature = ivTemperature;
    this.ivUncapped = ivUncapped;
    this.tvOk = tvOk;
    this.tvStatusReminder = tvStatusReminder;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * A null parent means the root's layout_ attributes are dropped and nothing is attached.
   */
  @NonNull
  public static PrinterDeviceStatusDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PrinterDeviceStatusDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so inflate returns the layout root instead of the parent.
    // Attaching, if requested, happens on the next line.
    View root = inflater.inflate(R.layout.printer_device_status_dialog, parent, false);
    // A true attachToParent with a null parent would fail at addView, so callers pass a parent
    // whenever they ask to attach.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PrinterDeviceStatusDialogBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the id that was not found.
    int id;
    // id always holds the id currently being searched, so a break leaves it naming the missing
    // view for the message below.
    missingId: {
      id = R.id.iv_battery;
      ImageView ivBattery = ViewBindings.findChildViewById(rootView, id);
      if (ivBattery == null) {
        break missingId;
      }

      id = R.id.iv_cutter;
      ImageView ivCutter = ViewBindings.findChildViewById(rootView, id);
      if (ivCutter == null) {
        break missingId;
      }

      id = R.id.iv_paperless;
      ImageView ivPaperless = ViewBindings.findChildViewById(rootView, id);
      if (ivPaperless == null) {
        break missingId;
      }

      id = R.id.iv_temperature;
      ImageView ivTemperature = ViewBindings.findChildViewById(rootView, id);
      if (ivTemperature == null) {
        break missingId;
      }

      id = R.id.iv_uncapped;
      ImageView ivUncapped = ViewBindings.findChildViewById(rootView, id);
      if (ivUncapped == null) {
        break missingId;
      }

      id = R.id.tv_ok;
      TextView tvOk = ViewBindings.findChildViewById(rootView, id);
      if (tvOk == null) {
        break missingId;
      }

      id = R.id.tv_status_reminder;
      TextView tvStatusReminder = ViewBindings.findChildViewById(rootView, id);
      if (tvStatusReminder == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, which throws ClassCastException if bind was given a
      // different root type.
      return new PrinterDeviceStatusDialogBinding((LinearLayout) rootView, ivBattery, ivCutter,
          ivPaperless, ivTemperature, ivUncapped, tvOk, tvStatusReminder);
    }
    // If every image view is found but tv_ok is not, id is R.id.tv_ok and the message ends in
    // <package>:id/tv_ok.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
