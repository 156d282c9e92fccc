/*
 * Holds the one render view used for video playback and forwards calls to it. initRenderer chooses
 * surface, GL or texture rendering from the global GSYVideoType render type and stores the result
 * in renderer. getLayoutParams2 and getRotation2 require initRenderer to have run first. Every
 * other instance method checks for null, so before initialisation it returns 0 or null, or does
 * nothing. The static helpers place a view centered in a RelativeLayout or FrameLayout, sized by
 * the global show type.
 */
package video.player;

import com.shuyu.gsyvideoplayer.listener.GSYVideoShotListener;
import com.shuyu.gsyvideoplayer.listener.GSYVideoShotSaveListener;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.shuyu.gsyvideoplayer.render.view.GSYSurfaceView;
import com.shuyu.gsyvideoplayer.render.view.GSYTextureView;
import com.shuyu.gsyvideoplayer.render.view.GSYVideoGLView;
import com.shuyu.gsyvideoplayer.render.view.IGSYRenderView;
import com.shuyu.gsyvideoplayer.utils.GSYVideoType;
import com.shuyu.gsyvideoplayer.utils.MeasureHelper;

import com.shuyu.gsyvideoplayer.render.glrender.GSYVideoGLViewBaseRender;

import com.shuyu.gsyvideoplayer.render.view.listener.IGSYSurfaceListener;

import java.io.File;

public class VideoPlayerWrapper {

  /**
   * Null until initRenderer assigns it; each later initRenderer call overwrites it with a new
   * view.
   */
  public IGSYRenderView renderer;

  /**
   * Only RelativeLayout and FrameLayout parents are handled. For any other parent type the view is
   * not added at all.
   */
  public static void addCenteredView(ViewGroup parentView, View view) {
    int size = getLayoutSize();
    if (parentView instanceof RelativeLayout) {
      int RELATIVE = RelativeLayout.CENTER_IN_PARENT;
      RelativeLayout.LayoutParams params =
          new RelativeLayout.LayoutParams(size, size);
      params.addRule(RELATIVE);
      parentView.addView(view, params);
    } else if (parentView instanceof FrameLayout) {
      FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(size, size);
      params.gravity = Gravity.CENTER;
      parentView.addView(view, params);
    }
  }

  /**
   * Show type 0 gives MATCH_PARENT on both sides, and any other value gives WRAP_CONTENT.
   */
  public static int getLayoutSize() {
    int showType = GSYVideoType.getShowType();
    return showType != 0 ? ViewGroup.LayoutParams.WRAP_CONTENT : ViewGroup.LayoutParams.MATCH_PARENT;
  }

  /**
   * The render type is read from global state at call time, so it must be set beforehand. Only the
   * GL branch receives the effect filter, MVP matrix, GL renderer and mode; the other branches
   * ignore those arguments.
   */
  public void initRenderer(
      Context context,
      ViewGroup viewGroup,
      int rotate,
      IGSYSurfaceListener gsycacheInfo,
      MeasureHelper.MeasureFormVideoParamsListener listener,
      GSYVideoGLView.ShaderInterface glEffectFilter,
      float[] glMVPMatrix,
      GSYVideoGLViewBaseRender glRenderer,
      int mode) {

    // 1: surface 渲染, 2: GL 渲染, 其他: texture 渲染
    if (GSYVideoType.getRenderType() == 1) {
      renderer =
          GSYSurfaceView.h(
              context, viewGroup, rotate, gsycacheInfo, listener);
    } else if (GSYVideoType.getRenderType() == 2) {
      renderer =
          GSYVideoGLView.h(
              context,
              viewGroup,
              rotate,
              gsycacheInfo,
              listener,
              glEffectFilter,
              glMVPMatrix,
              glRenderer,
              mode);
    } else {
      renderer =
          GSYTextureView.h(
              context, viewGroup, rotate, gsycacheInfo, listener);
    }
  }

