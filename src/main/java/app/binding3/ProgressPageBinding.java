/*
 * Binds the progress_page layout: a LinearLayout root holding two frames, two progress bars, a
 * TitleBar and two text views. bind makes seven child lookups in a fixed order and stops at the
 * first one missing, throwing a NullPointerException that names its ID. inflate and
 * inflateAndAttach inflate the layout, optionally add it to a parent, and pass the view to bind.
 * Unlike the other item bindings, no second field repeats the root here.
 */
package app.binding3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.obvenex.core.widget.TitleBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ProgressPageBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootLayout;

    @NonNull
    public final FrameLayout frameLayoutFirst;

    @NonNull
    public final FrameLayout frameLayoutSecond;

    @NonNull
    public final ProgressBar progressBarFirst;

    @NonNull
    public final ProgressBar progressBarSecond;

    @NonNull
    public final TitleBar titleBar;

    @NonNull
    public final TextView titleView;

    @NonNull
    public final TextView subtitleView;

    public ProgressPageBinding(@NonNull LinearLayout linearLayout, @NonNull FrameLayout frameLayout, @NonNull FrameLayout frameLayout2, @NonNull ProgressBar progressBar, @NonNull ProgressBar progressBar2, @NonNull TitleBar titleBar2, @NonNull TextView textView, @NonNull TextView textView2) {
        this.rootLayout = linearLayout;
        this.frameLayoutFirst = frameLayout;
        this.frameLayoutSecond = frameLayout2;
        this.progressBarFirst = progressBar;
        this.progressBarSecond = progressBar2;
        this.titleBar = titleBar2;
        this.titleView = textView;
        this.subtitleView = textView2;
    }

    @NonNull
    public static ProgressPageBinding bind(@NonNull View view) {
        // i is updated before each lookup so the message names the first missing view. For
        // example, if the two frames, both progress bars and rdTitle are found but textViewTitle
        // is not, i ends at R.id.textViewTitle.
        int i = R.id.frameLayoutHint;
        FrameLayout frameLayout = (FrameLayout) ViewBindings.findChildViewById(view, R.id.frameLayoutHint);
        if (frameLayout != null) {
            i = R.id.frameLayoutProgress;
            FrameLayout frameLayout2 = (FrameLayout) ViewBindings.findChildViewById(view, R.id.frameLayoutProgress);
            if (frameLayout2 != null) {
                i = R.id.progressBar01;
                ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(view, R.id.progressBar01);
                if (progressBar != null) {
                    i = R.id.progressBar02;
                    ProgressBar progressBar2 = (ProgressBar) ViewBindings.findChildViewById(view, R.id.progressBar02);
                    if (progressBar2 != null) {
                        i = R.id.rdTitle;
                        // The view with ID rdTitle must be a TitleBar, or this cast throws
                        // ClassCastException.
                        TitleBar titleBar2 = (TitleBar) ViewBindings.findChildViewById(view, R.id.rdTitle);
                        if (titleBar2 != null) {
                            i = R.id.textViewTitle;
                            TextView textView = (TextView) ViewBindings.findChildViewById(view, R.id.textViewTitle);
                            if (textView != null) {
                                i = R.id.textViewVersion;
                                TextView textView2 = (TextView) ViewBindings.findChildViewById(view, R.id.textViewVersion);
                                if (textView2 != null) {
                                    // The root cast happens only after all seven children are
                                    // found. A non-LinearLayout root still fails here, with
                                    // ClassCastException.
                                    return new ProgressPageBinding((LinearLayout) view, frameLayout, frameLayout2, progressBar, progressBar2, titleBar2, textView, textView2);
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
    public static ProgressPageBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflateAndAttach(layoutInflater, null, false);
    }


    @NonNull
    public static ProgressPageBinding inflateAndAttach(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z) {
        // attachToRoot stays false, so inflate returns the new view and the parent contributes
        // only layout parameters.
        View viewInflate = layoutInflater.inflate(R.layout.progress_page, viewGroup, false);
        // A true z with a null viewGroup makes addView throw.
        if (z) {
            viewGroup.addView(viewInflate);
        }
        return bind(viewInflate);
    }


    @Override
    @NonNull
    public LinearLayout getRoot() {
        return this.rootLayout;
    }
}
