// Stand-in for GSYVideoPlayer's GSYVideoGLView (JitPack AAR, not served): the GL render view. This
// stand-in draws with a TextureView (no GL effects under Robolectric); it keeps the effect filter,
// MVP matrix, custom renderer and render mode it is given.
// `h(ctx, parent, rotate, surfaceListener, measureListener, filter, matrix, renderer, mode)` =
// addGLView.
package com.shuyu.gsyvideoplayer.render.view;

import android.content.Context;
import android.opengl.GLSurfaceView;
import android.util.AttributeSet;
import android.view.ViewGroup;

import com.shuyu.gsyvideoplayer.render.glrender.GSYVideoGLViewBaseRender;
import com.shuyu.gsyvideoplayer.render.view.listener.IGSYSurfaceListener;
import com.shuyu.gsyvideoplayer.utils.MeasureHelper;

/**
 * Stores the GL effect filter, MVP matrix, custom renderer and render mode in fields and never
 * reads them back, so setting them changes nothing on screen. In the library these reach its GL
 * renderer, whereas here drawing is the TextureView's.
 */
public class GSYVideoGLView extends GSYTextureView {

    /** A video effect: the fragment shader it draws with. */
    public interface ShaderInterface {
        String getShader(GLSurfaceView view);
    }

    private ShaderInterface effectFilter;
    private float[] mvpMatrix;
    private GSYVideoGLViewBaseRender renderer;
    private int renderMode;

    public GSYVideoGLView(Context context) {
        super(context);
    }

    public GSYVideoGLView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public static GSYVideoGLView h(Context context, ViewGroup parent, int rotate,
                                   IGSYSurfaceListener surfaceListener,
                                   MeasureHelper.MeasureFormVideoParamsListener paramsListener,
                                   ShaderInterface effectFilter, float[] mvpMatrix,
                                   GSYVideoGLViewBaseRender renderer, int mode) {
        GSYVideoGLView view = new GSYVideoGLView(context);
        view.setListeners(surfaceListener, paramsListener);
        if (renderer != null) view.setGLRenderer(renderer);
        view.setGLEffectFilter(effectFilter);
        view.setGLMVPMatrix(mvpMatrix);
        view.setRenderMode(mode);
        RenderViews.addTo(parent, view, rotate);
        return view;
    }

    @Override
    public void setRenderMode(int mode) {
        renderMode = mode;
    }

    @Override
    public void setGLRenderer(GSYVideoGLViewBaseRender renderer) {
        this.renderer = renderer;
    }

    @Override
    public void setGLMVPMatrix(float[] matrix) {
        mvpMatrix = matrix;
    }

    @Override
    public void setGLEffectFilter(ShaderInterface effectFilter) {
        this.effectFilter = effectFilter;
    }
}
