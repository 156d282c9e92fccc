/*
 * Binds the permission_manage layout. inflate creates the tree, bind resolves the title bar, the
 * nearby row and six status TextViews by id in a fixed order and passes them to the constructor,
 * and getRoot returns the LinearLayout root. The first id that is absent ends bind with a
 * NullPointerException naming it.
 */
package app.binding3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hjq.bar.TitleBar;
import com.obvenex.app.R;

/**
 * Holds the views of the permission_manage layout: the title bar and one status text per row.
 * The status texts carry the rl_btn_* ids that PermissionManageActivity.onClick compares.
 */
public final class PermissionManageBinding implements ViewBinding {
  /**
   * Top view of the layout. bind casts its argument to LinearLayout.
   */
  @NonNull
  public final LinearLayout rootView;

  /**
   * Found by R.id.title_bar and typed as the TitleBar class from com.hjq.bar.
   */
  @NonNull
  public final TitleBar titleBar;

  /**
   * Typed only as View, so any widget with R.id.nearby_layout satisfies the lookup.
   */
  @NonNull
  public final View nearbyLayout;

  /**
   * Holds the view with R.id.rl_btn_accessibility. Several status fields use ids whose names
   * differ from the field names; bind pairs each field with its id.
   */
  @NonNull
  public final TextView bluetoothStatus;

  @NonNull
  public final TextView nearbyStatus;

  @NonNull
  public final TextView locationStatus;

  @NonNull
  public final TextView cameraStatus;

  @NonNull
  public final TextView storageStatus;

  @NonNull
  public final TextView audioStatus;

  /**
   * Assigns the views unchecked. bind is the path that guarantees they are non-null.
   */
  public PermissionManageBinding(@NonNull LinearLayout rootView, @NonNull TitleBar titleBar, @NonNull View nearbyLayout, @NonNull TextView bluetoothStatus, @NonNull TextView nearbyStatus, @NonNull TextView locationStatus, @NonNull TextView cameraStatus, @NonNull TextView storageStatus, @NonNull TextView audioStatus) {
    this.rootView = rootView;
    this.titleBar = titleBar;
    this.nearbyLayout = nearbyLayout;
    this.bluetoothStatus = bluetoothStatus;
    this.nearbyStatus = nearbyStatus;
    this.locationStatus = locationStatus;
    this.cameraStatus = cameraStatus;
    this.storageStatus = storageStatus;
    this.audioStatus = audioStatus;
  }

  /**
   * Returns the LinearLayout given to the constructor.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and attaches nothing, so the root gets no LayoutParams from a
   * container.
   */
  @NonNull
  public static PermissionManageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The layout is inflated unattached so that root stays the layout's own top view. addView is
   * called on parent only when attachToParent is true, so a true flag requires a non-null parent.
   */
  @NonNull
  public static PermissionManageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.permission_manage, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Ids are checked in field order; only the first missing one is named in the exception.
   */
  @NonNull
  public static PermissionManageBinding bind(@NonNull View rootView) {
    // id is set before each lookup so that the error path can name the one not found. Lookups stop
    // at the first failure.
    int id;
    missingId: {
      id = R.id.title_bar;
      TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.nearby_layout;
      View nearbyLayout = ViewBindings.findChildViewById(rootView, id);
      if (nearbyLayout == null) {
        break missingId;
      }

      // Fields and ids do not pair by name. bluetoothStatus takes rl_btn_accessibility,
      // cameraStatus takes rl_btn_storage and storageStatus takes rl_btn_notify, so code that
      // compares ids must go by the id, not by the field name.
      id = R.id.rl_btn_accessibility;
      TextView bluetoothStatus = ViewBindings.findChildViewById(rootView, id);
      if (bluetoothStatus == null) {
        break missingId;
      }

      id = R.id.rl_btn_nearby;
      TextView nearbyStatus = ViewBindings.findChildViewById(rootView, id);
      if (nearbyStatus == null) {
        break missingId;
      }

      id = R.id.rl_btn_location;
      TextView locationStatus = ViewBindings.findChildViewById(rootView, id);
      if (locationStatus == null) {
        break missingId;
      }

      id = R.id.rl_btn_storage;
      TextView cameraStatus = ViewBindings.findChildViewById(rootView, id);
      if (cameraStatus == null) {
        break missingId;
      }

      id = R.id.rl_btn_notify;
      TextView storageStatus = ViewBindings.findChildViewById(rootView, id);
      if (storageStatus == null) {
        break missingId;
      }

      id = R.id.rl_btn_audio;
      TextView audioStatus = ViewBindings.findChildViewById(rootView, id);
      if (audioStatus == null) {
        break missingId;
      }

      // Reached only when all eight lookups succeed. A root that is not a LinearLayout throws a
      // ClassCastException here.
      return new PermissionManageBinding((LinearLayout) rootView, titleBar, nearbyLayout, bluetoothStatus, nearbyStatus, locationStatus, cameraStatus, storageStatus, audioStatus);
    }
    // Turns the numeric id into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
