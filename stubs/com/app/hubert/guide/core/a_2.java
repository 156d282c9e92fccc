// Stand-in for NewbieGuide's Controller under its obfuscated name
// (com.app.hubert.guide.core.a_2): shows the builder's pages one after another over the anchor
// (the activity's content when none is set), posted to the anchor as the library does. A label
// already shown is not shown again unless alwaysShow is set (the count is kept in the
// "NewbieGuide" preferences). Field k is the page now showing; k() = remove.
package com.app.hubert.guide.core;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.ViewGroup;

public class a_2 {
    public GuideLayout k;
    private final Builder builder;
    private final ViewGroup anchor;
    private final SharedPreferences sp;
    private int current = -1;
    private boolean removed;

    a_2(Builder builder) {
        this.builder = builder;
        // The library wraps an anchor that is not a FrameLayout in a new FrameLayout. This stub
        // casts the anchor to ViewGroup, so an anchor that is a plain View throws
        // ClassCastException.
        this.anchor = builder.anchor != null ? (ViewGroup) builder.anchor : builder.activity.findViewById(android.R.id.content);
        this.sp = builder.activity.getSharedPreferences("NewbieGuide", Context.MODE_PRIVATE);
    }

    void show() {
        int shown = sp.getInt(builder.label, 0);
        if (!builder.alwaysShow && shown >= 1) {
            return;
        }
        anchor.post(() -> {
            if (builder.guidePages.isEmpty()) {
                return;
            }
            sp.edit().putInt(builder.label, shown + 1).apply();
            showPage(0);
            if (builder.onGuideChangedListener != null) {
                builder.onGuideChangedListener.onShowed(this);
            }
        });
    }

    void showPage(int position) {
        if (k != null) {
            anchor.removeView(k);
        }
        current = position;
        k = new GuideLayout(builder.activity, builder.guidePages.get(position), this);
        anchor.addView(k, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        k.inflate(anchor);
        if (builder.onPageChangedListener != null) {
            builder.onPageChangedListener.onPageChanged(position);
        }
    }

    void showNextOrRemove() {
        if (current < builder.guidePages.size() - 1) {
            showPage(current + 1);
        } else {
            k();
        }
    }

    public void k() {
        if (removed) {
            return;
        }
        removed = true;
        if (k != null) {
            anchor.removeView(k);
            k = null;
        }
        if (builder.onGuideChangedListener != null) {
            builder.onGuideChangedListener.onRemoved(this);
        }
    }
}
