// Stand-in for NewbieGuide (com.github.huburt-Hu:NewbieGuide, JitPack, not served): NewbieGuide,
// with(activity) starts a guide Builder.
package com.app.hubert.guide;

import android.app.Activity;

import com.app.hubert.guide.core.Builder;

public final class NewbieGuide {
    private NewbieGuide() {
    }

    public static Builder with(Activity activity) {
        return new Builder(activity);
    }
}
