/*
 * Binds the paper_type_dialog layout, whose root is a RelativeLayout, to eight typed view
 * references. Both inflate overloads end in bind. bind checks each ID in declaration order and
 * either returns a fully populated instance or throws a NullPointerException carrying the resource
 * name of the first ID it could not find.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.obvenex.printer.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class PaperTypeDialogBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind sets it by casting the given root, so any other root type fails at
   * that cast.
   */
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final EditText mEdSearch;

  @NonNull
  public final ImageView mIvOk;

  @NonNull
  public final LinearLayout mLayoutBottom;

  /**
   * Unlike rootView, this one is found by ID under the root, because findChildViewById never
   * matches the root, so it is a separate RelativeLayout nested inside it.
   */
  @NonNull
  public final RelativeLayout mLayoutContent;

  @NonNull
  public final LinearLayout mLayoutEmpty;

  @NonNull
  public final LinearLayout mLayoutSearchEmpty;

  @NonNull
  public final RecyclerView mRecyclerContent;

  @NonNull
  public final RecyclerView mRecyclerType;

  /**
   * Copies the references as given, without validation; only bind confirms that each one exists.
   */
  public PaperTypeDialogBinding(@NonNull RelativeLayout rootView, @NonNull EditText mEdSearch,
      @NonNull ImageView mIvOk, @NonNull LinearLayout mLayoutBottom,
      @NonNull RelativeLayout mLayoutContent, @NonNull LinearLayout mLayoutEmpty,
      @NonNull LinearLayout mLayoutSearchEmpty, @NonNull RecyclerView mRecyclerContent,
      @NonNull RecyclerView mRecyclerType) {
    this.rootView = rootView;
    this.mEdSearch = mEdSearch;
    this.mIvOk = mIvOk;
    this.mLayoutBottom = mLayoutBottom;
    this.mLayoutContent = mLayoutContent;
    this.mLayoutEmpty = mLayoutEmpty;
    this.mLayoutSearchEmpty = mLayoutSearchEmpty;
    this.mRecyclerContent = mRecyclerContent;
    this.mRecyclerType = mRecyclerType;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PaperTypeDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root is left detached and has no parent-derived layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PaperTypeDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps inflate returning the layout root instead of parent; the explicit
    // addView then attaches it. A null parent combined with attachToParent true throws at addView.
    View root = inflater.inflate(R.layout.paper_type_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PaperTypeDialogBinding bind(@NonNull View rootView) {
    // Look up each required child; the first missing one is reported by its resource name.
    int id;
    // Any null lookup breaks out here with id still set to the ID that failed, bypassing the
    // constructor; success leaves through the return at the end.
    missingId: {
      id = R.id.mEdSearch;
      EditText mEdSearch = ViewBindings.findChildViewById(rootView, id);
      if (mEdSearch == null) {
        break missingId;
      }

      id = R.id.mIvOk;
      ImageView mIvOk = ViewBindings.findChildViewById(rootView, id);
      if (mIvOk == null) {
        break missingId;
      }

      id = R.id.mLayoutBottom;
      LinearLayout mLayoutBottom = ViewBindings.findChildViewById(rootView, id);
      if (mLayoutBottom == null) {
        break missingId;
      }

      id = R.id.mLayoutContent;
      RelativeLayout mLayoutContent = ViewBindings.findChildViewById(rootView, id);
      if (mLayoutContent == null) {
        break missingId;
      }

      id = R.id.mLayoutEmpty;
      LinearLayout mLayoutEmpty = ViewBindings.findChildViewById(rootView, id);
      if (mLayoutEmpty == null) {
        break missingId;
      }

      id = R.id.mLayoutSearchEmpty;
      LinearLayout mLayoutSearchEmpty = ViewBindings.findChildViewById(rootView, id);
      if (mLayoutSearchEmpty == null) {
        break missingId;
      }

      id = R.id.mRecyclerContent;
      RecyclerView mRecyclerContent = ViewBindings.findChildViewById(rootView, id);
      if (mRecyclerContent == null) {
        break missingId;
      }

      id = R.id.mRecyclerType;
      RecyclerView mRecyclerType = ViewBindings.findChildViewById(rootView, id);
      if (mRecyclerType == null) {
        break missingId;
      }

      // Reached only after all eight lookups succeed; the cast throws ClassCastException if the
      // root is not a RelativeLayout.
      return new PaperTypeDialogBinding((RelativeLayout) rootView, mEdSearch, mIvOk, mLayoutBottom,
          mLayoutContent, mLayoutEmpty, mLayoutSearchEmpty, mRecyclerContent, mRecyclerType);
    }
    // Example: with mLayoutEmpty absent, the four lookups before it succeed, id holds
    // R.id.mLayoutEmpty, and the message ends with a name of the form package:id/mLayoutEmpty.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
