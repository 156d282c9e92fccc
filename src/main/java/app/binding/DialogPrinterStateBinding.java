/*
 * Wraps the dialog_printer_state layout's LinearLayout root and four TextViews in one holder.
 * inflate builds the layout and forwards it to bind. bind resolves each child by id in turn and
 * throws on the first absent one, so a returned binding never has a null field.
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
 * View binding for R.layout.dialog_printer_state
 */
public final class DialogPrinterStateBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView tvLowBattery;

  @NonNull
  public final TextView tvPaperless;

  @NonNull
  public final TextView tvTemperature;

  @NonNull
  public final TextView tvUncapped;

  public DialogPrinterStateBinding(@NonNull LinearLayout rootView, @NonNull TextView tvLowBattery,
      @NonNull TextView tvPaperless, @NonNull TextView tvTemperature,
      @NonNull TextView tvUncapped) {
    this.rootView = rootView;
    this.tvLowBattery = tvLowBattery;
    this.tvPaperless = tvPaperless;
    this.tvTemperature = tvTemperature;
    this.tvUncapped = tvUncapped;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPrinterStateBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for a detached inflate with no parent, leaving placement to the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPrinterStateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching and then calling addView keeps the parent-supplied layout params
    // while this method decides about attachment.
    View root = inflater.inflate(R.layout.dialog_printer_state, parent, false);
    // Requires a non-null parent when true, otherwise the addView call throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPrinterStateBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block is the single failure exit: every failed lookup breaks to the code below
    // with id still set to the view that was missing.
    missingId: {
      id = R.id.tv_low_battery;
      TextView tvLowBattery = ViewBindings.findChildViewById(rootView, id);
      if (tvLowBattery == null) {
        break missingId;
      }

      id = R.id.tv_paperless;
      TextView tvPaperless = ViewBindings.findChildViewById(rootView, id);
      if (tvPaperless == null) {
        break missingId;
      }

      id = R.id.tv_temperature;
      TextView tvTemperature = ViewBindings.findChildViewById(rootView, id);
      if (tvTemperature == null) {
        break missingId;
      }

      id = R.id.tv_uncapped;
      TextView tvUncapped = ViewBindings.findChildViewById(rootView, id);
      if (tvUncapped == null) {
        break missingId;
      }

      return new DialogPrinterStateBinding((LinearLayout) rootView, tvLowBattery, tvPaperless,
          tvTemperature, tvUncapped);
    }
    // Resolves the numeric id to its resource name, e.g. one ending in id/tv_paperless when that
    // view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
