// Stand-in for Android-Image-Cropper's CropOverlayView (picture utils, not served): the crop window over the image,
// with the members the tree's crop animation calls. It keeps the window rectangle and the image bounds it is given.
package com.picutils.cropper;

import android.content.Context;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

public class CropOverlayView extends View {
    private final RectF cropWindowRect = new RectF();
    private float[] boundsPoints = new float[8];
    private int viewWidth;
    private int viewHeight;

    public CropOverlayView(Context context) {
        super(context);
    }

    public CropOverlayView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RectF getCropWindowRect() {
        return cropWindowRect;
    }

    public void setCropWindowRect(RectF rect) {
        cropWindowRect.set(rect);
    }

    public void setBounds(float[] points, int viewWidth, int viewHeight) {
        this.boundsPoints = points.clone();
        this.viewWidth = viewWidth;
        this.viewHeight = viewHeight;
        invalidate();
    }
}
