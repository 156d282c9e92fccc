// Stand-in for GSYVideoPlayer's GSYVideoShotSaveListener (JitPack AAR, not served): told whether a
// frame was saved to the file. The tree's video/player/VideoPlayerWrapper named it
// capture.VideoRecordListener.
package com.shuyu.gsyvideoplayer.listener;

import java.io.File;

public interface GSYVideoShotSaveListener {
    void result(boolean success, File file);
}
