// Stand-in for NewbieGuide (com.github.huburt-Hu:NewbieGuide, JitPack, not served):
// OnGuideChangedListener, told when a guide shows and when it is removed.
package com.app.hubert.guide.listener;

import com.app.hubert.guide.core.a_2;

public interface OnGuideChangedListener {
    void onShowed(a_2 controller);

    void onRemoved(a_2 controller);
}
