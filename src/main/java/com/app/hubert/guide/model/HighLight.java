/*
 * Describes one highlighted area: its bounds measured against a given view, a radius, corner
 * rounding, an outline shape from the nested enum, and optional per-highlight options.
 */
package com.app.hubert.guide.model;

import android.graphics.RectF;
import android.view.View;

import androidx.annotation.Nullable;

public interface HighLight {
    RectF getRectF(View targetView);

    float getRadius();

    @Nullable
    HighlightOptions getOptions();

    int getRound();

    Shape getShape();

    enum Shape {
        CIRCLE, RECTANGLE, OVAL, ROUND_RECTANGLE

    }
}
