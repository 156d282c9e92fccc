// Stand-in for GSYVideoPlayer's GSYVideoGLViewBaseRender (JitPack AAR, not served): a custom GL
// renderer handed to a GSYVideoGLView. This stand-in draws no GL (see GSYVideoGLView), so the
// renderer is only kept. The tree's video/player/VideoPlayerWrapper named it render.GLRenderer.
package com.shuyu.gsyvideoplayer.render.glrender;

public abstract class GSYVideoGLViewBaseRender {
}
