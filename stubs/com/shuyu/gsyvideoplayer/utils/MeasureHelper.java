// Stand-in for GSYVideoPlayer's MeasureHelper (JitPack AAR, not served): sizes a render view so
// that the video (size from the listener) keeps its aspect ratio inside the space it is given.
package com.shuyu.gsyvideoplayer.utils;

import android.view.View;

/**
 * Always fits by aspect ratio, whatever the show type is. Example: in a 1000×1000 space a
 * 1920×1080 video gives 1920·1000 > 1000·1080, so the height becomes 1000·1080/1920 = 562.
 */
public class MeasureHelper {

    public interface MeasureFormVideoParamsListener {
        int getCurrentVideoWidth();

        int getCurrentVideoHeight();
    }

    /** Returns {width, height} for onMeasure; the view's default size when the video size is unknown. */
    public static int[] measure(View view, MeasureFormVideoParamsListener listener,
                                int widthMeasureSpec, int heightMeasureSpec) {
        int width = View.getDefaultSize(0, widthMeasureSpec);
        int height = View.getDefaultSize(0, heightMeasureSpec);
        int videoWidth = listener == null ? 0 : listener.getCurrentVideoWidth();
        int videoHeight = listener == null ? 0 : listener.getCurrentVideoHeight();
        float rotation = Math.abs(view.getRotation()) % 180;
        if (rotation == 90) {
            int t = videoWidth;
            videoWidth = videoHeight;
            videoHeight = t;
        }
        if (videoWidth <= 0 || videoHeight <= 0 || width <= 0 || height <= 0) {
            return new int[]{width, height};
        }
        if ((long) videoWidth * height > (long) width * videoHeight) {
            height = (int) ((long) width * videoHeight / videoWidth);
        } else {
            width = (int) ((long) height * videoWidth / videoHeight);
        }
        return new int[]{width, height};
    }
}
