/*
 * Inflates or wraps the paper_type layout and resolves its title bar, hint text and two lists by
 * id into final fields for the paper picker screen. inflate always hands off to bind, which checks
 * each id in turn and throws NullPointerException naming the first missing one. The constructor
 * only stores references, and getRoot returns the root cast to LinearLayout.
 */
package binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obvenex.app.R;
import com.obvenex.core.widget.TitleBar;

/**
 * Holds the views of the paper_type layout: the title bar, the hint line, the paper groups and the
 * papers of the chosen group.
 */
public final class PaperTypeBinding implements ViewBinding {
  /**
   * The root passed to bind, cast to LinearLayout. A different root type fails the cast.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final TextView hintText;

  @NonNull
  public final RecyclerView typeList;

  @NonNull
  public final RecyclerView itemList;

  /**
   * Stores the views as found by bind. It checks nothing, so callers bypassing bind must pass
   * non-null views.
   */
  public PaperTypeBinding(@NonNull LinearLayout rootView, @NonNull TitleBar titleBar, @NonNull TextView hintText, @NonNull RecyclerView typeList, @NonNull RecyclerView itemList) {
    this.rootView = rootView;
    this.titleBar = titleBar;
    this.hintText = hintText;
    this.typeList = typeList;
    this.itemList = itemList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PaperTypeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PaperTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Never attaches during inflation; the root is added below when asked, so bind always sees the
    // layout's root.
    View root = inflater.inflate(R.layout.paper_type, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PaperTypeBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before each lookup, so breaking out of this block leaves it naming the view
    // that could not be found.
    missingId: {
      id = R.id.title_bar;
      TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.hint_text;
      TextView hintText = ViewBindings.findChildViewById(rootView, id);
      if (hintText == null) {
        break missingId;
      }

      id = R.id.type_list;
      RecyclerView typeList = ViewBindings.findChildViewById(rootView, id);
      if (typeList == null) {
        break missingId;
      }

      id = R.id.item_list;
      RecyclerView itemList = ViewBindings.findChildViewById(rootView, id);
      if (itemList == null) {
        break missingId;
      }

      // Reached only when all four views were found.
      return new PaperTypeBinding((LinearLayout) rootView, titleBar, hintText, typeList, itemList);
    }
    // Only a break gets here. The missing id is reported by resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
