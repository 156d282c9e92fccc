// Stand-in for SubsamplingScaleImageView's ImageViewState (com.davemorrissey.labs:subsampling-
// scale-image-view, AAR, not served): the scale, the image point at the view's centre and the
// orientation (0, 90, 180, 270) an image opens with.
package com.davemorrissey.labs.subscaleview;

import android.graphics.PointF;

/**
 * The library's ImageViewState implements Serializable so it can be saved in a Bundle; this stub
 * does not.
 */
public class ImageViewState {
    private final float scale;
    private final float centerX;
    private final float centerY;
    private final int orientation;

    public ImageViewState(float scale, PointF center, int orientation) {
        this.scale = scale;
        this.centerX = center.x;
        this.centerY = center.y;
        this.orientation = orientation;
    }

    public float getScale() {
        return scale;
    }

    public PointF getCenter() {
        return new PointF(centerX, centerY);
    }

    public int getOrientation() {
        return orientation;
    }
}
