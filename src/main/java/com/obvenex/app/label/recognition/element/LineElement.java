/*
 * Builds a line element that carries only a bounding box parsed from JSON.
 */
package com.obvenex.app.label.recognition.element;

import android.util.Log;

import com.obvenex.app.label.recognition.callback.RecognitionElement;

import org.json.JSONException;
import org.json.JSONObject;

public class LineElement extends RecognitionElement {
    public static LineElement fromJSON(JSONObject json) {
        LineElement element = new LineElement();
        try {
            element.bbox = parseBbox(json.getJSONArray("bbox"));
            return element;
        } catch (JSONException e) {
            // A missing or non-array bbox is only logged, and the element comes back with a null
            // bbox, so getFrame returns an empty Rect.
            Log.e("LineElement", "JSON解析失败: " + e.getMessage());
        }
        return element;
    }

}
