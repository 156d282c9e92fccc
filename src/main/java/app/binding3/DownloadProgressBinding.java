/*
 * Binds the download_progress layout: a ConstraintLayout root holding a DownloadProgressBar and a
 * TextView. Callers either inflate the layout, optionally attaching it to a parent, or hand an
 * already inflated root to bind. Both routes end in bind, which fills progress and text by ID
 * lookup. It throws NullPointerException with the resource name of the first view it cannot find.
 */
package app.binding3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obvenex.core.widget.progress.DownloadProgressBar;

public final class DownloadProgressBinding implements ViewBinding {

    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final DownloadProgressBar progress;

    @NonNull
    public final TextView text;

    public DownloadProgressBinding(@NonNull ConstraintLayout constraintLayout, @NonNull DownloadProgressBar downloadProgressBar, @NonNull TextView textView) {
        this.root = constraintLayout;
        this.progress = downloadProgressBar;
        this.text = textView;
    }

    @NonNull
    public static DownloadProgressBinding bind(@NonNull View view) {
        // i is set to each ID just before that ID is looked up. For example, if the bar is found
        // but text_view_2 is missing, i holds text_view_2 when the throw runs, so the message
        // names the text view rather than the bar.
        int i = R.id.download_progress_bar;
        DownloadProgressBar downloadProgressBar = (DownloadProgressBar) ViewBindings.findChildViewById(view, R.id.download_progress_bar);
        if (downloadProgressBar != null) {
            i = R.id.text_view_2;
            TextView textView = (TextView) ViewBindings.findChildViewById(view, R.id.text_view_2);
            if (textView != null) {
                return new DownloadProgressBinding((ConstraintLayout) view, downloadProgressBar, textView);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    @NonNull
    public static DownloadProgressBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static DownloadProgressBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z) {
        // The parent is passed so its LayoutParams apply to the root. attachToRoot is false so the
        // returned view is the root itself. When z is true, the parent is then added to by hand,
        // so a non-null viewGroup is required in that case.
        View inflate = layoutInflater.inflate(R.layout.download_progress, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return this.root;
    }
}
