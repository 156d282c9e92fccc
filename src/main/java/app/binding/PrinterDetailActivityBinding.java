/*
 * Gives typed access to the views of the printer_detail_activity layout: six PrinterInfoWidget
 * rows, a menu container, a TitleBar and two text views. inflate creates the layout and forwards
 * its root to bind. bind resolves ten ids one after another and builds the binding only when every
 * one is present. The root must be a RelativeLayout, because bind casts it before calling the
 * constructor.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.obvenex.core.widget.TitleBar;
import com.obvenex.printer.R;
import com.obvenex.printer.view.PrinterInfoWidget;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class PrinterDetailActivityBinding implements ViewBinding {

  /**
   * The root of the inflated layout, kept so getRoot can return it without a lookup.
   */
  @NonNull public final RelativeLayout rootView;

  @NonNull public final PrinterInfoWidget deviceElectricity;

  @NonNull public final PrinterInfoWidget deviceMac;

  @NonNull public final PrinterInfoWidget deviceName;

  @NonNull public final PrinterInfoWidget deviceShutdownTime;

  @NonNull public final PrinterInfoWidget deviceState;

  @NonNull public final PrinterInfoWidget deviceVersion;

  @NonNull public final LinearLayout layoutMenu;

  @NonNull public final TitleBar titleBar;

  @NonNull public final TextView tvDisconnectDevice;

  @NonNull public final TextView tvIgnoreDevice;

  /**
   * Assigns the references without checking them. A binding built through bind has every field
   * non-null, while direct calls with null would slip past the annotations.
   */
  public PrinterDetailActivityBinding(@NonNull RelativeLayout rootView,
      @NonNull PrinterInfoWidget deviceElectricity, @NonNull PrinterInfoWidget deviceMac,
      @NonNull PrinterInfoWidget deviceName, @NonNull PrinterInfoWidget deviceShutdownTime,
      @NonNull PrinterInfoWidget deviceState, @NonNull PrinterInfoWidget deviceVersion,
      @NonNull LinearLayout layoutMenu, @NonNull TitleBar titleBar,
      @NonNull TextView tvDisconnectDevice, @NonNull TextView tvIgnoreDevice) {
    this.rootView = rootView;
    this.deviceElectricity = deviceElectricity;
    this.deviceMac = deviceMac;
    this.deviceName = deviceName;
    this.deviceShutdownTime = deviceShutdownTime;
    this.deviceState = deviceState;
    this.deviceVersion = deviceVersion;
    this.layoutMenu = layoutMenu;
    this.titleBar = titleBar;
    this.tvDisconnectDevice = tvDisconnectDevice;
    this.tvIgnoreDevice = tvIgnoreDevice;
  }

  /**
   * Returns the root typed as RelativeLayout instead of the plain View declared by ViewBinding.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * A shortcut for a detached layout. With a null parent, the root's layout_ attributes are not
   * applied until the caller adds it to some container.
   */
  @NonNull
  public static PrinterDetailActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PrinterDetailActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent while keeping attachToRoot false lets the root get layout params that fit
    // the parent, and still returns the layout root rather than the parent.
    View root = inflater.inflate(R.layout.printer_detail_activity, parent, false);
    // The manual addView needs parent to be non-null whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PrinterDetailActivityBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the id that was not found.
    int id;
    // Every lookup writes id first, so leaving this block early tells the code after it which view
    // was absent.
    missingId: {
      id = R.id.device_electricity;
      PrinterInfoWidget deviceElectricity = ViewBindings.findChildViewById(rootView, id);
      if (deviceElectricity == null) {
        break missingId;
      }

      id = R.id.device_mac;
      PrinterInfoWidget deviceMac = ViewBindings.findChildViewById(rootView, id);
      if (deviceMac == null) {
        break missingId;
      }

      id = R.id.device_name;
      PrinterInfoWidget deviceName = ViewBindings.findChildViewById(rootView, id);
      if (deviceName == null) {
        break missingId;
      }

      // The field deviceShutdownTime is filled from the id device_shotdown_time. The layout must
      // keep that exact id spelling, or bind fails at this step.
      id = R.id.device_shotdown_time;
      PrinterInfoWidget deviceShutdownTime = ViewBindings.findChildViewById(rootView, id);
      if (deviceShutdownTime == null) {
        break missingId;
      }

      id = R.id.device_state;
      PrinterInfoWidget deviceState = ViewBindings.findChildViewById(rootView, id);
      if (deviceState == null) {
        break missingId;
      }

      id = R.id.device_version;
      PrinterInfoWidget deviceVersion = ViewBindings.findChildViewById(rootView, id);
      if (deviceVersion == null) {
        break missingId;
      }

      id = R.id.layout_menu;
      LinearLayout layoutMenu = ViewBindings.findChildViewById(rootView, id);
      if (layoutMenu == null) {
        break missingId;
      }

      id = R.id.title_bar;
      // findChildViewById returns a generic type, so a view with this id that is not a TitleBar
      // throws ClassCastException on assignment instead of breaking out of the block.
      TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tv_disconnect_device;
      TextView tvDisconnectDevice = ViewBindings.findChildViewById(rootView, id);
      if (tvDisconnectDevice == null) {
        break missingId;
      }

      id = R.id.tv_ignore_device;
      TextView tvIgnoreDevice = ViewBindings.findChildViewById(rootView, id);
      if (tvIgnoreDevice == null) {
        break missingId;
      }

      // Reached only when all ten lookups succeeded. The cast fails with ClassCastException if the
      // root is not a RelativeLayout.
      return new PrinterDetailActivityBinding((RelativeLayout) rootView, deviceElectricity,
          deviceMac, deviceName, deviceShutdownTime, deviceState, deviceVersion, layoutMenu,
          titleBar, tvDisconnectDevice, tvIgnoreDevice);
    }
    // For example, if deviceElectricity is found but deviceMac is not, id equals R.id.device_mac
    // and the message names <package>:id/device_mac.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
