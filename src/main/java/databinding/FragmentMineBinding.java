/*
 * Binds the views of the fragment_mine layout to typed final fields so callers reach them without
 * lookups. A caller either inflates the layout through one of the inflate methods, which end in
 * bind, or hands an already inflated tree to bind directly. bind looks up every required id under
 * the root and builds the instance only when all of them are found; otherwise it throws, naming
 * the first missing id. The root itself is cast to ScrollView, so the layout's top element must be
 * one.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.binding3.SingleImageBinding;
import com.obvenex.app.R;

/**
 * Holds the views of the fragment_mine layout (the Mine tab): the avatar row, the guide anchors
 * and one row per entry.
 */
public final class FragmentMineBinding implements ViewBinding {
  /**
   * Top view of the layout, returned by getRoot; bind casts the root it is given to this type.
   */
  @NonNull
  public final ScrollView rootView;

  /**
   * Binding of the included avatar layout rather than a plain view, built by
   * SingleImageBinding.bind on the view found under layout_avatar.
   */
  @NonNull
  public final SingleImageBinding layoutAvatar;

  @NonNull
  public final TextView tvNickname;

  @NonNull
  public final TextView tvUserId;

  /**
   * The two guide targets are plain View fields: bind only checks that these ids exist and does
   * not narrow them to a widget type.
   */
  @NonNull
  public final View guideTargetFirst;

  @NonNull
  public final View guideTargetSecond;

  @NonNull
  public final LinearLayout llUser;

  @NonNull
  public final LinearLayout llCollect;

  @NonNull
  public final LinearLayout llFeedback;

  @NonNull
  public final TextView tvFeedback;

  @NonNull
  public final LinearLayout llCourse;

  @NonNull
  public final LinearLayout llSet;

  @NonNull
  public final LinearLayout llLanguage;

  @NonNull
  public final LinearLayout llPermissionManage;

  @NonNull
  public final LinearLayout llClearCache;

  @NonNull
  public final LinearLayout llNetworkCheck;

  @NonNull
  public final LinearLayout llAbout;

  @NonNull
  public final TextView tvVersion;

