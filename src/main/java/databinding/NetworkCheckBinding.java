/*
 * Binds the network_check layout's views, with ids from com.obvenex.core.R, into typed final
 * fields. The static inflate methods inflate that layout and pass the result to bind. bind
 * resolves all twelve child ids in field order and then wraps the root as a LinearLayout. Any id
 * not found under the root stops the lookups and raises a NullPointerException carrying that id's
 * resource name, so a returned instance always has every field set.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obvenex.core.R;

/**
 * Holds the views of the network_check layout: the progress while the six pings run, the result
 * tag after them, and one status icon per ping.
 */
public final class NetworkCheckBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView progressText;

  @NonNull
  public final ImageView backButton;

  /**
   * The export control is typed as a TextView, not a Button, so callers set its text and click
   * handler through that type.
   */
  @NonNull
  public final TextView exportButton;

  /**
   * Three server and three ip status icons each get their own field, so callers update them one by
   * one by name.
   */
  @NonNull
  public final ImageView server1Status;

  @NonNull
  public final ImageView server2Status;

  @NonNull
  public final ImageView server3Status;

  @NonNull
  public final ImageView ip1Status;

  @NonNull
  public final ImageView ip2Status;

  @NonNull
  public final ImageView ip3Status;

  /**
   * checkingLayout and resultLayout are separate containers; no code here switches between them.
   */
  @NonNull
  public final LinearLayout checkingLayout;

  @NonNull
  public final LinearLayout resultLayout;

  @NonNull
  public final ImageView resultTag;

  /**
   * Assigns the views as given without checks; bind supplies views that were all found under one
   * root.
   */
  public NetworkCheckBinding(@NonNull LinearLayout rootView, @NonNull TextView progressText, @NonNull ImageView backButton, @NonNull TextView exportButton, @NonNull ImageView server1Status, @NonNull ImageView server2Status, @NonNull ImageView server3Status, @NonNull ImageView ip1Status, @NonNull ImageView ip2Status, @NonNull ImageView ip3Status, @NonNull LinearLayout checkingLayout, @NonNull LinearLayout resultLayout, @NonNull ImageView resultTag) {
    this.rootView = rootView;
    this.progressText = progressText;
    this.backButton = backButton;
    this.exportButton = exportButton;
    this.server1Status = server1Status;
    this.server2Status = server2Status;
    this.server3Status = server3Status;
    this.ip1Status = ip1Status;
    this.ip2Status = ip2Status;
    this.ip3Status = ip3Status;
    this.checkingLayout = checkingLayout;
    this.resultLayout = resultLayout;
    this.resultTag = resultTag;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Shorthand for inflating with no parent and no attaching.
   */
  @NonNull
  public static NetworkCheckBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates detached and adds the root to parent only when asked, so bind always sees the layout
   * root; parent must be non-null in that case.
   */
  @NonNull
  public static NetworkCheckBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.network_check, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Ids are checked in field order; only the first missing one is named in the exception.
   */
  @NonNull
  public static NetworkCheckBinding bind(@NonNull View rootView) {
    // Set before each lookup so that, after a break, it holds the id of the view that was missing.
    int id;
    missingId: {
      id = R.id.progress_text;
      TextView progressText = ViewBindings.findChildViewById(rootView, id);
      if (progressText == null) {
        break missingId;
      }

      id = R.id.back_button;
      ImageView backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.export_button;
      TextView exportButton = ViewBindings.findChildViewById(rootView, id);
      if (exportButton == null) {
        break missingId;
      }

      id = R.id.server1_status;
      ImageView server1Status = ViewBindings.findChildViewById(rootView, id);
      if (server1Status == null) {
        break missingId;
      }

      id = R.id.server2_status;
      ImageView server2Status = ViewBindings.findChildViewById(rootView, id);
      if (server2Status == null) {
        break missingId;
      }

      id = R.id.server3_status;
      ImageView server3Status = ViewBindings.findChildViewById(rootView, id);
      if (server3Status == null) {
        break missingId;
      }

      id = R.id.ip1_status;
      ImageView ip1Status = ViewBindings.findChildViewById(rootView, id);
      if (ip1Status == null) {
        break missingId;
      }

      id = R.id.ip2_status;
      ImageView ip2Status = ViewBindings.findChildViewById(rootView, id);
      if (ip2Status == null) {
        break missingId;
      }

      id = R.id.ip3_status;
      ImageView ip3Status = ViewBindings.findChildViewById(rootView, id);
      if (ip3Status == null) {
        break missingId;
      }

      id = R.id.checking_layout;
      LinearLayout checkingLayout = ViewBindings.findChildViewById(rootView, id);
      if (checkingLayout == null) {
        break missingId;
      }

      id = R.id.result_layout;
      LinearLayout resultLayout = ViewBindings.findChildViewById(rootView, id);
      if (resultLayout == null) {
        break missingId;
      }

      id = R.id.result_tag;
      ImageView resultTag = ViewBindings.findChildViewById(rootView, id);
      if (resultTag == null) {
        break missingId;
      }

      // All twelve lookups succeeded; the root must be a LinearLayout for this cast to pass.
      return new NetworkCheckBinding((LinearLayout) rootView, progressText, backButton, exportButton, server1Status, server2Status, server3Status, ip1Status, ip2Status, ip3Status, checkingLayout, resultLayout, resultTag);
    }
    // Builds the message from the resource name rather than the raw integer, so the missing view
    // can be told by name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

