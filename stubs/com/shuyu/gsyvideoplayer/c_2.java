// Stand-in for GSYVideoPlayer's GSYVideoManager (JitPack AAR, not served) under its obfuscated name
// c_2: the one video playing at a time. `I()` = releaseAllVideos(): stops and releases it.
package com.shuyu.gsyvideoplayer;

import android.widget.VideoView;

public class c_2 {
    private static VideoView current;

    private c_2() {
    }

    /** Called by the stand-in player when it starts a video: the one playing before is stopped. */
    public static void setCurrent(VideoView view) {
        if (current != null && current != view) current.stopPlayback();
        current = view;
    }

    public static void I() {
        if (current != null) current.stopPlayback();
        current = null;
    }
}
