/*
 * Binds the title_header layout, a FrameLayout root with a TitleBar, an inner FrameLayout and an
 * included content view. bind resolves the content view first and wraps it with
 * SingleImageBinding.bind. It then resolves the content layout and title bar, and throws with the
 * id of the first missing child.
 */
package app.binding3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.hjq.bar.TitleBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import l2.b_2;
import l2.c_2;

public final class TitleHeaderBinding implements b_2 {

    @NonNull
    public final FrameLayout rootView;

    @NonNull
    public final SingleImageBinding content;

    @NonNull
    public final FrameLayout contentLayout;

    @NonNull
    public final TitleBar titleBar;

    public TitleHeaderBinding(@NonNull FrameLayout rootView, @NonNull SingleImageBinding content, @NonNull FrameLayout contentLayout, @NonNull TitleBar titleBar) {
        this.rootView = rootView;
        this.content = content;
        this.contentLayout = contentLayout;
        this.titleBar = titleBar;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static TitleHeaderBinding inflate(@NonNull LayoutInflater inflater) {
        return inflateAndAttach(inflater, null, false);
    }

    @NonNull
    public static TitleHeaderBinding inflateAndAttach(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot false makes inflate return the FrameLayout root itself.
        View view = inflater.inflate(R.layout.title_header, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    @NonNull
    public static TitleHeaderBinding bind(@NonNull View rootView) {
        // i stays content_2 only when that view is missing; the branches below set it to
        // content_layout_4 or title_bar_2 when those lookups fail instead.
        int i = R.id.content_2;
        View content = c_2.a(rootView, R.id.content_2);
        if (content != null) {
            // The nested binding is created right away, before the other two lookups, and it is
            // this binding, not the raw content view, that the content field holds.
            SingleImageBinding contentBinding = SingleImageBinding.bind(content);
            FrameLayout contentLayout = (FrameLayout) c_2.a(rootView, R.id.content_layout_4);
            if (contentLayout != null) {
                TitleBar titleBar = (TitleBar) c_2.a(rootView, R.id.title_bar_2);
                if (titleBar != null) {
                    return new TitleHeaderBinding((FrameLayout) rootView, contentBinding, contentLayout, titleBar);
                }
                i = R.id.title_bar_2;
            } else {
                i = R.id.content_layout_4;
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(i)));
    }
}
