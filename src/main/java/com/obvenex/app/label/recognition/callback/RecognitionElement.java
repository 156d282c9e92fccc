/*
 * Base for parsed recognition elements: holds a bounding box read from a JSON array and exposes it
 * as an Android Rect.
 */
package com.obvenex.app.label.recognition.callback;

import android.graphics.Rect;

import org.json.JSONArray;
import org.json.JSONException;

public abstract class RecognitionElement {
    public int[] bbox; // 边界框坐标 [left, top, right, bottom]

    public static int[] parseBbox(JSONArray bboxArray) throws JSONException {
        int[] bbox = new int[4];
        // Copies at most four ints, and extra entries are ignored. A shorter array leaves the
        // remaining slots at 0, so [5,6] gives [5,6,0,0].
        for (int i = 0; i < 4 && i < bboxArray.length(); i++) {
            bbox[i] = bboxArray.getInt(i);
        }
        return bbox;
    }
    public int[] getBbox() { return bbox; }

    public Rect getFrame() {
        if (bbox != null && bbox.length >= 4) {
            return new Rect(bbox[0], bbox[1], bbox[2], bbox[3]);
        }
        // A bbox that was never set, or one shorter than four, gives an empty Rect instead of
        // failing.
        return new Rect();
    }
}
