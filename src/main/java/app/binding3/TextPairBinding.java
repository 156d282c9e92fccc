/*
 * Binds the text pair layout, a LinearLayout root with two TextViews from R.id.text_one_8 and
 * R.id.text_two_8. bind, called directly or after inflation, checks them in that order and throws
 * a NullPointerException naming the first missing id.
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

public final class TextPairBinding implements ViewBinding {
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final TextView textOne;

  @NonNull
  public final TextView textTwo;

  public TextPairBinding(@NonNull LinearLayout root, @NonNull TextView textOne,
      @NonNull TextView textTwo) {
    this.root = root;
    this.textOne = textOne;
    this.textTwo = textTwo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  /**
   * Inflates with no parent, so the root carries no layout parameters from a container.
   */
  @NonNull
  public static TextPairBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TextPairBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching. The block below attaches the root when requested,
    // and parent must then be non-null.
    View root = inflater.inflate(R.layout.text_pair, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TextPairBinding bind(@NonNull View rootView) {
    // Remembers the id of the last looked-up view so a missing one can be reported by name.
    int id;
    missingId: {
      id = R.id.text_one_8;
      TextView textOne = ViewBindings.findChildViewById(rootView, id);
      if (textOne == null) {
        break missingId;
      }

      // Reached only when text_one_8 was found. If this view is missing, id now holds
      // R.id.text_two_8 and that is the name reported.
      id = R.id.text_two_8;
      TextView textTwo = ViewBindings.findChildViewById(rootView, id);
      if (textTwo == null) {
        break missingId;
      }

      return new TextPairBinding((LinearLayout) rootView, textOne, textTwo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
