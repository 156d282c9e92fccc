// Stand-in for GSYVideoPlayer's GSYSurfaceView (JitPack AAR, not served): a SurfaceView render view
// that passes its surface to an IGSYSurfaceListener. A SurfaceView's pixels cannot be read back,
// so its frames are null and saving a frame reports failure.
// `h(ctx, parent, rotate, surfaceListener, measureListener)` = addSurfaceView.
package com.shuyu.gsyvideoplayer.render.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;

import com.shuyu.gsyvideoplayer.listener.GSYVideoShotListener;
import com.shuyu.gsyvideoplayer.listener.GSYVideoShotSaveListener;
import com.shuyu.gsyvideoplayer.render.glrender.GSYVideoGLViewBaseRender;
import com.shuyu.gsyvideoplayer.render.view.listener.IGSYSurfaceListener;
import com.shuyu.gsyvideoplayer.utils.MeasureHelper;

import java.io.File;

public class GSYSurfaceView extends SurfaceView implements IGSYRenderView, SurfaceHolder.Callback {

    private IGSYSurfaceListener surfaceListener;
    private MeasureHelper.MeasureFormVideoParamsListener paramsListener;

    public GSYSurfaceView(Context context) {
        this(context, null);
    }

    public GSYSurfaceView(Context context, AttributeSet attrs) {
        super(context, attrs);
        getHolder().addCallback(this);
    }

    public static GSYSurfaceView h(Context context, ViewGroup parent, int rotate,
                                   IGSYSurfaceListener surfaceListener,
                                   MeasureHelper.MeasureFormVideoParamsListener paramsListener) {
        GSYSurfaceView view = new GSYSurfaceView(context);
        view.surfaceListener = surfaceListener;
        view.paramsListener = paramsListener;
        RenderViews.addTo(parent, view, rotate);
        return view;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int[] size = MeasureHelper.measure(this, paramsListener, widthMeasureSpec, heightMeasureSpec);
        setMeasuredDimension(size[0], size[1]);
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        if (surfaceListener != null) surfaceListener.onSurfaceAvailable(holder.getSurface());
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        if (surfaceListener != null) surfaceListener.onSurfaceSizeChanged(holder.getSurface(), width, height);
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        if (surfaceListener != null) surfaceListener.onSurfaceDestroyed(holder.getSurface());
    }

    @Override
    public View getRenderView() {
        return this;
    }

    @Override
    public Bitmap e() {
        return null;
    }

    @Override
    public Bitmap f() {
        return null;
    }

    @Override
    public void c(GSYVideoShotListener listener, boolean high) {
        // The library's GSYSurfaceView only logs that taking a shot is not supported and never
        // calls the listener; this stub calls it with a null bitmap.
        if (listener != null) listener.getBitmap(null);
    }

    @Override
    public void b(File file, boolean high, GSYVideoShotSaveListener listener) {
        // The library only logs that saving a frame is unsupported; this stub hands a null frame
        // and the listener on to RenderViews.save.
        RenderViews.save(null, file, listener);
    }

    @Override
    public void a() {
    }

    @Override
    public void d() {
    }

    @Override
    public void g() {
        getHolder().removeCallback(this);
        surfaceListener = null;
    }

    @Override
    public void setRenderMode(int mode) {
    }

    @Override
    public void setRenderTransform(Matrix transform) {
    }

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
