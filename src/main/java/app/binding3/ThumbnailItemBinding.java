/*
 * Binds the thumbnail_item layout: a RelativeLayout root holding two image views, a name section
 * and two text views. bind looks each child up in a fixed order and throws a NullPointerException
 * naming the first ID it cannot find. inflate and inflateAndAttach inflate the layout, optionally
 * add it to a parent, and return bind's result. The root is stored in both rootLayout and
 * containerLayout.
 */
package app.binding3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ThumbnailItemBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout rootLayout;

    @NonNull
    public final ImageView loadingImage;

    @NonNull
    public final ImageView thumbnailImage;

    @NonNull
    public final RelativeLayout nameLayout;

    @NonNull
    public final RelativeLayout containerLayout;

    @NonNull
    public final TextView nameView;

    @NonNull
    public final TextView specView;

    public ThumbnailItemBinding(@NonNull RelativeLayout relativeLayout, @NonNull ImageView imageView, @NonNull ImageView imageView2, @NonNull RelativeLayout relativeLayout2, @NonNull RelativeLayout relativeLayout3, @NonNull TextView textView, @NonNull TextView textView2) {
        this.rootLayout = relativeLayout;
        this.loadingImage = imageView;
        this.thumbnailImage = imageView2;
        this.nameLayout = relativeLayout2;
        this.containerLayout = relativeLayout3;
        this.nameView = textView;
        this.specView = textView2;
    }

    @NonNull
    public static ThumbnailItemBinding bind(@NonNull View view) {
        // i tracks the ID under lookup, so the message names the first missing view. For example,
        // with imageViewLoading present and imageViewThumbnail absent, the throw reports
        // imageViewThumbnail.
        int i = R.id.imageViewLoading;
        ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, R.id.imageViewLoading);
        if (imageView != null) {
            i = R.id.imageViewThumbnail;
            ImageView imageView2 = (ImageView) ViewBindings.findChildViewById(view, R.id.imageViewThumbnail);
            if (imageView2 != null) {
                i = R.id.layoutName;
                RelativeLayout relativeLayout = (RelativeLayout) ViewBindings.findChildViewById(view, R.id.layoutName);
                if (relativeLayout != null) {
                    // The root is cast before the two text lookups, so a root of another type
                    // fails here with ClassCastException.
                    RelativeLayout relativeLayout2 = (RelativeLayout) view;
                    i = R.id.tvNameVal;
                    TextView textView = (TextView) ViewBindings.findChildViewById(view, R.id.tvNameVal);
                    if (textView != null) {
                        i = R.id.tvSpecVal;
                        TextView textView2 = (TextView) ViewBindings.findChildViewById(view, R.id.tvSpecVal);
                        if (textView2 != null) {
                            // The root fills both the first and fifth arguments, making rootLayout
                            // and containerLayout the same view. layoutName is stored as
                            // nameLayout.
                            return new ThumbnailItemBinding(relativeLayout2, imageView, imageView2, relativeLayout, relativeLayout2, textView, textView2);
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }


    @NonNull
    public static ThumbnailItemBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflateAndAttach(layoutInflater, null, false);
    }


    @NonNull
    public static ThumbnailItemBinding inflateAndAttach(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z) {
        // inflate returns the new view itself because attachToRoot is false; the parent is used
        // only for layout parameters.
        View viewInflate = layoutInflater.inflate(R.layout.thumbnail_item, viewGroup, false);
        // When z is true, viewGroup must not be null, or addView throws.
        if (z) {
            viewGroup.addView(viewInflate);
        }
        return bind(viewInflate);
    }


    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return this.rootLayout;
    }
}
