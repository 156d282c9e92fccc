/*
 * Gives typed access to R.layout.base_title_bar_layout: a TitleBar and a FrameLayout container
 * under a LinearLayout root. Each inflate overload inflates the layout and passes its root to
 * bind. bind checks the two children by ID and builds the binding only when both are found. The
 * binding keeps only these final references.
 */
package app.binding3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.obvenex.core.widget.TitleBar;

import l2.b_2;
import l2.c_2;

public final class TitleBarBinding implements b_2 {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final FrameLayout frameContainer;

  @NonNull
  public final TitleBar titleBar;

  public TitleBarBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout frameContainer,
      @NonNull TitleBar titleBar) {
    this.rootView = rootView;
    this.frameContainer = frameContainer;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TitleBarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TitleBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the parent only supplies the root's layout params; the addView
    // below does any attaching, and attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.base_title_bar_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TitleBarBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by name.
    int id;
    missingId: {
      // The container is looked up first, so when both children are absent only
      // R.id.frame_container is reported.
      id = R.id.frame_container;
      FrameLayout frameContainer = (FrameLayout) c_2.a(rootView, id);
      if (frameContainer == null) {
        break missingId;
      }

      id = R.id.title_bar;
      TitleBar titleBar = (TitleBar) c_2.a(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      // The LinearLayout cast runs after both lookups, so a root of another type throws
      // ClassCastException instead of the missing-view message.
      return new TitleBarBinding((LinearLayout) rootView, frameContainer, titleBar);
    }
    // id holds the failed lookup; a missing title bar gives a message ending in id/title_bar.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
