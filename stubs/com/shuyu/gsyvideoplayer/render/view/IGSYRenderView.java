// Stand-in for GSYVideoPlayer's IGSYRenderView (JitPack AAR, not served): the view a video is
// drawn into. Obfuscated names as the code calls them: `e()` = initCover() (a small frame),
// `f()` = initCoverHigh() (a full-size frame), `c(listener, high)` = taskShotPic, `b(file, high,
// listener)` = saveFrame, `a()` = onRenderResume, `d()` = onRenderPause, `g()` = releaseRenderAll.
package com.shuyu.gsyvideoplayer.render.view;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.view.View;

import com.shuyu.gsyvideoplayer.listener.GSYVideoShotListener;
import com.shuyu.gsyvideoplayer.listener.GSYVideoShotSaveListener;
import com.shuyu.gsyvideoplayer.render.glrender.GSYVideoGLViewBaseRender;

import java.io.File;

/**
 * Declares what the player needs from any render view: the view itself, frame grabs, frame saving,
 * render pause, resume and release, and the GL settings.
 */
public interface IGSYRenderView {
    View getRenderView();

    Bitmap e();

    Bitmap f();

    void c(GSYVideoShotListener listener, boolean high);

    void b(File file, boolean high, GSYVideoShotSaveListener listener);

    void a();

    void d();

    void g();

    void setRenderMode(int mode);

    void setRenderTransform(Matrix transform);

    void setGLRenderer(GSYVideoGLViewBaseRender renderer);

    void setGLMVPMatrix(float[] matrix);

    void setGLEffectFilter(GSYVideoGLView.ShaderInterface effectFilter);
}
