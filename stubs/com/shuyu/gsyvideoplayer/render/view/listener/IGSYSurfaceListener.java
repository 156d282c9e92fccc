// Stand-in for GSYVideoPlayer's IGSYSurfaceListener (JitPack AAR, not served): the surface events of
// a render view, for the player that draws into it. The tree's video/player/VideoPlayerWrapper
// named it source.VideoSourceConfig.
package com.shuyu.gsyvideoplayer.render.view.listener;

import android.view.Surface;

/**
 * Surface lifecycle callbacks that a render view sends to its player.
 */
public interface IGSYSurfaceListener {
    void onSurfaceAvailable(Surface surface);

    void onSurfaceSizeChanged(Surface surface, int width, int height);

    boolean onSurfaceDestroyed(Surface surface);

    void onSurfaceUpdated(Surface surface);
}
