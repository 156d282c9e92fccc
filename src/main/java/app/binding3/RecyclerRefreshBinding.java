/*
 * Binds the screen from R.layout.activity_qrcode_recycler_view: a FrameLayout root holding an
 * ImageView, an inner FrameLayout, a RecyclerView and a SwipeRefreshLayout. inflate creates the
 * tree, and bind looks up the four children in order, throwing a NullPointerException with the
 * resource name of the first it cannot find. Nothing here sets up the list or refresh behaviour;
 * callers use the exposed fields.
 */
package app.binding3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class RecyclerRefreshBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final ImageView emptyImage;

  @NonNull
  public final FrameLayout listFrame;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SwipeRefreshLayout refreshLayout;

  public RecyclerRefreshBinding(@NonNull FrameLayout rootView, @NonNull ImageView emptyImage,
      @NonNull FrameLayout listFrame, @NonNull RecyclerView recyclerView,
      @NonNull SwipeRefreshLayout refreshLayout) {
    this.rootView = rootView;
    this.emptyImage = emptyImage;
    this.listFrame = listFrame;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecyclerRefreshBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecyclerRefreshBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only decides the root's layout params here; with attachToParent true it must be
    // non-null, because addView is called on it directly.
    View root = inflater.inflate(R.layout.activity_qrcode_recycler_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecyclerRefreshBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing one is reported by its ID.
    int id;
    missingId: {
      // Each lookup searches only the descendants of rootView, so an ID placed on the root itself
      // would not be found and would be reported as missing.
      id = R.id.emptyImage;
      ImageView emptyImage = ViewBindings.findChildViewById(rootView, R.id.emptyImage);
      if (emptyImage == null) {
        break missingId;
      }

      id = R.id.listFrame;
      FrameLayout listFrame = ViewBindings.findChildViewById(rootView, R.id.listFrame);
      if (listFrame == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      // The generic result is assigned to RecyclerView without any earlier check, so a view of
      // another type under this ID throws ClassCastException at this assignment.
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, R.id.recyclerView);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.refreshLayout;
      SwipeRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, R.id.refreshLayout);
      if (refreshLayout == null) {
        break missingId;
      }

      // The root is cast only after all four lookups succeed, so a missing child is reported
      // before a wrong root type would be.
      return new RecyclerRefreshBinding((FrameLayout) rootView, emptyImage, listFrame, recyclerView,
          refreshLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
