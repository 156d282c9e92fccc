/*
 * Parses a table from JSON into its declared row and column counts, its bounding box and a list of
 * cells. Each cell is built by TableCell.fromJSON in array order.
 */
package com.obvenex.app.label.recognition.element;

import android.util.Log;

import com.obvenex.app.label.recognition.callback.RecognitionElement;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TableElement extends RecognitionElement {
    public int rows; // 行数
    public int cols; // 列数
    /**
     * Cells are appended in JSON order. Nothing checks their count or positions against rows and
     * cols.
     */
    public List<TableCell> cells = new ArrayList<>(); // 单元格列表

    /**
     * 解析表格元素
     */
    public static TableElement fromJSON(JSONObject json) {
        TableElement element = new TableElement();

        try {
            element.rows = json.getInt("rows");
            element.cols = json.getInt("cols");
            element.bbox = parseBbox(json.getJSONArray("bbox"));

            // 解析单元格
            JSONArray cellsArray = json.getJSONArray("cells");
            // If an entry is not a JSON object, getJSONObject throws and the loop stops, keeping
            // the cells parsed so far.
            for (int i = 0; i < cellsArray.length(); i++) {
                JSONObject cellJson = cellsArray.getJSONObject(i);
                TableCell cell = TableCell.fromJSON(cellJson);
                element.cells.add(cell);
            }

        } catch (JSONException e) {
            // Any missing key is logged and the partly built table is returned. A missing cells
            // array leaves the list empty.
            Log.e("TableElement", "JSON解析失败: " + e.getMessage());
        }

        return element;
    }


}
