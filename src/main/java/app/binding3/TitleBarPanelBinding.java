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
 * bind() returns.
 */
public final class TitleBarPanelBinding implements androidx.viewbinding.ViewBinding {
    @androidx.annotation.NonNull
    public final LinearLayout rootView;

    @androidx.annotation.NonNull
    public final ImageView imageOne;

    @androidx.annotation.NonNull
    public final ImageView imageTwo;

    @androidx.annotation.NonNull
    public final FrameLayout frameContainer;

    @androidx.annotation.NonNull
    public final TitleBar titleBar;

    @androidx.annotation.NonNull
    public final TextView textOne;

    @androidx.annotation.NonNull
    public final TextView textTwo;

    @androidx.annotation.NonNull
    public final TextView textThree;

    @androidx.annotation.NonNull
    public final TextView textFour;

    @androidx.annotation.NonNull
    public final TextView textFive;

    public TitleBarPanelBinding(@androidx.annotation.NonNull LinearLayout rootView, @androidx.annotation.NonNull ImageView imageOne,
            @androidx.annotation.NonNull ImageView imageTwo, @androidx.annotation.NonNull FrameLayout frameContainer, @androidx.annotation.NonNull TitleBar titleBar,
            @androidx.annotation.NonNull TextView textOne, @androidx.annotation.NonNull TextView textTwo, @androidx.annotation.NonNull TextView textThree,
            @androidx.annotation.NonNull TextView textFour, @androidx.annotation.NonNull TextView textFive) {
        this.rootView = rootView;
        this.imageOne = imageOne;
        this.imageTwo = imageTwo;
        this.frameContainer = frameContainer;
        this.titleBar = titleBar;
        this.textOne = textOne;
        this.textTwo = textTwo;
        this.textThree = textThree;
        this.textFour = textFour;
        this.textFive = textFive;
    }

    @Override
    @androidx.annotation.NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @androidx.annotation.NonNull
    public static TitleBarPanelBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @androidx.annotation.NonNull
    public static TitleBarPanelBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater, @androidx.annotation.Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflated unattached so that the new root is returned. The parent, when given, only
        // supplies layout params until the addView below.
        View root = inflater.inflate(2131558783, parent, false);
        // A null parent with attachToParent true throws NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @androidx.annotation.NonNull
    public static TitleBarPanelBinding bind(@androidx.annotation.NonNull View rootView) {
        int id;
        missingId: {
            // Views are checked in field order and the check stops at the first null. id is
            // reassigned first so that the failing id survives the break.
            id = 2131362408;
            ImageView imageOne = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (imageOne == null) {
                break missingId;
            }
            id = 2131362479;
            ImageView imageTwo = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (imageTwo == null) {
                break missingId;
            }
            id = 2131362557;
            FrameLayout frameContainer = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (frameContainer == null) {
                break missingId;
            }
            id = 2131362660;
            TitleBar titleBar = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (titleBar == null) {
                break missingId;
            }
            id = 2131362677;
            TextView textOne = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (textOne == null) {
                break missingId;
            }
            id = 2131362688;
            TextView textTwo = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (textTwo == null) {
                break missingId;
            }
            id = 2131362719;
            TextView textThree = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (textThree == null) {
                break missingId;
            }
            id = 2131362745;
            TextView textFour = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (textFour == null) {
                break missingId;
            }
            id = 2131362746;
            TextView textFive = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (textFive == null) {
                break missingId;
            }

            // The LinearLayout cast comes after every lookup has succeeded, so a missing child is
            // reported ahead of a wrong root type.
            return new TitleBarPanelBinding((LinearLayout) rootView, imageOne, imageTwo, frameContainer, titleBar,
                    textOne, textTwo, textThree, textFour, textFive);
        }
        // The resource name is resolved only for the error message, from the id that failed.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
