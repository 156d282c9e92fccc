/*
 * Binds the title_bar_text layout, a ConstraintLayout root holding a FrameLayout, a com.hjq.bar
 * TitleBar and five text views. inflate builds the tree and passes it to bind. bind finds the
 * seven children in order and throws a NullPointerException naming the first missing one. The root
 * is cast to ConstraintLayout only once all seven are found.
 */
package app.binding3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.hjq.bar.TitleBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class TitleBarTextBinding implements ViewBinding {
    
    @NonNull
    public final ConstraintLayout rootView;
    
    @NonNull
    public final FrameLayout frameLayout;
    
    /**
     * Found under title_bar_2 and cast to the imported TitleBar on assignment. If the layout uses
     * another title bar class under that ID, the result is a ClassCastException, not the
     * missing-view message.
     */
    @NonNull
    public final TitleBar titleBar;
    
    /**
     * The IDs text_first through text_fifth map in order to textFirst through textFifth, unlike
     * the crossed mapping in RadioOptionsBinding.
     */
    @NonNull
    public final TextView textFirst;
    
    @NonNull
    public final TextView textSecond;
    
    @NonNull
    public final TextView textThird;
    
    @NonNull
    public final TextView textFourth;
    
    @NonNull
    public final TextView textFifth;
    
    public TitleBarTextBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull FrameLayout frameLayout,
            @NonNull TitleBar titleBar,
            @NonNull TextView textFirst,
            @NonNull TextView textSecond,
            @NonNull TextView textThird,
            @NonNull TextView textFourth,
            @NonNull TextView textFifth
    ) {
        this.rootView = rootView;
        this.frameLayout = frameLayout;
        this.titleBar = titleBar;
        this.textFirst = textFirst;
        this.textSecond = textSecond;
        this.textThird = textThird;
        this.textFourth = textFourth;
        this.textFifth = textFifth;
    }
    
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }
    
    @NonNull
    public static TitleBarTextBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }
    
    /**
     * The parent only supplies layout params to the inflater. The actual attach is the addView
     * below, which needs a non-null parent when attachToParent is true.
     */
    @NonNull
    public static TitleBarTextBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.title_bar_text, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
    
    /**
     * Lookups run frame_layout_3, title_bar_2, then text_first to text_fifth. If text_third is
     * missing, the four earlier lookups succeed, id holds R.id.text_third at the break, and the
     * message ends in ":id/text_third".
     */
    @NonNull
    public static TitleBarTextBinding bind(@NonNull View rootView) {
        // A failed lookup leaves the block with the ID of the missing view.
        int id;
        missingId: {
            id = R.id.frame_layout_3;
            FrameLayout frameLayout = ViewBindings.findChildViewById(rootView, id);
            if (frameLayout == null) {
                break missingId;
            }
            
            id = R.id.title_bar_2;
            TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
            if (titleBar == null) {
                break missingId;
            }
            
            id = R.id.text_first;
            TextView textFirst = ViewBindings.findChildViewById(rootView, id);
            if (textFirst == null) {
                break missingId;
            }
            
            id = R.id.text_second;
            TextView textSecond = ViewBindings.findChildViewById(rootView, id);
            if (textSecond == null) {
                break missingId;
            }
            
            id = R.id.text_third;
            TextView textThird = ViewBindings.findChildViewById(rootView, id);
            if (textThird == null) {
                break missingId;
            }
            
            id = R.id.text_fourth;
            TextView textFourth = ViewBindings.findChildViewById(rootView, id);
            if (textFourth == null) {
                break missingId;
            }
            
            id = R.id.text_fifth;
            TextView textFifth = ViewBindings.findChildViewById(rootView, id);
            if (textFifth == null) {
                break missingId;
            }
            
            // A root that is not a ConstraintLayout passes all seven lookups and then throws
            // ClassCastException here.
            return new TitleBarTextBinding((ConstraintLayout) rootView, frameLayout, titleBar,
                    textFirst, textSecond, textThird, textFourth, textFifth);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
