/*
 * Holds typed references to the views of the camera layout: a RelativeLayout root holding a
 * CameraView, four ImageViews and a LinearLayout. Callers either call inflate, which creates the
 * view tree and hands it to bind, or pass an already inflated tree straight to bind. bind resolves
 * every child by id before the constructor runs, so a returned binding never has a null field; a
 * missing child ends in a NullPointerException instead. The fields are final and set once by the
 * constructor.
 */
package app.binding3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.otaliastudios.cameraview.CameraView;

public final class CameraBinding implements ViewBinding {

    @NonNull
    public final RelativeLayout root;

    @NonNull
    public final CameraView cameraView;

    /**
     * Filled from the view with id icon_2, the same id the dual tab pager, tabbed pager and icon
     * text bindings look up.
     */
    @NonNull
    public final ImageView imageOne;

    @NonNull
    public final ImageView imageTwo;

    @NonNull
    public final ImageView imageThree;

    @NonNull
    public final ImageView imageFour;

    @NonNull
    public final LinearLayout linearContainer;

    public CameraBinding(@NonNull RelativeLayout root, @NonNull CameraView cameraView,
            @NonNull ImageView imageOne, @NonNull ImageView imageTwo,
            @NonNull ImageView imageThree, @NonNull ImageView imageFour,
            @NonNull LinearLayout linearContainer) {
        this.root = root;
        this.cameraView = cameraView;
        this.imageOne = imageOne;
        this.imageTwo = imageTwo;
        this.imageThree = imageThree;
        this.imageFour = imageFour;
        this.linearContainer = linearContainer;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return root;
    }

    /**
     * Uses no parent, so the inflated root gets no layout params from a parent and stays detached.
     */
    @NonNull
    public static CameraBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CameraBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed only so the inflater can build layout params for the root;
        // attaching is left false here and done by addView below, so the root is added at most
        // once.
        View root = inflater.inflate(R.layout.camera, parent, false);
        if (attachToParent) {
            // attachToParent true requires a non-null parent, since addView is called on it
            // directly.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CameraBinding bind(@NonNull View rootView) {
        // Stops at the first required child view that is missing and reports its id.
        int id;
        missingId: {
            id = R.id.camera_view;
            CameraView cameraView = ViewBindings.findChildViewById(rootView, id);
            if (cameraView == null) {
                break missingId;
            }

            id = R.id.icon_2;
            ImageView imageOne = ViewBindings.findChildViewById(rootView, id);
            if (imageOne == null) {
                break missingId;
            }

            id = R.id.image_two_3;
            ImageView imageTwo = ViewBindings.findChildViewById(rootView, id);
            if (imageTwo == null) {
                break missingId;
            }

            id = R.id.image_three_3;
            ImageView imageThree = ViewBindings.findChildViewById(rootView, id);
            if (imageThree == null) {
                break missingId;
            }

            id = R.id.image_four_3;
            ImageView imageFour = ViewBindings.findChildViewById(rootView, id);
            if (imageFour == null) {
                break missingId;
            }

            id = R.id.linear_container;
            LinearLayout linearContainer = ViewBindings.findChildViewById(rootView, id);
            if (linearContainer == null) {
                break missingId;
            }

            // The cast expects the layout's top view to be a RelativeLayout; any other root type
            // throws ClassCastException, but only after all six children were found.
            return new CameraBinding((RelativeLayout) rootView, cameraView, imageOne, imageTwo,
                    imageThree, imageFour, linearContainer);
        }
        // After a break, id still holds the last id tried: if camera_view is found and icon_2 is
        // not, id equals R.id.icon_2 and the message carries its full package:type/entry resource
        // name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
