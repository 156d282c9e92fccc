/*
 * Parses one table cell from JSON: its row and column indices, its bounding box and an optional
 * nested text element.
 */
package com.obvenex.app.label.recognition.element;

import android.util.Log;

import com.obvenex.app.label.recognition.callback.RecognitionElement;

import org.json.JSONException;
import org.json.JSONObject;

public class TableCell extends RecognitionElement{
    public int row;
    public int col;
    /**
     * Starts as an empty TextElement, so getContent has an object to read even when the JSON has
     * no text; its content is then null.
     */
    public TextElement text = new TextElement();

    public static TableCell fromJSON(JSONObject json) {
        TableCell cell = new TableCell();

        try {
            cell.row = json.getInt("row");
            cell.col = json.getInt("col");
            cell.bbox = parseBbox(json.getJSONArray("bbox"));

            // 解析单元格内的文本元素
            if (json.has("text")) {
                // getJSONObject throws if text is not an object, which ends parsing with row, col
                // and bbox already set. Errors inside a valid text object are caught by
                // TextElement.fromJSON itself.
                cell.text = TextElement.fromJSON(json.getJSONObject("text"));
            }

        } catch (JSONException e) {
            Log.e("TableCell", "JSON解析失败: " + e.getMessage());
        }

        return cell;
    }

    /**
     * Returns null if the cell had no text or its text lacked content.
     */
    public String getContent() {
        return text.content;
    }
}
