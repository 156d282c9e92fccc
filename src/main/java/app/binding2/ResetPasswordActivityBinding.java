/*
 * Binds the reset password screen: a title bar, a CommonTabLayout, a ViewPager, two text views and
 * a button under a RelativeLayout root. inflate inflates that layout and hands its root to bind.
 * bind looks up the six children in a fixed order and throws a NullPointerException naming the
 * first missing id. Otherwise it builds the binding through the constructor.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.auth.R;
import com.flyco.tablayout.CommonTabLayout;
import com.obvenex.core.widget.TitleBar;

public final class ResetPasswordActivityBinding implements ViewBinding {
  /**
   * getRoot returns this. Unlike the other fields it is not looked up by id; it is the view handed
   * to bind.
   */
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final Button btnOk;

  @NonNull
  public final CommonTabLayout tabs;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final TextView tvForget;

  @NonNull
  public final TextView tvForgetTips;

  @NonNull
  public final ViewPager viewPager;

  public ResetPasswordActivityBinding(@NonNull RelativeLayout rootView, @NonNull Button btnOk,
      @NonNull CommonTabLayout tabs, @NonNull TitleBar titleBar, @NonNull TextView tvForget,
      @NonNull TextView tvForgetTips, @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.btnOk = btnOk;
    this.tabs = tabs;
    this.titleBar = titleBar;
    this.tvForget = tvForget;
    this.tvForgetTips = tvForgetTips;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ResetPasswordActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * With attachToParent true, the root is added through parent.addView after inflation, so parent
   * must not be null in that case.
   */
  @NonNull
  public static ResetPasswordActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.reset_password_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ResetPasswordActivityBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its resource name.
    int id;
    missingId: {
      // mBtnOk is tried first. id is updated before each lookup so that the throw after the block
      // knows which one failed.
      id = R.id.mBtnOk;
      Button btnOk = ViewBindings.findChildViewById(rootView, id);
      if (btnOk == null) {
        break missingId;
      }

      id = R.id.mTabs;
      CommonTabLayout tabs = ViewBindings.findChildViewById(rootView, id);
      if (tabs == null) {
        break missingId;
      }

      id = R.id.mTitleBar;
      TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.mTvForget;
      TextView tvForget = ViewBindings.findChildViewById(rootView, id);
      if (tvForget == null) {
        break missingId;
      }

      id = R.id.mTvForgetTips;
      TextView tvForgetTips = ViewBindings.findChildViewById(rootView, id);
      if (tvForgetTips == null) {
        break missingId;
      }

      id = R.id.mViewPager;
      ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // The RelativeLayout cast runs only after all six lookups succeed.
      return new ResetPasswordActivityBinding((RelativeLayout) rootView, btnOk, tabs, titleBar,
          tvForget, tvForgetTips, viewPager);
    }
    // If only mTvForgetTips is missing, the first four lookups pass. id is left at
    // R.id.mTvForgetTips, and the message ends with that id's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
