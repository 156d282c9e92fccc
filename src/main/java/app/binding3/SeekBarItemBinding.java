/*
 * Inflates seekbar_item and binds three icons, a start box, a TextThumbSeekBar and a value text
 * under a LinearLayout root. endBox is not looked up by id: bind reuses the root for it, so
 * rootView and endBox are the same object. Both inflate overloads end in bind, which throws on the
 * first of its six id lookups that returns null.
 */
package app.binding3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obvenex.app.main.widget.seek.TextThumbSeekBar;

/**
 * 进度条列表项 的 binding
 */
public final class SeekBarItemBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView leftIcon;

  @NonNull
  public final ImageView rightIcon;

  @NonNull
  public final ImageView centerIcon;

  @NonNull
  public final LinearLayout startBox;

  /**
   * Same object as rootView when built through bind, so changing its padding, children or
   * visibility acts on the whole item.
   */
  @NonNull
  public final LinearLayout endBox;

  @NonNull
  public final TextThumbSeekBar seekBar;

  @NonNull
  public final TextView valueText;

  public SeekBarItemBinding(@NonNull LinearLayout rootView, @NonNull ImageView leftIcon,
      @NonNull ImageView rightIcon, @NonNull ImageView centerIcon,
      @NonNull LinearLayout startBox, @NonNull LinearLayout endBox,
      @NonNull TextThumbSeekBar seekBar, @NonNull TextView valueText) {
    this.rootView = rootView;
    this.leftIcon = leftIcon;
    this.rightIcon = rightIcon;
    this.centerIcon = centerIcon;
    this.startBox = startBox;
    this.endBox = endBox;
    this.seekBar = seekBar;
    this.valueText = valueText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SeekBarItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SeekBarItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only gives layout params here. With attachToParent true it must be non-null.
    View root = inflater.inflate(R.layout.seekbar_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SeekBarItemBinding bind(@NonNull View rootView) {
    int id;
    // The root cast to LinearLayout sits between the startBox and seekBar lookups. A wrong root
    // type therefore throws ClassCastException only after the first four views are found and
    // before the seek bar is checked.
    missingId: {
      id = R.id.leftIcon;
      ImageView leftIcon = ViewBindings.findChildViewById(rootView, id);
      if (leftIcon == null) {
        break missingId;
      }

      id = R.id.rightIcon;
      ImageView rightIcon = ViewBindings.findChildViewById(rootView, id);
      if (rightIcon == null) {
        break missingId;
      }

      id = R.id.centerIcon;
      ImageView centerIcon = ViewBindings.findChildViewById(rootView, id);
      if (centerIcon == null) {
        break missingId;
      }

      id = R.id.startBox;
      LinearLayout startBox = ViewBindings.findChildViewById(rootView, id);
      if (startBox == null) {
        break missingId;
      }

      // The root layout itself serves as the end box.
      LinearLayout endBox = (LinearLayout) rootView;

      id = R.id.seekBar;
      TextThumbSeekBar seekBar = ViewBindings.findChildViewById(rootView, id);
      if (seekBar == null) {
        break missingId;
      }

      id = R.id.valueText;
      TextView valueText = ViewBindings.findChildViewById(rootView, id);
      if (valueText == null) {
        break missingId;
      }

      // The root is passed twice, as rootView and as endBox, which is how the two fields come to
      // share one instance.
      return new SeekBarItemBinding(endBox, leftIcon, rightIcon, centerIcon,
          startBox, endBox, seekBar, valueText);
    }
    // Names the first missing id. For example, with centerIcon absent, leftIcon and rightIcon pass
    // and the message names the centerIcon id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
