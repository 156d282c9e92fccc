/*
 * Inflates text_layout and binds its single TextView under a LinearLayout root. body is the root
 * itself, so only one id lookup can fail, and both inflate overloads end in bind.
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

/**
 * 文本项 布局项 的 binding
 */
public final class TextItemBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * When built by bind, this is the same LinearLayout as rootView, not a separate child view.
   */
  @NonNull
  public final LinearLayout body;

  @NonNull
  public final TextView label;

  public TextItemBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout body,
      @NonNull TextView label) {
    this.rootView = rootView;
    this.body = body;
    this.label = label;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TextItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TextItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent provides layout params only. attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.text_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TextItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root layout itself serves as the body.
      LinearLayout body = (LinearLayout) rootView;

      id = R.id.itemText;
      // The label field is bound from the itemText id.
      TextView label = ViewBindings.findChildViewById(rootView, id);
      if (label == null) {
        break missingId;
      }

      // The root is passed as both rootView and body.
      return new TextItemBinding(body, body, label);
    }
    // Reached only when itemText is missing, since that is the one lookup that can break out of
    // the block.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
