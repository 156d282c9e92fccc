/*
 * Holds the views of the login edit form: five ClearEditText inputs, two image views, four
 * LinearLayouts, a plain view and two text views, each in a final field. inflate inflates the form
 * layout and passes the root to bind. bind looks up fourteen children by id and casts the root
 * itself to LinearLayout. It builds the binding only after every lookup has succeeded.
 */
package app.binding2;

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

import com.auth.R;
import com.obvenex.core.widget.edittext.ClearEditText;

public final class LoginEditBinding implements ViewBinding {
  /**
   * Returned by getRoot. bind passes the same root view here and as layoutRoot, so both fields
   * name one object.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ClearEditText edCode;

  @NonNull
  public final ClearEditText edEmail;

  @NonNull
  public final ClearEditText edMobile;

  @NonNull
  public final ClearEditText edPass;

  @NonNull
  public final ClearEditText edPassNew;

  @NonNull
  public final ImageView ivType;

  @NonNull
  public final ImageView ivTypeNew;

  /**
   * Not a child lookup: bind fills this with the root view cast to LinearLayout.
   */
  @NonNull
  public final LinearLayout layoutRoot;

  @NonNull
  public final LinearLayout layoutCode;

  @NonNull
  public final LinearLayout layoutMobile;

  @NonNull
  public final LinearLayout layoutPass;

  @NonNull
  public final LinearLayout layoutPassNew;

  /**
   * Typed as a plain View, so a view of any class under mLineVer satisfies the lookup.
   */
  @NonNull
  public final View lineVer;

  @NonNull
  public final TextView tvCode;

  @NonNull
  public final TextView tvCountry;

  /**
   * Stores the views as given, with no null or type checks. bind is the path that ensures every
   * argument was found.
   */
  public LoginEditBinding(@NonNull LinearLayout rootView, @NonNull ClearEditText edCode,
      @NonNull ClearEditText edEmail, @NonNull ClearEditText edMobile,
      @NonNull ClearEditText edPass, @NonNull ClearEditText edPassNew, @NonNull ImageView ivType,
      @NonNull ImageView ivTypeNew, @NonNull LinearLayout layoutRoot,
      @NonNull LinearLayout layoutCode, @NonNull LinearLayout layoutMobile,
      @NonNull LinearLayout layoutPass, @NonNull LinearLayout layoutPassNew,
      @NonNull View lineVer, @NonNull TextView tvCode, @NonNull TextView tvCountry) {
    this.rootView = rootView;
    this.edCode = edCode;
    this.edEmail = edEmail;
    this.edMobile = edMobile;
    this.edPass = edPass;
    this.edPassNew = edPassNew;
    this.ivType = ivType;
    this.ivTypeNew = ivTypeNew;
    this.layoutRoot = layoutRoot;
    this.layoutCode = layoutCode;
    this.layoutMobile = layoutMobile;
    this.layoutPass = layoutPass;
    this.layoutPassNew = layoutPassNew;
    this.lineVer = lineVer;
    this.tvCode = tvCode;
    this.tvCountry = tvCountry;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LoginEditBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoginEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false here leaves attaching to addView below. When parent is non-null, the inflater still
    // uses it to build layout params for the root.
    View root = inflater.inflate(R.layout.fragment_login_edit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoginEditBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its resource name.
    int id;
    missingId: {
      // Lookups run in declaration order and the first null ends the block. With both mEdCode and
      // mEdEmail missing, only mEdCode is reported.
      id = R.id.mEdCode;
      ClearEditText edCode = ViewBindings.findChildViewById(rootView, id);
      if (edCode == null) {
        break missingId;
      }

      id = R.id.mEdEmail;
      ClearEditText edEmail = ViewBindings.findChildViewById(rootView, id);
      if (edEmail == null) {
        break missingId;
      }

      id = R.id.mEdMobile;
      ClearEditText edMobile = ViewBindings.findChildViewById(rootView, id);
      if (edMobile == null) {
        break missingId;
      }

      id = R.id.mEdPass;
      ClearEditText edPass = ViewBindings.findChildViewById(rootView, id);
      if (edPass == null) {
        break missingId;
      }

      id = R.id.mEdPassNew;
      ClearEditText edPassNew = ViewBindings.findChildViewById(rootView, id);
      if (edPassNew == null) {
        break missingId;
      }

      id = R.id.mIvType;
      ImageView ivType = ViewBindings.findChildViewById(rootView, id);
      if (ivType == null) {
        break missingId;
      }

      id = R.id.mIvTypeNew;
      ImageView ivTypeNew = ViewBindings.findChildViewById(rootView, id);
      if (ivTypeNew == null) {
        break missingId;
      }

      // The cast sits between lookups. A root that is not a LinearLayout passes the seven checks
      // above and then fails with ClassCastException instead of the missing-view exception.
      LinearLayout layoutRoot = (LinearLayout) rootView;

      id = R.id.mLayoutCode;
      LinearLayout layoutCode = ViewBindings.findChildViewById(rootView, id);
      if (layoutCode == null) {
        break missingId;
      }

      id = R.id.mLayoutMobile;
      LinearLayout layoutMobile = ViewBindings.findChildViewById(rootView, id);
      if (layoutMobile == null) {
        break missingId;
      }

      id = R.id.mLayoutPass;
      LinearLayout layoutPass = ViewBindings.findChildViewById(rootView, id);
      if (layoutPass == null) {
        break missingId;
      }

      id = R.id.mLayoutPassNew;
      LinearLayout layoutPassNew = ViewBindings.findChildViewById(rootView, id);
      if (layoutPassNew == null) {
        break missingId;
      }

      id = R.id.mLineVer;
      View lineVer = ViewBindings.findChildViewById(rootView, id);
      if (lineVer == null) {
        break missingId;
      }

      id = R.id.mTvCode;
      TextView tvCode = ViewBindings.findChildViewById(rootView, id);
      if (tvCode == null) {
        break missingId;
      }

      id = R.id.mTvCountry;
      TextView tvCountry = ViewBindings.findChildViewById(rootView, id);
      if (tvCountry == null) {
        break missingId;
      }

      return new LoginEditBinding((LinearLayout) rootView, edCode, edEmail, edMobile, edPass,
          edPassNew, ivType, ivTypeNew, layoutRoot, layoutCode, layoutMobile, layoutPass,
          layoutPassNew, lineVer, tvCode, tvCountry);
    }
    // id still holds the last id assigned, which is the one whose lookup returned null. The
    // message therefore names exactly that view, in getResourceName's package:id/name form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
