// Stand-in for libpag's PAGImageView (com.tencent.tav:libpag, native AAR, not served): an
// ImageView that shows its still image in place of the animation, keeps the composition it was
// given and whether play() was called.
package org.libpag;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class PAGImageView extends ImageView {

    private PAGComposition composition;
    private boolean playing;

    public PAGImageView(Context context) {
        super(context);
    }

    public PAGImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PAGImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /** A null composition stops the view. */
    public void setComposition(PAGComposition composition) {
        this.composition = composition;
        if (composition == null) playing = false;
        invalidate();
    }

    public PAGComposition getComposition() {
        return composition;
    }

    public void play() {
        playing = composition != null;
    }

    public void pause() {
        playing = false;
    }

    public boolean isPlaying() {
        return playing;
    }
}
