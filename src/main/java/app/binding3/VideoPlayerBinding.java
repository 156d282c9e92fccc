/*
 * Binds the video_player layout, a FrameLayout root around one StandardGSYVideoPlayer found under
 * ID video_player_2. inflate builds the tree and passes it to bind. bind returns the binding, or
 * throws a NullPointerException naming that ID when the player is absent.
 */
package app.binding3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class VideoPlayerBinding implements ViewBinding {
    
    @NonNull
    public final FrameLayout rootView;
    
    @NonNull
    public final StandardGSYVideoPlayer videoPlayer;
    
    public VideoPlayerBinding(
            @NonNull FrameLayout rootView,
            @NonNull StandardGSYVideoPlayer videoPlayer
    ) {
        this.rootView = rootView;
        this.videoPlayer = videoPlayer;
    }
    
    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }
    
    @NonNull
    public static VideoPlayerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }
    
    /**
     * The inflater never attaches. addView runs only when attachToParent is true, so that case
     * needs a non-null parent.
     */
    @NonNull
    public static VideoPlayerBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.video_player, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
    
    /**
     * The lookup result is cast to StandardGSYVideoPlayer on assignment, so a view with this ID
     * but another class throws ClassCastException. A root that is not a FrameLayout fails at the
     * later cast in the same way.
     */
    @NonNull
    public static VideoPlayerBinding bind(@NonNull View rootView) {
        // A failed lookup leaves the block with the ID of the missing view.
        int id;
        missingId: {
            id = R.id.video_player_2;
            StandardGSYVideoPlayer videoPlayer = ViewBindings.findChildViewById(rootView, id);
            if (videoPlayer == null) {
                break missingId;
            }
            
            return new VideoPlayerBinding((FrameLayout) rootView, videoPlayer);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
