/*
 * Gives typed access to the password login screen's views: an agreement check box and its row, a
 * login button, three text views and a ViewPager, all under a LinearLayout root. Callers either
 * inflate the layout through inflate, which forwards to bind, or call bind on an existing root.
 * bind resolves seven children by id and throws if any is absent, so a returned binding never has
 * a null field.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.auth.R;

public final class PasswordLoginsBinding implements ViewBinding {
  /**
   * The root returned by getRoot. bind casts the passed view to LinearLayout only after all
   * lookups pass, so a root of another type fails there with ClassCastException.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final CheckBox boxAgree;

  @NonNull
  public final Button btnLogin;

  @NonNull
  public final LinearLayout layoutAgree;

  @NonNull
  public final TextView tvAgreement;

  @NonNull
  public final TextView tvChangeType;

  @NonNull
  public final TextView tvForget;

  @NonNull
  public final ViewPager viewPager;

  public PasswordLoginsBinding(@NonNull LinearLayout rootView, @NonNull CheckBox boxAgree,
      @NonNull Button btnLogin, @NonNull LinearLayout layoutAgree, @NonNull TextView tvAgreement,
      @NonNull TextView tvChangeType, @NonNull TextView tvForget, @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.boxAgree = boxAgree;
    this.btnLogin = btnLogin;
    this.layoutAgree = layoutAgree;
    this.tvAgreement = tvAgreement;
    this.tvChangeType = tvChangeType;
    this.tvForget = tvForget;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Shortcut for a root with no parent and no attachment.
   */
  @NonNull
  public static PasswordLoginsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PasswordLoginsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is never attached here. Attaching happens only through parent.addView when
    // attachToParent is true, so parent must then be non-null.
    View root = inflater.inflate(R.layout.fragment_password_logins, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PasswordLoginsBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its resource name.
    int id;
    missingId: {
      // Checks follow the constructor's argument order. A layout missing both mBoxAgree and
      // mViewPager reports only mBoxAgree.
      id = R.id.mBoxAgree;
      CheckBox boxAgree = ViewBindings.findChildViewById(rootView, id);
      if (boxAgree == null) {
        break missingId;
      }

      id = R.id.mBtnLogin;
      Button btnLogin = ViewBindings.findChildViewById(rootView, id);
      if (btnLogin == null) {
        break missingId;
      }

      id = R.id.mLayoutAgree;
      LinearLayout layoutAgree = ViewBindings.findChildViewById(rootView, id);
      if (layoutAgree == null) {
        break missingId;
      }

      id = R.id.mTvAgreement;
      TextView tvAgreement = ViewBindings.findChildViewById(rootView, id);
      if (tvAgreement == null) {
        break missingId;
      }

      id = R.id.mTvChangeType;
      TextView tvChangeType = ViewBindings.findChildViewById(rootView, id);
      if (tvChangeType == null) {
        break missingId;
      }

      id = R.id.mTvForget;
      TextView tvForget = ViewBindings.findChildViewById(rootView, id);
      if (tvForget == null) {
        break missingId;
      }

      id = R.id.mViewPager;
      // The result is cast by assignment, so a view with this id but of another class raises
      // ClassCastException here instead of reaching the throw below.
      ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      return new PasswordLoginsBinding((LinearLayout) rootView, boxAgree, btnLogin, layoutAgree,
          tvAgreement, tvChangeType, tvForget, viewPager);
    }
    // Only reached by a break, with id left at the failed lookup, which getResourceName turns into
    // the name shown in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
