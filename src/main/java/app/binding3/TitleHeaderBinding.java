package app.binding3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.hjq.bar.TitleBar;

import c.N_2;
import c.P_2;
import l2.b_2;
import l2.c_2;

/**
 * Wraps a title bar, a frame container and an included layout that is bound through
 * SingleImageBinding.
 */
public final class TitleHeaderBinding implements b_2 {

    @N_2
    public final FrameLayout rootView;

    @N_2
    public final SingleImageBinding content;

    @N_2
    public final FrameLayout contentLayout;

    @N_2
    public final TitleBar titleBar;

    public TitleHeaderBinding(@N_2 FrameLayout rootView, @N_2 SingleImageBinding content, @N_2 FrameLayout contentLayout, @N_2 TitleBar titleBar) {
        this.rootView = rootView;
        this.content = content;
        this.contentLayout = contentLayout;
        this.titleBar = titleBar;
    }

    @Override
    @N_2
    public FrameLayout getRoot() {
        return this.rootView;
    }

    @N_2
    public static TitleHeaderBinding inflate(@N_2 LayoutInflater inflater) {
        return inflateAndAttach(inflater, null, false);
    }

    @N_2
    public static TitleHeaderBinding inflateAndAttach(@N_2 LayoutInflater inflater, @P_2 ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(2131558782, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    @N_2
    public static TitleHeaderBinding bind(@N_2 View rootView) {
        int i = 2131362495;
        // The included layout is found as a plain View and then bound by SingleImageBinding, so
        // failures inside it come from that bind.
        View content = c_2.a(rootView, 2131362495);
        if (content != null) {
            SingleImageBinding contentBinding = SingleImageBinding.bind(content);
            FrameLayout contentLayout = (FrameLayout) c_2.a(rootView, 2131362614);
            if (contentLayout != null) {
                TitleBar titleBar = (TitleBar) c_2.a(rootView, 2131362660);
                if (titleBar != null) {
                    return new TitleHeaderBinding((FrameLayout) rootView, contentBinding, contentLayout, titleBar);
                }
                // These IDs are set only on the failing branch, so i names the view that was
                // actually missing.
                i = 2131362660;
            } else {
                i = 2131362614;
            }
        }
        // Reached when content, contentLayout or titleBar is null.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(i)));
    }
}
