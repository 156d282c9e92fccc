// Stand-in for SVGAPlayer's SVGAImageView (com.github.yyued:SVGAPlayer-Android, JitPack AAR, not
// served): an ImageView that shows its still image (android:src / setImageXxx) in place of the
// animation and keeps whether it is "playing". Obfuscated names as the code calls them:
// `z()` = startAnimation(), `F()` = stopAnimation().
package com.opensource.svgaplayer;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class SVGAImageView extends ImageView {

    private boolean animating;

    public SVGAImageView(Context context) {
        this(context, null);
    }

    public SVGAImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SVGAImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        // The callers pass -1 for "no default style".
        super(context, attrs, Math.max(defStyleAttr, 0));
    }

    /** startAnimation(): the still image stays; the view counts as playing. */
    public void z() {
        animating = true;
        invalidate();
    }

    /** stopAnimation(). */
    public void F() {
        animating = false;
        invalidate();
    }

    public boolean isAnimating() {
        return animating;
    }
}
