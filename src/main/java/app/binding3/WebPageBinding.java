/*
 * Gives typed access to R.layout.release_log_page: a TitleBar and a CustomWebView inside a
 * LinearLayout root, which is also exposed as content. Both inflate overloads inflate the layout
 * and pass the root to bind, which looks up the two children by ID. bind builds the binding only
 * when both lookups return non-null.
 */
package app.binding3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.obvenex.core.widget.CustomWebView;
import com.obvenex.core.widget.TitleBar;

import l2.b_2;
import l2.c_2;

public final class WebPageBinding implements b_2 {
  @NonNull
  public final LinearLayout rootView;

  /**
   * content refers to the same LinearLayout as rootView; bind assigns the root to both fields.
   */
  @NonNull
  public final LinearLayout content;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final CustomWebView webView;

  public WebPageBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout content,
      @NonNull TitleBar titleBar, @NonNull CustomWebView webView) {
    this.rootView = rootView;
    this.content = content;
    this.titleBar = titleBar;
    this.webView = webView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WebPageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WebPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here because attachToRoot is false; attaching is done
    // by the next step, and attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.release_log_page, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WebPageBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by name.
    int id;
    missingId: {
      // The root is cast before any lookup, so a root that is not a LinearLayout throws
      // ClassCastException before either child is checked.
      LinearLayout content = (LinearLayout) rootView;

      // The title bar's ID is web_title_bar, not the title_bar ID used by TitleBarBinding.
      id = R.id.web_title_bar;
      TitleBar titleBar = (TitleBar) c_2.a(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.web_view;
      CustomWebView webView = (CustomWebView) c_2.a(rootView, id);
      if (webView == null) {
        break missingId;
      }

      // rootView and content are the same object here.
      return new WebPageBinding((LinearLayout) rootView, content, titleBar, webView);
    }
    // id is the lookup that failed; a missing web view gives a message ending in id/web_view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
