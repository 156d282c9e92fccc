/*
 * Gives typed access to the views of R.layout.recycler_panel: a left icon, a RelativeLayout
 * container, a RecyclerView and an empty-state text under a LinearLayout root. Both inflate
 * overloads inflate the layout and hand its root to bind, which looks up the four children by ID.
 * bind creates the binding only when none of those lookups returns null, and it also works on a
 * root inflated elsewhere. The instance holds only final view references.
 */
package app.binding3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import l2.b_2;
import l2.c_2;

public final class RecyclerPanelBinding implements b_2 {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final RelativeLayout container;

  @NonNull
  public final TextView emptyText;

  @NonNull
  public final ImageView iconLeft;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Parameter order (iconLeft, container, recyclerView, emptyText) follows the lookup order in
   * bind rather than the field order, and the two must be changed together.
   */
  public RecyclerPanelBinding(@NonNull LinearLayout rootView, @NonNull ImageView iconLeft,
      @NonNull RelativeLayout container, @NonNull RecyclerView recyclerView,
      @NonNull TextView emptyText) {
    this.rootView = rootView;
    this.container = container;
    this.emptyText = emptyText;
    this.iconLeft = iconLeft;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecyclerPanelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecyclerPanelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only for layout params, since attachToRoot is false; attaching is done
    // by addView below, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.recycler_panel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecyclerPanelBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by name.
    int id;
    missingId: {
      id = R.id.icon_left;
      ImageView iconLeft = (ImageView) c_2.a(rootView, id);
      if (iconLeft == null) {
        break missingId;
      }

      id = R.id.container;
      RelativeLayout container = (RelativeLayout) c_2.a(rootView, id);
      if (container == null) {
        break missingId;
      }

      // The lookups run in this order, so if both the recycler view and the empty text are
      // missing, only R.id.recycler_view is reported.
      id = R.id.recycler_view;
      RecyclerView recyclerView = (RecyclerView) c_2.a(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.empty_text;
      TextView emptyText = (TextView) c_2.a(rootView, id);
      if (emptyText == null) {
        break missingId;
      }

      // The LinearLayout cast runs after all four lookups, so a root of another type fails with
      // ClassCastException, not the missing-view message.
      return new RecyclerPanelBinding((LinearLayout) rootView, iconLeft, container, recyclerView,
          emptyText);
    }
    // id is the ID of the failed lookup; a missing container gives a message ending in
    // id/container.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
