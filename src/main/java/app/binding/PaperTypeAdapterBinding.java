/*
 * Binds the paper_type_adapter layout, whose FrameLayout root also fills the root field, plus one
 * required TextView. inflate builds the view and forwards it to bind, which throws if the TextView
 * id is missing.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obvenex.printer.R;

/**
 * View binding for R.layout.paper_type_adapter
 */
public final class PaperTypeAdapterBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  /**
   * bind sets this to the same object as rootView.
   */
  @NonNull
  public final FrameLayout root;

  @NonNull
  public final TextView tvName;

  public PaperTypeAdapterBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout root,
      @NonNull TextView tvName) {
    this.rootView = rootView;
    this.root = root;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PaperTypeAdapterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PaperTypeAdapterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached; attaching, when requested, follows through addView, which needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.paper_type_adapter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PaperTypeAdapterBinding bind(@NonNull View rootView) {
    // The cast runs before any lookup, so a root that is not a FrameLayout fails with
    // ClassCastException rather than with the missing-view error.
    FrameLayout root = (FrameLayout) rootView;
    int id;
    missingId: {
      id = R.id.mTvName;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      return new PaperTypeAdapterBinding((FrameLayout) rootView, root, tvName);
    }
    // Reached only when mTvName, the single id checked, is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
