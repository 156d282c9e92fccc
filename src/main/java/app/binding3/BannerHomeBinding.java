/*
 * Gives typed references to the views of the banner_home layout, so callers need no lookups of
 * their own. inflate builds the view tree from R.layout.banner_home and hands it to bind. bind
 * finds nineteen child views by ID in a fixed order and passes them, with the root cast to
 * LinearLayout, to the constructor. The first child it cannot find stops bind with a
 * NullPointerException naming that view's resource, so a binding only exists when every view is
 * present. The references are final and are set once.
 */
package app.binding3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.youth.banner.Banner;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class BannerHomeBinding implements ViewBinding {
    
    /**
     * The top of the inflated tree, which getRoot returns; bind casts it to LinearLayout only
     * after every child lookup has succeeded.
     */
    @NonNull
    public final LinearLayout rootView;
    
    @NonNull
    public final Banner banner;
    
    @NonNull
    public final ImageView imageFirst;
    
    @NonNull
    public final ImageView imageSecond;
    
    @NonNull
    public final ImageView imageThird;
    
    @NonNull
    public final LinearLayout layoutFirst;
    
    @NonNull
    public final LinearLayout layoutSecond;
    
    @NonNull
    public final LinearLayout layoutThird;
    
    @NonNull
    public final RelativeLayout relativeLayout;
    
    @NonNull
    public final LinearLayout layoutFourth;
    
    @NonNull
    public final LinearLayout layoutFifth;
    
    @NonNull
    public final LinearLayout layoutSixth;
    
    @NonNull
    public final LinearLayout layoutSeventh;
    
    @NonNull
    public final LinearLayout layoutEighth;
    
    /**
     * Found under the ID layout_Ninth, with a capital N unlike the other layout_ IDs, so a rename
     * in the layout must keep that case.
     */
    @NonNull
    public final LinearLayout layoutNinth;
    
    @NonNull
    public final ConstraintLayout constraintLayout;
    
    /**
     * Bound to the ID recycler_view_2; another class in this package uses recycler_view_3 for its
     * own list.
     */
    @NonNull
    public final RecyclerView recyclerView;
    
    @NonNull
    public final TextView textView;
    
    @NonNull
    public final View viewFirst;
    
    @NonNull
    public final View viewSecond;
    
    public BannerHomeBinding(
            @NonNull LinearLayout rootView,
            @NonNull Banner banner,
            @NonNull ImageView imageFirst,
            @NonNull ImageView imageSecond,
            @NonNull ImageView imageThird,
            @NonNull LinearLayout layoutFirst,
            @NonNull LinearLayout layoutSecond,
            @NonNull LinearLayout layoutThird,
            @NonNull RelativeLayout relativeLayout,
            @NonNull LinearLayout layoutFourth,
            @NonNull LinearLayout layoutFifth,
            @NonNull LinearLayout layoutSixth,
            @NonNull LinearLayout layoutSeventh,
            @NonNull LinearLayout layoutEighth,
            @NonNull LinearLayout layoutNinth,
            @NonNull ConstraintLayout constraintLayout,
            @NonNull RecyclerView recyclerView,
            @NonNull TextView textView,
            @NonNull View viewFirst,
            @NonNull View viewSecond
    ) {
        this.rootView = rootView;
        this.banner = banner;
        this.imageFirst = imageFirst;
        this.imageSecond = imageSecond;
        this.imageThird = imageThird;
        this.layoutFirst = layoutFirst;
        this.layoutSecond = layoutSecond;
        this.layoutThird = layoutThird;
        this.relativeLayout = relativeLayout;
        this.layoutFourth = layoutFourth;
        this.layoutFifth = layoutFifth;
        this.layoutSixth = layoutSixth;
        this.layoutSeventh = layoutSeventh;
        this.layoutEighth = layoutEighth;
        this.layoutNinth = layoutNinth;
        this.constraintLayout = constraintLayout;
        this.recyclerView = recyclerView;
        this.textView = textView;
        this.viewFirst = viewFirst;
        this.viewSecond = viewSecond;
    }
    
    /**
     * Returns the same object bind received, typed as LinearLayout so callers need no cast.
     */
    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }
    
    /**
     * Passes a null parent, so no container supplies layout params for the root and the returned
     * root is attached to nothing.
     */
    @NonNull
    public static BannerHomeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }
    
    /**
     * The inflater is always told not to attach, while a non-null parent still supplies the root's
     * layout params. Attaching happens here through addView, and only when attachToParent is true,
     * so a null parent with true throws a NullPointerException before bind runs.
     */
    @NonNull
    public static BannerHomeBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.banner_home, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs after the optional addView, so if a child is missing the exception is thrown
        // while the root is already inside the parent.
        return bind(root);
    }
    
    /**
     * Returns a binding only when all nineteen children are found. id is reassigned before every
     * lookup, so a break leaves the labeled block with id naming the view that failed. For
     * example, if image_second is absent, banner and image_first are found first, id holds
     * R.id.image_second at the break, and the message ends in ":id/image_second".
     */
    @NonNull
    public static BannerHomeBinding bind(@NonNull View rootView) {
        // A failed lookup leaves the block with the ID of the missing view.
        int id;
        missingId: {
            id = R.id.banner;
            // findChildViewById searches the descendants of rootView, not rootView itself. If
            // rootView is not a ViewGroup, every lookup returns null, and bind fails here on
            // banner. The result is cast to the declared type on assignment, so a view with this
            // ID but of another class throws ClassCastException.
            Banner banner = ViewBindings.findChildViewById(rootView, id);
            if (banner == null) {
                break missingId;
            }
            
            id = R.id.image_first;
            ImageView imageFirst = ViewBindings.findChildViewById(rootView, id);
            if (imageFirst == null) {
                break missingId;
            }
            
            id = R.id.image_second;
            ImageView imageSecond = ViewBindings.findChildViewById(rootView, id);
            if (imageSecond == null) {
                break missingId;
            }
            
            id = R.id.image_third;
            ImageView imageThird = ViewBindings.findChildViewById(rootView, id);
            if (imageThird == null) {
                break missingId;
            }
            
            id = R.id.layout_first;
            LinearLayout layoutFirst = ViewBindings.findChildViewById(rootView, id);
            if (layoutFirst == null) {
                break missingId;
            }
            
            id = R.id.layout_second;
            LinearLayout layoutSecond = ViewBindings.findChildViewById(rootView, id);
            if (layoutSecond == null) {
                break missingId;
            }
            
            id = R.id.layout_third;
            LinearLayout layoutThird = ViewBindings.findChildViewById(rootView, id);
            if (layoutThird == null) {
                break missingId;
            }
            
            id = R.id.relative_layout;
            RelativeLayout relativeLayout = ViewBindings.findChildViewById(rootView, id);
            if (relativeLayout == null) {
                break missingId;
            }
            
            id = R.id.layout_fourth;
            LinearLayout layoutFourth = ViewBindings.findChildViewById(rootView, id);
            if (layoutFourth == null) {
                break missingId;
            }
            
            id = R.id.layout_fifth;
            LinearLayout layoutFifth = ViewBindings.findChildViewById(rootView, id);
            if (layoutFifth == null) {
                break missingId;
            }
            
            id = R.id.layout_sixth;
            LinearLayout layoutSixth = ViewBindings.findChildViewById(rootView, id);
            if (layoutSixth == null) {
                break missingId;
            }
            
            id = R.id.layout_seventh;
            LinearLayout layoutSeventh = ViewBindings.findChildViewById(rootView, id);
            if (layoutSeventh == null) {
                break missingId;
            }
            
            id = R.id.layout_eighth;
            LinearLayout layoutEighth = ViewBindings.findChildViewById(rootView, id);
            if (layoutEighth == null) {
                break missingId;
            }
            
            id = R.id.layout_Ninth;
            LinearLayout layoutNinth = ViewBindings.findChildViewById(rootView, id);
            if (layoutNinth == null) {
                break missingId;
            }
            
            id = R.id.constraint_layout;
            ConstraintLayout constraintLayout = ViewBindings.findChildViewById(rootView, id);
            if (constraintLayout == null) {
                break missingId;
            }
            
            id = R.id.recycler_view_2;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }
            
            id = R.id.text_view;
            TextView textView = ViewBindings.findChildViewById(rootView, id);
            if (textView == null) {
                break missingId;
            }
            
            id = R.id.view_first;
            View viewFirst = ViewBindings.findChildViewById(rootView, id);
            if (viewFirst == null) {
                break missingId;
            }
            
            id = R.id.view_second;
            View viewSecond = ViewBindings.findChildViewById(rootView, id);
            if (viewSecond == null) {
                break missingId;
            }
            
            // This cast runs only after every lookup has succeeded. A root of another type
            // therefore fails here with ClassCastException, not with the missing-view message.
            return new BannerHomeBinding((LinearLayout) rootView, banner, imageFirst, imageSecond,
                    imageThird, layoutFirst, layoutSecond, layoutThird, relativeLayout, layoutFourth,
                    layoutFifth, layoutSixth, layoutSeventh, layoutEighth, layoutNinth,
                    constraintLayout, recyclerView, textView, viewFirst, viewSecond);
        }
        // Reached only through a break. getResourceName turns the numeric ID into its
        // package:type/entry name, and throws Resources.NotFoundException for an ID these
        // resources do not know.
        String missingId = rootView.getResources().getResourceName(id);
        // The message carries the resource name, which is the only thing that tells this failure
        // apart from other NullPointerExceptions.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
