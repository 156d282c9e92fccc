// Stand-in for NewbieGuide (com.github.huburt-Hu:NewbieGuide, JitPack, not served): Builder, the
// guide's label, pages, anchor and listeners; show() returns its controller (core.a_2).
package com.app.hubert.guide.core;

import android.app.Activity;
import android.view.View;

import com.app.hubert.guide.listener.OnGuideChangedListener;
import com.app.hubert.guide.listener.OnPageChangedListener;

import java.util.ArrayList;
import java.util.List;

public class Builder {
    final Activity activity;
    final List<com.app.hubert.guide.model.a_2> guidePages = new ArrayList<>();
    String label = "";
    boolean alwaysShow;
    View anchor;
    OnGuideChangedListener onGuideChangedListener;
    OnPageChangedListener onPageChangedListener;

    public Builder(Activity activity) {
        this.activity = activity;
    }

    public Builder setLabel(String label) {
        this.label = label;
        return this;
    }

    public Builder alwaysShow(boolean alwaysShow) {
        this.alwaysShow = alwaysShow;
        return this;
    }

    public Builder setAnchor(View anchor) {
        this.anchor = anchor;
        return this;
    }

    public Builder addGuidePage(com.app.hubert.guide.model.a_2 page) {
        guidePages.add(page);
        return this;
    }

    public Builder setOnGuideChangedListener(OnGuideChangedListener listener) {
        this.onGuideChangedListener = listener;
        return this;
    }

    public Builder setOnPageChangedListener(OnPageChangedListener listener) {
        this.onPageChangedListener = listener;
        return this;
    }

    /**
     * The library rejects an empty label with an exception; this stub shows the guide under the
     * empty label as well.
     */
    public a_2 show() {
        a_2 controller = new a_2(this);
        controller.show();
        return controller;
    }
}
