// Stand-in for NewbieGuide's GuidePage under its obfuscated name
// (com.app.hubert.guide.model.a_2; the rest of the package is the tree's copy of the library's
// model): D() = newInstance, G = setEverywhereCancelable (a tap anywhere moves on; default true),
// E = setBackgroundColor (default 0xb2000000), I(layout, ids...) = setLayoutRes (the ids close the
// page), J = setOnLayoutInflatedListener, e/d(rect, shape, round[, relativeGuide]) = addHighLight.
package com.app.hubert.guide.model;

import android.graphics.RectF;

import com.app.hubert.guide.listener.OnLayoutInflatedListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class a_2 {
    public final List<HighLight> highLights = new ArrayList<>();
    public final Map<HighLight, K2.a_2> relativeGuides = new HashMap<>();
    public boolean everywhereCancelable = true;
    public int backgroundColor = 0xb2000000;
    public int layoutResId;
    public int[] clickToDismissIds = new int[0];
    public OnLayoutInflatedListener onLayoutInflatedListener;

    public static a_2 D() {
        return new a_2();
    }

    public a_2 G(boolean everywhereCancelable) {
        this.everywhereCancelable = everywhereCancelable;
        return this;
    }

    /**
     * In the library a background colour of 0 falls back to the default dim; this stub keeps 0 and
     * draws no dim.
     */
    public a_2 E(int backgroundColor) {
        this.backgroundColor = backgroundColor;
        return this;
    }

    public a_2 I(int resId, int... ids) {
        this.layoutResId = resId;
        this.clickToDismissIds = ids;
        return this;
    }

    public a_2 J(OnLayoutInflatedListener listener) {
        this.onLayoutInflatedListener = listener;
        return this;
    }

    public a_2 e(RectF rectF, HighLight.Shape shape, int round, K2.a_2 relativeGuide) {
        RectHighLight highLight = new RectHighLight(rectF, shape, round);
        highLights.add(highLight);
        if (relativeGuide != null) {
            relativeGuides.put(highLight, relativeGuide);
        }
        return this;
    }

    public a_2 d(RectF rectF, HighLight.Shape shape, int round) {
        return e(rectF, shape, round, null);
    }
}