  /**
   * Also 0 before the view has been laid out, since View sizes stay 0 until layout.
   */
  public int getRenderHeight() {
    return renderer != null ? renderer.getRenderView().getHeight() : 0;
  }

  /**
   * Throws if initRenderer has not run, unlike the guarded getters.
   */
  public ViewGroup.LayoutParams getLayoutParams2() {
    return renderer.getRenderView().getLayoutParams();
  }

  public float getRotation2() {
    return renderer.getRenderView().getRotation();
  }

  public View getRenderView() {
    return renderer != null ? renderer.getRenderView() : null;
  }

  public int getRenderWidth() {
    return renderer != null ? renderer.getRenderView().getWidth() : 0;
  }

  /**
   * Returns null before initRenderer; otherwise whatever the renderer's e() yields.
   */
  public Bitmap getScreenshot() {
    return renderer != null ? renderer.e() : null;
  }

  public Bitmap getFrame() {
    return renderer != null ? renderer.f() : null;
  }

  public void invalidateRender() {
    if (renderer != null) {
      renderer.getRenderView().invalidate();
    }
  }

  /**
   * Like resumeRender and releaseRender, this is a silent no-op before initRenderer.
   */
  public void pauseRender() {
    if (renderer != null) {
      renderer.d();
    }
  }

  public void resumeRender() {
    if (renderer != null) {
      renderer.a();
    }
  }

  /**
   * The field keeps its reference after this call, so other methods still forward to the same
   * renderer.
   */
  public void releaseRender() {
    if (renderer != null) {
      renderer.g();
    }
  }

  public void requestRenderLayout() {
    if (renderer != null) {
      renderer.getRenderView().requestLayout();
    }
  }

  /**
   * With no renderer nothing starts and the listener is never called.
   */
  public void startRecordingDefault(File saveFile, GSYVideoShotSaveListener listener) {
    startRecordingTo(saveFile, false, listener);
  }

  public void startRecordingTo(
      File saveFile, boolean showMp4Composition, GSYVideoShotSaveListener listener) {
    if (renderer != null) {
      renderer.b(saveFile, showMp4Composition, listener);
    }
  }

  /**
   * These setters are dropped when no renderer exists, so initial values belong in the
   * initRenderer arguments, or must be set again after it runs.
   */
  public void setEffectFilter(GSYVideoGLView.ShaderInterface effectFilter) {
    if (renderer != null) renderer.setGLEffectFilter(effectFilter);
  }

  public void setRenderMode(int showMode) {
    if (renderer != null) renderer.setRenderMode(showMode);
  }

  public void setGLRenderer(GSYVideoGLViewBaseRender glRenderer) {
    if (renderer != null) renderer.setGLRenderer(glRenderer);
  }

  /**
   * Layout params and rotation are applied to the render view itself, while setRenderTransform
   * goes through the renderer.
   */
  public void setRenderLayoutParams(ViewGroup.LayoutParams layoutParams) {
    if (renderer != null) renderer.getRenderView().setLayoutParams(layoutParams);
  }

  public void setMvpMatrix(float[] mvpMatrix) {
    if (renderer != null) {
      renderer.setGLMVPMatrix(mvpMatrix);
    }
  }

  public void setRenderRotation(float rotation) {
    if (renderer != null) {
      renderer.getRenderView().setRotation(rotation);
    }
  }

  public void setRenderTransform(Matrix matrix) {
    if (renderer != null) {
      renderer.setRenderTransform(matrix);
    }
  }

  /**
   * Fixes the boolean to false and, like the other forwards, is ignored before initRenderer.
   */
  public void setWatermark(GSYVideoShotListener overlay) {
    setWatermarkVisible(overlay, false);
  }

  public void setWatermarkVisible(GSYVideoShotListener overlay, boolean visible) {
    if (renderer != null) {
      renderer.c(overlay, visible);
    }
  }
}
