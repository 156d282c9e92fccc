/*
 * Binds the radio_tab layout: a LinearLayout root holding a RadioButton, two ImageViews, a
 * HorizontalScrollView, a FrameLayout, a second LinearLayout and two TextViews. The inflate
 * overloads build the tree and pass it to bind. bind looks up eight children in a fixed order and
 * builds the binding only when all of them exist. Otherwise it throws NullPointerException with
 * the resource name of the first one missing. The root appears in two fields.
 */
package app.binding3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class RadioTabBinding implements ViewBinding {

    @NonNull
    public final ImageView add;

    @NonNull
    public final FrameLayout content;

    @NonNull
    public final LinearLayout info;

    @NonNull
    public final HorizontalScrollView scroll;

    @NonNull
    public final RadioButton tab;

    @NonNull
    public final LinearLayout tabContainer;

    @NonNull
    public final ImageView tabImage;

    @NonNull
    public final TextView tabLabel;

    @NonNull
    public final TextView tabTitle;

    @NonNull
    public final LinearLayout tabView;

    /**
     * Arguments map positionally: root to tabView, then tab, add, tabImage, scroll, tabContainer,
     * content, info, tabLabel and tabTitle. bind passes the root for both tabView and
     * tabContainer.
     */
    public RadioTabBinding(@NonNull LinearLayout linearLayout, @NonNull RadioButton radioButton, @NonNull ImageView imageView, @NonNull ImageView imageView2, @NonNull HorizontalScrollView horizontalScrollView, @NonNull LinearLayout linearLayout2, @NonNull FrameLayout frameLayout, @NonNull LinearLayout linearLayout3, @NonNull TextView textView, @NonNull TextView textView2) {
        this.tabView = linearLayout;
        this.tab = radioButton;
        this.add = imageView;
        this.tabImage = imageView2;
        this.scroll = horizontalScrollView;
        this.tabContainer = linearLayout2;
        this.content = frameLayout;
        this.info = linearLayout3;
        this.tabLabel = textView;
        this.tabTitle = textView2;
    }

    @NonNull
    public static RadioTabBinding bind(@NonNull View view) {
        // Lookup order is radio_button, image_view_3, image_view_4, left_layout, frame_layout_2,
        // end_layout, text_view_8, label_text. i follows each step. For example, if left_layout is
        // missing, the cast of the root and the later lookups never run, and the message names
        // left_layout.
        int i = R.id.radio_button;
        RadioButton radioButton = (RadioButton) ViewBindings.findChildViewById(view, R.id.radio_button);
        if (radioButton != null) {
            i = R.id.image_view_3;
            ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, R.id.image_view_3);
            if (imageView != null) {
                i = R.id.image_view_4;
                ImageView imageView2 = (ImageView) ViewBindings.findChildViewById(view, R.id.image_view_4);
                if (imageView2 != null) {
                    i = R.id.left_layout;
                    HorizontalScrollView horizontalScrollView = (HorizontalScrollView) ViewBindings.findChildViewById(view, R.id.left_layout);
                    if (horizontalScrollView != null) {
                        // The root view also serves as the tab container.
                        LinearLayout linearLayout = (LinearLayout) view;
                        i = R.id.frame_layout_2;
                        FrameLayout frameLayout = (FrameLayout) ViewBindings.findChildViewById(view, R.id.frame_layout_2);
                        if (frameLayout != null) {
                            i = R.id.end_layout;
                            LinearLayout linearLayout2 = (LinearLayout) ViewBindings.findChildViewById(view, R.id.end_layout);
                            if (linearLayout2 != null) {
                                i = R.id.text_view_8;
                                TextView textView = (TextView) ViewBindings.findChildViewById(view, R.id.text_view_8);
                                if (textView != null) {
                                    i = R.id.label_text;
                                    TextView textView2 = (TextView) ViewBindings.findChildViewById(view, R.id.label_text);
                                    if (textView2 != null) {
                                        // Argument mapping: image_view_3 becomes add, image_view_4
                                        // becomes tabImage, and left_layout becomes scroll.
                                        // frame_layout_2 becomes content, end_layout becomes info,
                                        // text_view_8 becomes tabLabel, and label_text becomes
                                        // tabTitle.
                                        return new RadioTabBinding(linearLayout, radioButton, imageView, imageView2, horizontalScrollView, linearLayout, frameLayout, linearLayout2, textView, textView2);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    @NonNull
    public static RadioTabBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static RadioTabBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z) {
        // Inflating detached keeps the returned view as the radio_tab root, so both the cast and
        // the tabView/tabContainer fields refer to it. Attaching when z is true needs a non-null
        // viewGroup.
        View inflate = layoutInflater.inflate(R.layout.radio_tab, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        // tabView is the root cast in bind, the same object also held in tabContainer.
        return this.tabView;
    }
}
