/*
 * Binds the views of the image_item layout, whose root is a FrameLayout holding three images, a
 * thumbnail frame and a text label. bind finds each child in order and throws a
 * NullPointerException naming the first ID that is absent. inflate and inflateAndAttach inflate
 * the layout, optionally add it to a parent, and return bind's result. Fields are filled by
 * constructor position, so some field names do not match the IDs they hold.
 */
package app.binding3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ImageItemBinding implements ViewBinding {
    @NonNull
    public final FrameLayout rootLayout;

    @NonNull
    public final ImageView imageViewFirst;

    @NonNull
    public final ImageView imageViewThird;

    @NonNull
    public final ImageView imageViewSecond;

    @NonNull
    public final FrameLayout containerLayout;

    @NonNull
    public final FrameLayout frameLayoutSecond;

    @NonNull
    public final TextView labelView;

    public ImageItemBinding(@NonNull FrameLayout frameLayout, @NonNull ImageView imageView, @NonNull ImageView imageView2, @NonNull ImageView imageView3, @NonNull FrameLayout frameLayout2, @NonNull FrameLayout frameLayout3, @NonNull TextView textView) {
        this.rootLayout = frameLayout;
        this.imageViewFirst = imageView;
        this.imageViewThird = imageView2;
        this.imageViewSecond = imageView3;
        this.containerLayout = frameLayout2;
        this.frameLayoutSecond = frameLayout3;
        this.labelView = textView;
    }

    @NonNull
    public static ImageItemBinding bind(@NonNull View view) {
        // i follows each lookup, so the exception names whichever ID was missing. For example, if
        // imageViewHolder and imageViewLabel are found but imageViewPreview is not, the message
        // names imageViewPreview.
        int i = R.id.imageViewHolder;
        ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, R.id.imageViewHolder);
        if (imageView != null) {
            i = R.id.imageViewLabel;
            ImageView imageView2 = (ImageView) ViewBindings.findChildViewById(view, R.id.imageViewLabel);
            if (imageView2 != null) {
                i = R.id.imageViewPreview;
                ImageView imageView3 = (ImageView) ViewBindings.findChildViewById(view, R.id.imageViewPreview);
                if (imageView3 != null) {
                    // Casting the root instead of looking it up means a root of another type
                    // throws ClassCastException at this point.
                    FrameLayout frameLayout = (FrameLayout) view;
                    i = R.id.layoutThumbnail;
                    FrameLayout frameLayout2 = (FrameLayout) ViewBindings.findChildViewById(view, R.id.layoutThumbnail);
                    if (frameLayout2 != null) {
                        i = R.id.tvThumbnailSize;
                        TextView textView = (TextView) ViewBindings.findChildViewById(view, R.id.tvThumbnailSize);
                        if (textView != null) {
                            // By position, imageViewLabel fills imageViewThird and
                            // imageViewPreview fills imageViewSecond. The root fills both
                            // rootLayout and containerLayout, and layoutThumbnail becomes
                            // frameLayoutSecond.
                            return new ImageItemBinding(frameLayout, imageView, imageView2, imageView3, frameLayout, frameLayout2, textView);
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }


    @NonNull
    public static ImageItemBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflateAndAttach(layoutInflater, null, false);
    }


    @NonNull
    public static ImageItemBinding inflateAndAttach(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z) {
        // With attachToRoot false, the inflated view is returned directly, and the parent is used
        // only for layout parameters until addView runs.
        View viewInflate = layoutInflater.inflate(R.layout.image_item, viewGroup, false);
        // If z is true, a null viewGroup makes addView throw.
        if (z) {
            viewGroup.addView(viewInflate);
        }
        return bind(viewInflate);
    }


    @Override
    @NonNull
    public FrameLayout getRoot() {
        return this.rootLayout;
    }
}
