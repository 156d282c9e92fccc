// Stand-in for a Cast framework view controller (obfuscated z0_2; play-services-cast-framework, AAR, not served): binds
// the start-time text to the stream time. Plain: with no media session it shows nothing.
package com.google.android.gms.internal.cast;

import android.widget.TextView;

import uicontroller.UiController;

public class z0_2 {
    public final TextView view;
    public final UiController.TimeProvider timeProvider;

    public z0_2(TextView view, UiController.TimeProvider timeProvider) {
        this.view = view;
        this.timeProvider = timeProvider;
    }
}
