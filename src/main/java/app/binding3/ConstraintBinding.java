package app.binding3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;

import c.N_2;
import c.P_2;
import l2.b_2;

/**
 * Binds the constraint_layout layout. Only the root is exposed, and there are no child views to
 * look up.
 */
public final class ConstraintBinding implements b_2 {
  @N_2
  public final ConstraintLayout rootView;

  public ConstraintBinding(@N_2 ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @N_2
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @N_2
  public static ConstraintBinding inflate(@N_2 LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @N_2
  public static ConstraintBinding inflate(@N_2 LayoutInflater inflater,
      @P_2 ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.constraint_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @N_2
  public static ConstraintBinding bind(@N_2 View rootView) {
    // Nothing else touches rootView before the cast, so without this check a null would yield a
    // binding that holds null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ConstraintBinding((ConstraintLayout) rootView);
  }
}
