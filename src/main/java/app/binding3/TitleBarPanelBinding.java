/*
 * Binds the title_bar_panel layout: a LinearLayout root holding a TitleBar, two images, a frame
 * and five text views. inflate creates the tree from that resource, and bind finds the nine
 * children by id in field order, casting the root last. Several fields have names unlike their
 * ids, so the lookup code, not the field name, shows which layout view each one holds.
 */
package app.binding3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.hjq.bar.TitleBar;

/**
 * Binding for a panel with a TitleBar and five text views. Each of the ten fields is non-null once
 * bind() returns. The avatar, nickname, sex and birthday views carry the ids that
 * UserInfoActivity.onClick compares.
 */
public final class TitleBarPanelBinding implements androidx.viewbinding.ViewBinding {
    @androidx.annotation.NonNull
    public final LinearLayout rootView;

    /**
     * Bound from id iv_avater.
     */
    @androidx.annotation.NonNull
    public final ImageView ivAvatar;

    @androidx.annotation.NonNull
    public final ImageView imageTwo;

    @androidx.annotation.NonNull
    public final FrameLayout frameContainer;

    @androidx.annotation.NonNull
    public final TitleBar titleBar;

    /**
     * Filled from ll_birthday. Likewise tvNickname comes from ll_edit_name and tvSex from ll_sex,
     * and the typed lookup requires each to be a TextView.
     */
    @androidx.annotation.NonNull
    public final TextView tvBirthday;

    /**
     * Filled from text_two_3; tvUserName comes from text_five_3.
     */
    @androidx.annotation.NonNull
    public final TextView tvId;

    @androidx.annotation.NonNull
    public final TextView tvNickname;

    @androidx.annotation.NonNull
    public final TextView tvSex;

    @androidx.annotation.NonNull
    public final TextView tvUserName;

    /**
     * Only stores references and checks none of them, so bind is the path that ensures each field
     * was found.
     */
    public TitleBarPanelBinding(@androidx.annotation.NonNull LinearLayout rootView, @androidx.annotation.NonNull ImageView ivAvatar,
            @androidx.annotation.NonNull ImageView imageTwo, @androidx.annotation.NonNull FrameLayout frameContainer, @androidx.annotation.NonNull TitleBar titleBar,
            @androidx.annotation.NonNull TextView tvBirthday, @androidx.annotation.NonNull TextView tvId, @androidx.annotation.NonNull TextView tvNickname,
            @androidx.annotation.NonNull TextView tvSex, @androidx.annotation.NonNull TextView tvUserName) {
        this.rootView = rootView;
        this.ivAvatar = ivAvatar;
        this.imageTwo = imageTwo;
        this.frameContainer = frameContainer;
        this.titleBar = titleBar;
        this.tvBirthday = tvBirthday;
        this.tvId = tvId;
        this.tvNickname = tvNickname;
        this.tvSex = tvSex;
        this.tvUserName = tvUserName;
    }

    @Override
    @androidx.annotation.NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @androidx.annotation.NonNull
    public static TitleBarPanelBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
        // Returns a root with no parent: it has no parent-based layout params and is not attached.
        return inflate(inflater, null, false);
    }

    @androidx.annotation.NonNull
    public static TitleBarPanelBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater, @androidx.annotation.Nullable ViewGroup parent,
            boolean attachToParent) {
        // The inflater never attaches. A non-null parent only supplies layout params for the root.
        View root = inflater.inflate(R.layout.title_bar_panel, parent, false);
        if (attachToParent) {
            // When attachToParent is true, a null parent throws here.
            parent.addView(root);
        }
        return bind(root);
    }

    @androidx.annotation.NonNull
    public static TitleBarPanelBinding bind(@androidx.annotation.NonNull View rootView) {
        int id;
        // id is set before each of the nine lookups, so a break leaves it naming the first view
        // not found.
        missingId: {
            id = R.id.iv_avater;
            ImageView ivAvatar = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (ivAvatar == null) {
                break missingId;
            }
            id = R.id.image_two_6;
            ImageView imageTwo = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (imageTwo == null) {
                break missingId;
            }
            id = R.id.frame_container_2;
            FrameLayout frameContainer = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (frameContainer == null) {
                break missingId;
            }
            id = R.id.title_bar_2;
            // The typed lookup casts to TitleBar, so a view with id title_bar_2 of any other class
            // throws ClassCastException instead of the missing-view error.
            TitleBar titleBar = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (titleBar == null) {
                break missingId;
            }
            id = R.id.ll_birthday;
            TextView tvBirthday = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (tvBirthday == null) {
                break missingId;
            }
            id = R.id.text_two_3;
            TextView tvId = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (tvId == null) {
                break missingId;
            }
            id = R.id.ll_edit_name;
            TextView tvNickname = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (tvNickname == null) {
                break missingId;
            }
            id = R.id.ll_sex;
            TextView tvSex = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (tvSex == null) {
                break missingId;
            }
            id = R.id.text_five_3;
            TextView tvUserName = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (tvUserName == null) {
                break missingId;
            }

            // Ten references, the root plus nine children, go to the constructor. The root cast
            // needs a LinearLayout.
            return new TitleBarPanelBinding((LinearLayout) rootView, ivAvatar, imageTwo, frameContainer, titleBar,
                    tvBirthday, tvId, tvNickname, tvSex, tvUserName);
        }
        // Example: with the first four views found but ll_birthday absent, id equals
        // R.id.ll_birthday and the message ends "id/ll_birthday". The text lookups after it do not
        // run.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