  /**
   * Takes every view already resolved; callers normally go through bind, which only reaches this
   * constructor once none of them is null.
   */
  public FragmentMineBinding(@NonNull ScrollView rootView, @NonNull SingleImageBinding layoutAvatar, @NonNull TextView tvNickname, @NonNull TextView tvUserId, @NonNull View guideTargetFirst, @NonNull View guideTargetSecond, @NonNull LinearLayout llUser, @NonNull LinearLayout llCollect, @NonNull LinearLayout llFeedback, @NonNull TextView tvFeedback, @NonNull LinearLayout llCourse, @NonNull LinearLayout llSet, @NonNull LinearLayout llLanguage, @NonNull LinearLayout llPermissionManage, @NonNull LinearLayout llClearCache, @NonNull LinearLayout llNetworkCheck, @NonNull LinearLayout llAbout, @NonNull TextView tvVersion) {
    this.rootView = rootView;
    this.layoutAvatar = layoutAvatar;
    this.tvNickname = tvNickname;
    this.tvUserId = tvUserId;
    this.guideTargetFirst = guideTargetFirst;
    this.guideTargetSecond = guideTargetSecond;
    this.llUser = llUser;
    this.llCollect = llCollect;
    this.llFeedback = llFeedback;
    this.tvFeedback = tvFeedback;
    this.llCourse = llCourse;
    this.llSet = llSet;
    this.llLanguage = llLanguage;
    this.llPermissionManage = llPermissionManage;
    this.llClearCache = llClearCache;
    this.llNetworkCheck = llNetworkCheck;
    this.llAbout = llAbout;
    this.tvVersion = tvVersion;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the view is left detached and no parent layout params are applied
   * to its root.
   */
  @NonNull
  public static FragmentMineBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with attach set to false and adds the root by hand, so the inflater always returns
   * the layout's own root rather than the parent, which bind needs. When attachToParent is true,
   * parent must be non-null, since addView is called on it.
   */
  @NonNull
  public static FragmentMineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_mine, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Ids are checked in field order; only the first missing one is named in the exception.
   */
  @NonNull
  public static FragmentMineBinding bind(@NonNull View rootView) {
    // Holds the id being looked up; after a break it still names the view that was not found.
    int id;
    // Each failed lookup breaks out of this labeled block, skipping the constructor call and
    // falling through to the throw below.
    missingId: {
      id = R.id.layout_avatar;
      View layoutAvatarView = ViewBindings.findChildViewById(rootView, id);
      if (layoutAvatarView == null) {
        break missingId;
      }
      // The avatar is an included layout, bound by its own binding.
      SingleImageBinding layoutAvatar = SingleImageBinding.bind(layoutAvatarView);

      id = R.id.tv_nickname;
      TextView tvNickname = ViewBindings.findChildViewById(rootView, id);
      if (tvNickname == null) {
        break missingId;
      }

      id = R.id.tv_user_id;
      TextView tvUserId = ViewBindings.findChildViewById(rootView, id);
      if (tvUserId == null) {
        break missingId;
      }

      id = R.id.guide_target_first;
      View guideTargetFirst = ViewBindings.findChildViewById(rootView, id);
      if (guideTargetFirst == null) {
        break missingId;
      }

      id = R.id.guide_target_second;
      View guideTargetSecond = ViewBindings.findChildViewById(rootView, id);
      if (guideTargetSecond == null) {
        break missingId;
      }

      id = R.id.ll_user;
      LinearLayout llUser = ViewBindings.findChildViewById(rootView, id);
      if (llUser == null) {
        break missingId;
      }

      id = R.id.ll_collect;
      LinearLayout llCollect = ViewBindings.findChildViewById(rootView, id);
      if (llCollect == null) {
        break missingId;
      }

      id = R.id.ll_feedback;
      LinearLayout llFeedback = ViewBindings.findChildViewById(rootView, id);
      if (llFeedback == null) {
        break missingId;
      }

      id = R.id.tv_feedback;
      TextView tvFeedback = ViewBindings.findChildViewById(rootView, id);
      if (tvFeedback == null) {
        break missingId;
      }

      id = R.id.ll_course;
      LinearLayout llCourse = ViewBindings.findChildViewById(rootView, id);
      if (llCourse == null) {
        break missingId;
      }

      id = R.id.ll_set;
      LinearLayout llSet = ViewBindings.findChildViewById(rootView, id);
      if (llSet == null) {
        break missingId;
      }

      id = R.id.ll_language;
      LinearLayout llLanguage = ViewBindings.findChildViewById(rootView, id);
      if (llLanguage == null) {
        break missingId;
      }

      id = R.id.ll_permission_manage;
      LinearLayout llPermissionManage = ViewBindings.findChildViewById(rootView, id);
      if (llPermissionManage == null) {
        break missingId;
      }

      id = R.id.ll_clear_cache;
      LinearLayout llClearCache = ViewBindings.findChildViewById(rootView, id);
      if (llClearCache == null) {
        break missingId;
      }

      id = R.id.ll_network_check;
      LinearLayout llNetworkCheck = ViewBindings.findChildViewById(rootView, id);
      if (llNetworkCheck == null) {
        break missingId;
      }

      id = R.id.ll_about;
      LinearLayout llAbout = ViewBindings.findChildViewById(rootView, id);
      if (llAbout == null) {
        break missingId;
      }

      id = R.id.tv_version;
      TextView tvVersion = ViewBindings.findChildViewById(rootView, id);
      if (tvVersion == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded; the cast throws ClassCastException if the root
      // is not a ScrollView.
      return new FragmentMineBinding((ScrollView) rootView, layoutAvatar, tvNickname, tvUserId, guideTargetFirst, guideTargetSecond, llUser, llCollect, llFeedback, tvFeedback, llCourse, llSet, llLanguage, llPermissionManage, llClearCache, llNetworkCheck, llAbout, tvVersion);
    }
    // getResourceName turns the numeric id into its full package:type/entry name for the message,
    // so a missing nickname view is reported as an id ending in tv_nickname.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

