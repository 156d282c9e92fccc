// Stand-in for NewbieGuide (JitPack, not served): OnLayoutInflatedListener, handed a guide page's
// inflated layout and the guide's controller.
package com.app.hubert.guide.listener;

import android.view.View;

import com.app.hubert.guide.core.a_2;

public interface OnLayoutInflatedListener {
    void onLayoutInflated(View view, a_2 controller);
}
