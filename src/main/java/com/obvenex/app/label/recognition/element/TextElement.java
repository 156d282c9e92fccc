/*
 * Parses a text element's content string and bounding box from JSON.
 */
package com.obvenex.app.label.recognition.element;

import android.util.Log;

import com.obvenex.app.label.recognition.callback.RecognitionElement;

import org.json.JSONException;
import org.json.JSONObject;

public class TextElement extends RecognitionElement{
    public String content; // 文字内容
    /**
     * fromJSON never reads fontSize, so it stays 0.
     */
    public float fontSize; // 字号

    public static TextElement fromJSON(JSONObject json) {
        TextElement element = new TextElement();

        try {
            element.content = json.getString("content");
            element.bbox = parseBbox(json.getJSONArray("bbox"));
        } catch (JSONException e) {
            // A missing content key stops parsing before bbox is read, so content and bbox both
            // stay null.
            Log.e("TextElement", "JSON解析失败: " + e.getMessage());
        }

        return element;
    }
}
