package app.binding3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.obvenex.sticker.LabelView;

/**
 * Binding for a label preview with a LabelView, a frame and a divider. Each field is non-null
 * after bind() returns.
 */
public final class LabelPreviewBinding implements l2.ViewBinding {
    @c.NonNull
    public final LinearLayout rootView;

    @c.NonNull
    public final LabelView labelView;

    @c.NonNull
    public final FrameLayout frameContainer;

    @c.NonNull
    public final View dividerView;

    public LabelPreviewBinding(@c.NonNull LinearLayout rootView, @c.NonNull LabelView labelView,
            @c.NonNull FrameLayout frameContainer, @c.NonNull View dividerView) {
        this.rootView = rootView;
        this.labelView = labelView;
        this.frameContainer = frameContainer;
        this.dividerView = dividerView;
    }

    @Override
    @c.NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @c.NonNull
    public static LabelPreviewBinding inflate(@c.NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @c.NonNull
    public static LabelPreviewBinding inflate(@c.NonNull LayoutInflater inflater, @c.Nullable ViewGroup parent,
            boolean attachToParent) {
        // Unattached inflation returns the preview root. A given parent still supplies layout
        // params.
        View root = inflater.inflate(2131558796, parent, false);
        // A true flag with a null parent throws NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @c.NonNull
    public static LabelPreviewBinding bind(@c.NonNull View rootView) {
        int id;
        missingId: {
            // id is written before each lookup so that after a break it names the view that was
            // not found.
            id = 2131362488;
            LabelView labelView = l2.ViewBindings.findChildViewById(rootView, id);
            if (labelView == null) {
                break missingId;
            }
            id = 2131362514;
            FrameLayout frameContainer = l2.ViewBindings.findChildViewById(rootView, id);
            if (frameContainer == null) {
                break missingId;
            }
            id = 2131362850;
            // Typed only as View, so the divider may be any view class in the layout.
            View dividerView = l2.ViewBindings.findChildViewById(rootView, id);
            if (dividerView == null) {
                break missingId;
            }

            return new LabelPreviewBinding((LinearLayout) rootView, labelView, frameContainer, dividerView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
