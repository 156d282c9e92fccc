/*
 * Parses a barcode element from JSON into its text content, an optional image string, a type name
 * and a bounding box.
 */
package com.obvenex.app.label.recognition.element;

import android.util.Log;

import com.obvenex.app.label.recognition.callback.RecognitionElement;

import org.json.JSONException;
import org.json.JSONObject;

public class BarElement extends RecognitionElement{
    /**
     * Lists barcode formats. fromJSON stores type as the raw string and never maps it to this
     * enum.
     */
    public enum BarType{
        QRCODE,
        EAN13,
        EAN8,
        UPCA,
        UPCE,
        CODE39,
        CODE93,
        CODE128,
        ITF,
        CODABAR,
        PDF417,
        DATA_MATRIX,
        AZTEC;

    }

    public String content; // 文字
    public String image;
    public String type;

    public static BarElement fromJSON(JSONObject json) {
        BarElement element = new BarElement();
        try {
            element.content = json.getString("content");
            // image falls back to an empty string when the key is absent, while content and type
            // are required.
            element.image = json.optString("image","");
            element.type = json.getString("type");
            element.bbox = parseBbox(json.getJSONArray("bbox"));
        } catch (JSONException e) {
            // Only logs and still returns the partly filled element: fields read before the
            // failing key keep their values, and later ones stay null.
            Log.e("BarElement", "JSON解析失败: " + e.getMessage());
        }
        return element;
    }
}
