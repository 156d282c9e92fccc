// Stand-in for a Cast framework view controller (obfuscated A0_2; play-services-cast-framework, AAR, not served): binds
// the seek bar tooltip to the stream time. Plain: with no media session it shows nothing.
package com.google.android.gms.internal.cast;

import android.widget.RelativeLayout;

import com.google.android.gms.cast.framework.media.widget.CastSeekBar;

import uicontroller.UiController;

public class A0_2 {
    public final RelativeLayout container;
    public final UiController.TimeProvider timeProvider;

    public A0_2(RelativeLayout container, CastSeekBar seekBar, UiController.TimeProvider timeProvider) {
        this.container = container;
        this.timeProvider = timeProvider;
    }
}
