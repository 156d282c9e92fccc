/*
 * Inflates title_list and binds a header, a RecyclerView, a TitleBar and five TextViews under a
 * LinearLayout root. Both inflate overloads hand the root to bind. bind runs eight lookups in
 * order and stops at the first one that returns null, with an exception naming its id.
 */
package app.binding3;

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

import com.obvenex.core.widget.TitleBar;

/**
 * 带 TitleBar 的列表页面布局的 binding
 */
public final class TitleListBinding2 implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LinearLayout header;

  @NonNull
  public final RecyclerView list;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final TextView label;

  @NonNull
  public final TextView value;

  @NonNull
  public final TextView hint;

  @NonNull
  public final TextView note;

  /**
   * Bound from the labelDate id rather than an id named after the field, so the title_list layout
   * must contain a labelDate view.
   */
  @NonNull
  public final TextView footer;

  public TitleListBinding2(@NonNull LinearLayout rootView, @NonNull LinearLayout header,
      @NonNull RecyclerView list, @NonNull TitleBar titleBar, @NonNull TextView label,
      @NonNull TextView value, @NonNull TextView hint, @NonNull TextView note,
      @NonNull TextView footer) {
    this.rootView = rootView;
    this.header = header;
    this.list = list;
    this.titleBar = titleBar;
    this.label = label;
    this.value = value;
    this.hint = hint;
    this.note = note;
    this.footer = footer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TitleListBinding2 inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TitleListBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params during inflation. Attaching follows only when asked and
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.title_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TitleListBinding2 bind(@NonNull View rootView) {
    int id;
    // Each break leaves id set to the lookup that failed, so the message points to a single view
    // even if several are missing.
    missingId: {
      id = R.id.header;
      LinearLayout header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.list;
      RecyclerView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      id = R.id.titleBar;
      TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.label;
      TextView label = ViewBindings.findChildViewById(rootView, id);
      if (label == null) {
        break missingId;
      }

      id = R.id.value;
      TextView value = ViewBindings.findChildViewById(rootView, id);
      if (value == null) {
        break missingId;
      }

      id = R.id.hint;
      TextView hint = ViewBindings.findChildViewById(rootView, id);
      if (hint == null) {
        break missingId;
      }

      id = R.id.note;
      TextView note = ViewBindings.findChildViewById(rootView, id);
      if (note == null) {
        break missingId;
      }

      // EditFormBinding also binds a labelDate id within edit_form. Each binding searches only
      // under its own root, so the two lookups do not interfere.
      id = R.id.labelDate;
      TextView footer = ViewBindings.findChildViewById(rootView, id);
      if (footer == null) {
        break missingId;
      }

      // A root of any class other than LinearLayout fails with ClassCastException here, after all
      // eight lookups.
      return new TitleListBinding2((LinearLayout) rootView, header, list, titleBar, label, value,
          hint, note, footer);
    }
    // For example, with hint and note both missing, the message names hint, since it is looked up
    // first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
