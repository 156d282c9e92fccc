/*
 * Wraps the paper_content_adapter layout: a LinearLayout root, a FrameLayout, a TextView and a
 * plain View. bind stores the root view under both rootView and root, and looks up only the other
 * three children by id. inflate forwards to bind, which throws naming the first child it cannot
 * find.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obvenex.printer.R;

/**
 * View binding for R.layout.paper_content_adapter
 */
public final class PaperContentAdapterBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final FrameLayout layoutParent;

  /**
   * bind fills this with rootView itself rather than with a looked-up child.
   */
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final View viewContent;

  public PaperContentAdapterBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout layoutParent, @NonNull LinearLayout root, @NonNull TextView tvName,
      @NonNull View viewContent) {
    this.rootView = rootView;
    this.layoutParent = layoutParent;
    this.root = root;
    this.tvName = tvName;
    this.viewContent = viewContent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PaperContentAdapterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PaperContentAdapterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies layout params during inflation; attaching happens on
    // the next lines.
    View root = inflater.inflate(R.layout.paper_content_adapter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PaperContentAdapterBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookup order decides which id a failure reports; mLayoutParant is checked first.
      id = R.id.mLayoutParant;
      FrameLayout layoutParent = ViewBindings.findChildViewById(rootView, id);
      if (layoutParent == null) {
        break missingId;
      }

      // No lookup is needed, so this step cannot break out, though a root that is not a
      // LinearLayout throws ClassCastException.
      LinearLayout root = (LinearLayout) rootView;

      id = R.id.mTvName;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.mViewContent;
      View viewContent = ViewBindings.findChildViewById(rootView, id);
      if (viewContent == null) {
        break missingId;
      }

      return new PaperContentAdapterBinding((LinearLayout) rootView, layoutParent, root, tvName,
          viewContent);
    }
    // Reached only by a break, when id holds the missing child's id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
