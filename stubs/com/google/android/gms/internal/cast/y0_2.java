// Stand-in for a Cast framework view controller (obfuscated y0_2; play-services-cast-framework, AAR, not served): binds
// the live indicator to the stream time. Plain: with no media session it shows nothing.
package com.google.android.gms.internal.cast;

import android.view.View;

import uicontroller.UiController;

public class y0_2 {
    public final View view;
    public final UiController.TimeProvider timeProvider;

    public y0_2(View view, UiController.TimeProvider timeProvider) {
        this.view = view;
        this.timeProvider = timeProvider;
    }
}
