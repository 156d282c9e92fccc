// Stand-in for the Cast framework's CastSeekBar (play-services-cast-framework, AAR, not served): a plain view.
package com.google.android.gms.cast.framework.media.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * Draws nothing in this stub, unlike the library's seek bar.
 */
public class CastSeekBar extends View {
    public CastSeekBar(Context context) {
        super(context);
    }

    public CastSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
