// Stand-in for GSYVideoPlayer's GSYVideoShotListener (JitPack AAR, not served): receives a frame
// taken from a render view. The tree's video/player/VideoPlayerWrapper named it capture.VideoOverlay.
package com.shuyu.gsyvideoplayer.listener;

import android.graphics.Bitmap;

public interface GSYVideoShotListener {
    void getBitmap(Bitmap bitmap);
}
