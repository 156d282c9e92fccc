/*
 * inflate creates activity_login and passes the root to bind, which looks up the two required
 * views by id and fails at once if either is absent. After that the fields give typed, non-null
 * access to those views.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.auth.R;
import com.obvenex.core.widget.NoScrollViewPager;
import com.obvenex.core.widget.TitleBar;

/**
 * Holds the views of activity_login: the title bar and the pager of the two login pages.
 */
public final class ActivityLoginBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final NoScrollViewPager viewPager;

  public ActivityLoginBinding(@NonNull LinearLayout rootView, @NonNull TitleBar titleBar,
      @NonNull NoScrollViewPager viewPager) {
    this.rootView = rootView;
    this.titleBar = titleBar;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes in the XML are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached, so its layout params still come from the parent; it is then
    // added by hand only when asked.
    View root = inflater.inflate(R.layout.activity_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLoginBinding bind(@NonNull View rootView) {
    TitleBar titleBar = ViewBindings.findChildViewById(rootView, R.id.title_bar);
    // login_pager is the id behind viewPager.
    NoScrollViewPager viewPager = ViewBindings.findChildViewById(rootView, R.id.login_pager);
    // The message does not say which of the two views was absent.
    if (titleBar == null || viewPager == null) {
      throw new NullPointerException("Missing required view in activity_login");
    }
    // The root must be a LinearLayout, or the cast throws ClassCastException.
    return new ActivityLoginBinding((LinearLayout) rootView, titleBar, viewPager);
  }
}
