/*
 * Parses a picture element from JSON. It keeps the Base64 image text and, when that text is
 * non-empty, decodes it into a Bitmap.
 */
package com.obvenex.app.label.recognition.element;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Base64;
import android.util.Log;

import com.obvenex.app.label.recognition.callback.RecognitionElement;

import org.json.JSONException;
import org.json.JSONObject;

public class PictureElement extends RecognitionElement {
    public String image; // Base64
    public Bitmap dewarpedImage; // Decoded图像

    /**
     * 解析图片元素
     */
    public static PictureElement fromJSON(JSONObject json) {
        PictureElement element = new PictureElement();
        try {
            element.image = json.getString("image");
            element.bbox = parseBbox(json.getJSONArray("bbox"));

            // An empty string skips decoding and leaves dewarpedImage null. decodeByteArray also
            // returns null for bytes that are not an image, and malformed Base64 throws
            // IllegalArgumentException, which the JSONException handler does not catch.
            if (!element.image.isEmpty()) {
                byte[] imageBytes = Base64.decode(element.image, Base64.DEFAULT);
                element.dewarpedImage = BitmapFactory.decodeByteArray(imageBytes, 0, imageBytes.length);
            }
        } catch (JSONException e) {
            // image is read before bbox, so a missing bbox leaves image set but undecoded.
            Log.e("PictureElement", "JSON解析失败: " + e.getMessage());
        }

        return element;
    }
}
