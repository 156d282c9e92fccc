/*
 * Wraps the update account screen, exposing a title bar, a text view, a FrameLayout container and
 * a button under a LinearLayout root. A binding is built through inflate, which inflates the
 * layout and calls bind, or by calling bind directly. bind resolves the four children by id, and a
 * binding exists only when all of them were found.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.auth.R;
import com.obvenex.core.widget.TitleBar;

/**
 * Binding class for {@link R.layout#update_account_activity}.
 */
public final class UpdateAccountActivityBinding implements ViewBinding {
  /**
   * The same view passed to bind, cast to LinearLayout after the child lookups succeed.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final Button btnOk;

  @NonNull
  public final FrameLayout layoutEdit;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final TextView tvTitle;

  /**
   * Stores the views as given without checking them. bind performs the lookups before calling
   * this.
   */
  public UpdateAccountActivityBinding(@NonNull LinearLayout rootView, @NonNull Button btnOk,
      @NonNull FrameLayout layoutEdit, @NonNull TitleBar titleBar, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnOk = btnOk;
    this.layoutEdit = layoutEdit;
    this.titleBar = titleBar;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UpdateAccountActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UpdateAccountActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.update_account_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UpdateAccountActivityBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its resource name.
    int id;
    missingId: {
      // The field btnOk is filled from the id mBtnOK, so renaming that id in the layout needs the
      // matching change here.
      id = R.id.mBtnOK;
      Button btnOk = ViewBindings.findChildViewById(rootView, id);
      if (btnOk == null) {
        break missingId;
      }

      id = R.id.mLayoutEdit;
      FrameLayout layoutEdit = ViewBindings.findChildViewById(rootView, id);
      if (layoutEdit == null) {
        break missingId;
      }

      id = R.id.mTitleBar;
      TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.mTvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new UpdateAccountActivityBinding((LinearLayout) rootView, btnOk, layoutEdit, titleBar,
          tvTitle);
    }
    // id is whichever of the four lookups returned null, for example R.id.mLayoutEdit when only
    // the container is missing. getResourceName turns it into the name used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
