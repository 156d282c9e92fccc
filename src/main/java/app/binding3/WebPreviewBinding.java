/*
 * Binds the web preview layout, whose RelativeLayout root also serves as the container field,
 * together with an ImageView and a CustomWebView. bind looks up the image before the web view and
 * throws a NullPointerException naming the first missing id.
 */
package app.binding3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.obvenex.core.widget.CustomWebView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class WebPreviewBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout root;

  @NonNull
  public final RelativeLayout container;

  @NonNull
  public final ImageView image;

  @NonNull
  public final CustomWebView webView;

  /**
   * root and container are separate parameters, but bind passes the same view for both.
   */
  public WebPreviewBinding(@NonNull RelativeLayout root, @NonNull RelativeLayout container,
      @NonNull ImageView image, @NonNull CustomWebView webView) {
    this.root = root;
    this.container = container;
    this.image = image;
    this.webView = webView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static WebPreviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * With attachToParent true, parent must be non-null for addView, since the inflater itself is
   * told not to attach.
   */
  @NonNull
  public static WebPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.web_preview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WebPreviewBinding bind(@NonNull View rootView) {
    // Remembers the id of the last looked-up view so a missing one can be reported by name.
    int id;
    missingId: {
      // The cast runs before any lookup, so a root that is not a RelativeLayout throws a
      // ClassCastException before a missing image or web view can be reported.
      RelativeLayout container = (RelativeLayout) rootView;
      id = R.id.image_2;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.web_view_3;
      CustomWebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      // rootView is cast again for root, giving the same object as container.
      return new WebPreviewBinding((RelativeLayout) rootView, container, image, webView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
