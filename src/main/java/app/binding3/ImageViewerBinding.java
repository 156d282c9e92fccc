/*
 * Binds the image_viewer layout, whose root is a SlideCloseLayout, to typed references for a close
 * button, a frame, a title bar and a view pager. inflate builds the tree and passes it to bind.
 * bind finds four children by ID and throws a NullPointerException naming the first one that is
 * absent. contentView is not looked up: it is the root itself, so rootView and contentView hold
 * the same object.
 */
package app.binding3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;

import com.obvenex.core.widget.MultiTouchViewPager;
import com.obvenex.core.widget.SlideCloseLayout;
import com.obvenex.core.widget.TitleBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ImageViewerBinding implements ViewBinding {
    
    @NonNull
    public final SlideCloseLayout rootView;
    
    @NonNull
    public final ImageButton closeButton;
    
    @NonNull
    public final FrameLayout frameLayout;
    
    /**
     * Always the same object as rootView, because bind fills both from the one root view.
     */
    @NonNull
    public final SlideCloseLayout contentView;
    
    @NonNull
    public final TitleBar titleBar;
    
    @NonNull
    public final MultiTouchViewPager viewPager;
    
    public ImageViewerBinding(
            @NonNull SlideCloseLayout rootView,
            @NonNull ImageButton closeButton,
            @NonNull FrameLayout frameLayout,
            @NonNull SlideCloseLayout contentView,
            @NonNull TitleBar titleBar,
            @NonNull MultiTouchViewPager viewPager
    ) {
        this.rootView = rootView;
        this.closeButton = closeButton;
        this.frameLayout = frameLayout;
        this.contentView = contentView;
        this.titleBar = titleBar;
        this.viewPager = viewPager;
    }
    
    @Override
    @NonNull
    public SlideCloseLayout getRoot() {
        return rootView;
    }
    
    @NonNull
    public static ImageViewerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }
    
    /**
     * The inflater is always told not to attach, and addView runs only when attachToParent is
     * true, so a null parent with true throws before bind.
     */
    @NonNull
    public static ImageViewerBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.image_viewer, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
    
    /**
     * Lookups run in the order close_button_2, frame_layout, title_bar_3, view_pager_2. When the
     * block is left early, id holds the one that failed.
     */
    @NonNull
    public static ImageViewerBinding bind(@NonNull View rootView) {
        // A failed lookup leaves the block with the ID of the missing view.
        int id;
        missingId: {
            id = R.id.close_button_2;
            ImageButton closeButton = ViewBindings.findChildViewById(rootView, id);
            if (closeButton == null) {
                break missingId;
            }
            
            id = R.id.frame_layout;
            FrameLayout frameLayout = ViewBindings.findChildViewById(rootView, id);
            if (frameLayout == null) {
                break missingId;
            }
            
            // This cast runs before the title bar and pager are looked up, and it does not change
            // id. A root of another type therefore fails here with ClassCastException, even if
            // those two views are also missing.
            SlideCloseLayout contentView = (SlideCloseLayout) rootView;
            
            id = R.id.title_bar_3;
            // This TitleBar is com.obvenex.core.widget.TitleBar, not the com.hjq.bar class
            // used in TitleBarTextBinding.
            TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
            if (titleBar == null) {
                break missingId;
            }
            
            id = R.id.view_pager_2;
            MultiTouchViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
            if (viewPager == null) {
                break missingId;
            }
            
            // Casts the root a second time; this cast cannot fail, since the cast above already
            // succeeded on the same object.
            return new ImageViewerBinding((SlideCloseLayout) rootView, closeButton, frameLayout,
                    contentView, titleBar, viewPager);
        }
        // A missing pager, for example, gives a message ending in ":id/view_pager_2", because
        // getResourceName returns the package:type/entry form.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
