// Stand-in for GSYVideoPlayer's GSYTextureView (JitPack AAR, not served): a TextureView render view
// that passes its surface to an IGSYSurfaceListener and reads frames back with getBitmap().
// `h(ctx, parent, rotate, surfaceListener, measureListener)` = addTextureView: makes the view and
// puts it in parent in place of what was there.
package com.shuyu.gsyvideoplayer.render.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.SurfaceTexture;
import android.util.AttributeSet;
import android.view.Surface;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;

import com.shuyu.gsyvideoplayer.listener.GSYVideoShotListener;
import com.shuyu.gsyvideoplayer.listener.GSYVideoShotSaveListener;
import com.shuyu.gsyvideoplayer.render.glrender.GSYVideoGLViewBaseRender;
import com.shuyu.gsyvideoplayer.render.view.listener.IGSYSurfaceListener;
import com.shuyu.gsyvideoplayer.utils.MeasureHelper;

import java.io.File;

/**
 * Wraps each SurfaceTexture the TextureView hands over in a Surface and passes it to the surface
 * listener, which h() sets before the view goes into its parent. Sizing comes from MeasureHelper
 * with the params listener, and frames for covers and shots are read back with
 * TextureView.getBitmap.
 */
public class GSYTextureView extends TextureView implements IGSYRenderView, TextureView.SurfaceTextureListener {

    private IGSYSurfaceListener surfaceListener;
    private MeasureHelper.MeasureFormVideoParamsListener paramsListener;
    private Surface surface;
    private boolean paused;

    public GSYTextureView(Context context) {
        this(context, null);
    }

    public GSYTextureView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setSurfaceTextureListener(this);
    }

    public static GSYTextureView h(Context context, ViewGroup parent, int rotate,
                                   IGSYSurfaceListener surfaceListener,
                                   MeasureHelper.MeasureFormVideoParamsListener paramsListener) {
        GSYTextureView view = new GSYTextureView(context);
        view.setListeners(surfaceListener, paramsListener);
        RenderViews.addTo(parent, view, rotate);
        return view;
    }

    void setListeners(IGSYSurfaceListener surfaceListener,
                      MeasureHelper.MeasureFormVideoParamsListener paramsListener) {
        this.surfaceListener = surfaceListener;
        this.paramsListener = paramsListener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int[] size = MeasureHelper.measure(this, paramsListener, widthMeasureSpec, heightMeasureSpec);
        setMeasuredDimension(size[0], size[1]);
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture texture, int width, int height) {
        surface = new Surface(texture);
        if (surfaceListener != null) surfaceListener.onSurfaceAvailable(surface);
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture texture, int width, int height) {
        if (surfaceListener != null) surfaceListener.onSurfaceSizeChanged(surface, width, height);
    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture texture) {
        if (surfaceListener != null) surfaceListener.onSurfaceDestroyed(surface);
        surface = null;
        return true;
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture texture) {
        // While paused, frames still reach the texture, but the listener is told of no update
        // until a() clears the flag.
        if (surfaceListener != null && !paused) surfaceListener.onSurfaceUpdated(surface);
    }

    @Override
    public View getRenderView() {
        return this;
    }

    /** initCover: a half-size frame (null before the surface exists). */
    @Override
    public Bitmap e() {
        if (!isAvailable() || getWidth() == 0 || getHeight() == 0) return null;
        return getBitmap(Math.max(1, getWidth() / 2), Math.max(1, getHeight() / 2));
    }

    /** initCoverHigh: a full-size frame. */
    @Override
    public Bitmap f() {
        return isAvailable() ? getBitmap() : null;
    }

    @Override
    public void c(GSYVideoShotListener listener, boolean high) {
        if (listener != null) listener.getBitmap(high ? f() : e());
    }

    @Override
    public void b(File file, boolean high, GSYVideoShotSaveListener listener) {
        RenderViews.save(high ? f() : e(), file, listener);
    }

    @Override
    public void a() {
        paused = false;
    }

    @Override
    public void d() {
        paused = true;
    }

    @Override
    public void g() {
        if (surface != null) surface.release();
        surface = null;
        surfaceListener = null;
    }

    /** No render modes for a TextureView. */
    @Override
    public void setRenderMode(int mode) {
    }

    @Override
    public void setRenderTransform(Matrix transform) {
        setTransform(transform);
    }

    /** The GL settings apply to GSYVideoGLView only. */
    @Override
    public void setGLRenderer(GSYVideoGLViewBaseRender renderer) {
    }

    @Override
    public void setGLMVPMatrix(float[] matrix) {
    }

    @Override
    public void setGLEffectFilter(GSYVideoGLView.ShaderInterface effectFilter) {
    }
}
