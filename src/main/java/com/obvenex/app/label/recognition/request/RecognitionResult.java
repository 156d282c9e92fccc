/*
 * Holds the output of one label recognition: five lists of detected elements, the dewarped image
 * as a Bitmap and as a Base64 string, the source image size, timing data and a cache flag.
 * fromJSON builds an instance from a response string but fills only the element lists and the
 * Base64 string. The Bitmap, size, timing and cache fields keep their defaults until a caller
 * assigns them. The count getters feed getTotalElements, isValid and the text builders, which turn
 * the same state into a user message, a one-line summary, a summary with size, a timed message and
 * a debug report. All fields are public and mutable, and nothing here synchronises access.
 */
package com.obvenex.app.label.recognition.request;

import android.graphics.Bitmap;
import android.util.Log;

import com.obvenex.app.label.recognition.bean.StepTime;
import com.obvenex.app.label.recognition.element.BarElement;
import com.obvenex.app.label.recognition.element.LineElement;
import com.obvenex.app.label.recognition.element.PictureElement;
import com.obvenex.app.label.recognition.element.TableElement;
import com.obvenex.app.label.recognition.element.TextElement;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 识别结果
 */
public class RecognitionResult {
    // 基础识别元素列表
    public List<TextElement> texts = new ArrayList<>();
    /**
     * Each list starts empty rather than null, so the counts and loops below work even when a key
     * is absent from the JSON; fromJSON appends items in the array's order.
     */
    public List<BarElement> bars = new ArrayList<>();
    public List<PictureElement> pictures = new ArrayList<>();
    public List<TableElement> tables = new ArrayList<>();
    public List<LineElement> lines = new ArrayList<>();
    
    public Bitmap dewarpedImage;        // 矫正后的图片
    public String image_dewarped = "";     // Base64编码的矫正图片
    public int imageWidth = 0;          // 原始图片宽度
    public int imageHeight = 0;         // 原始图片高度
    
    // 耗时相关字段
    public double totalTime = 0;                        // 总耗时（秒）
    public List<StepTime> stepTimes = new ArrayList<>();  // 各步骤耗时列表
    
    // 缓存相关字段
    public boolean isFromCache = false;  // 标记结果是否来自缓存
    
    /**
     * 从JSON字符串解析识别结果
     */
    public static RecognitionResult fromJSON(String jsonString) {
        // Any JSONException thrown in this block, such as a malformed string, a key holding the
        // wrong type, or an array item that is not an object, discards the partly built result, so
        // callers get null rather than a partial object and must check for it.
        try {
            JSONObject json = new JSONObject(jsonString);
            RecognitionResult result = new RecognitionResult();
            
            // 解析各种元素列表
            if (json.has("texts")) {
                JSONArray textsArray = json.getJSONArray("texts");
                for (int i = 0; i < textsArray.length(); i++) {
                    JSONObject textJson = textsArray.getJSONObject(i);
                    TextElement element = TextElement.fromJSON(textJson);
                    result.texts.add(element);
                }
            }
            
            if (json.has("bars")) {
                JSONArray barsArray = json.getJSONArray("bars");
                for (int i = 0; i < barsArray.length(); i++) {
                    JSONObject barJson = barsArray.getJSONObject(i);
                    BarElement element = BarElement.fromJSON(barJson);
                    result.bars.add(element);
                }
            }
            
            if (json.has("pictures")) {
                JSONArray picturesArray = json.getJSONArray("pictures");
                for (int i = 0; i < picturesArray.length(); i++) {
                    JSONObject pictureJson = picturesArray.getJSONObject(i);
                    PictureElement element = PictureElement.fromJSON(pictureJson);
                    result.pictures.add(element);
                }
            }
            
            if (json.has("tables")) {
                JSONArray tablesArray = json.getJSONArray("tables");
                for (int i = 0; i < tablesArray.length(); i++) {
                    JSONObject tableJson = tablesArray.getJSONObject(i);
                    TableElement element = TableElement.fromJSON(tableJson);
                    result.tables.add(element);
                }
            }
            
            // 解析线条元素
            if (json.has("lines")) {
                JSONArray linesArray = json.getJSONArray("lines");
                for (int i = 0; i < linesArray.length(); i++) {
                    JSONObject lineJson = linesArray.getJSONObject(i);
                    LineElement element = LineElement.fromJSON(lineJson);
                    result.lines.add(element);
                }
            }
            
            // Only the Base64 string is read here and dewarpedImage is never decoded, so a caller
            // that needs the Bitmap must set it itself.
            if (json.has("image_dewarped")) {
                result.image_dewarped = json.getString("image_dewarped");
            }
            
            // imageWidth, imageHeight, totalTime, stepTimes and isFromCache are not read from the
            // JSON and stay at their defaults of 0, an empty list and false.
            return result;
        } catch (JSONException e) {
            Log.e("RecognitionResult", "JSON解析失败: " + e.getMessage());
            return null;
        }
    }
    
    /**
     * 获取元素总数
     */
    public int getTotalElements() {
        // Sum of the five list sizes; for example 3 texts, 1 bar and 2 lines give 6.
        return getTextCount() + getBarCount() + getPictureCount() + getTableCount() + getLineCount();
    }
    
    /**
     * 检查识别结果是否有效
     */
    public boolean isValid() {
        // True exactly when getTotalElements() is above zero, since a list size is never negative;
        // the image, timing and size fields play no part.
        return !texts.isEmpty() || !bars.isEmpty() || !pictures.isEmpty() || !tables.isEmpty() || !lines.isEmpty();
    }
    
    /**
     * 获取文本元素数量
     */
    public int getTextCount() {
        return texts.size();
    }
    
    /**
     * 获取条码元素数量
     */
    public int getBarCount() {
        return bars.size();
    }
    
    /**
     * 获取图片元素数量
     */
    public int getPictureCount() {
        return pictures.size();
    }
    
    /**
     * 获取表格元素数量
     */
    public int getTableCount() {
        return tables.size();
    }
    
    /**
     * 获取线条元素数量
     */
    public int getLineCount() {
        return lines.size();
    }
    
    /**
     * 是否有矫正图片
     */
    public boolean hasDewarpedImage() {
        // Tests the Base64 string, not the Bitmap, so it can be true while dewarpedImage is null;
        // it relies on image_dewarped never being set to null, which would throw here.
        return !image_dewarped.isEmpty();
    }
    
    /**
     * 获取显示文本
     */
    public String getDisplayText() {
        StringBuilder sb = new StringBuilder();
        // For 2 texts and 1 bar the header reads 检测到 3 个元素, followed by the texts numbered 1 and 2
        // and the bar numbered 1; picture, table and line groups show only their counts.
        sb.append("识别成功！\n检测到 ").append(getTotalElements()).append(" 个元素\n");
        
        if (getTextCount() > 0) {
            sb.append("文本元素: ").append(getTextCount()).append(" 个\n");
            for (int i = 0; i < texts.size(); i++) {
                // A null content is appended by StringBuilder as the text null rather than
                // throwing.
                sb.append("  ").append(i + 1).append(". ").append(texts.get(i).content).append("\n");
            }
        }
        
        if (getBarCount() > 0) {
            sb.append("条形码元素: ").append(getBarCount()).append(" 个\n");
            for (int i = 0; i < bars.size(); i++) {
                sb.append("  ").append(i + 1).append(". ").append(bars.get(i).content).append("\n");
            }
        }
        
        if (getPictureCount() > 0) {
            sb.append("图片元素: ").append(getPictureCount()).append(" 个\n");
        }
        
        if (getTableCount() > 0) {
            sb.append("表格元素: ").append(getTableCount()).append(" 个\n");
        }
        
        if (getLineCount() > 0) {
            sb.append("线条元素: ").append(getLineCount()).append(" 个\n");
        }
        
        return sb.toString();
    }
    
    /**
     * 获取简要信息
     */
    public String getSummaryText() {
        // Only non-empty groups are listed, and they are joined with single spaces, so 2 texts and
        // 1 line give 文本: 2 线条: 1.
        List<String> elements = new ArrayList<>();
        if (getTextCount() > 0) elements.add("文本: " + getTextCount());
        if (getBarCount() > 0) elements.add("条码: " + getBarCount());
        if (getPictureCount() > 0) elements.add("图片: " + getPictureCount());
        if (getTableCount() > 0) elements.add("表格: " + getTableCount());
        if (getLineCount() > 0) elements.add("线条: " + getLineCount());
        
        if (elements.isEmpty()) {
            // This sentinel is compared literally in getSummaryWithSizeText, so both places must
            // change together.
            return "无识别内容";
        }
        
        return String.join(" ", elements);
    }
    
    /**
     * 获取显示文本（包含耗时信息）
     */
    public String getDisplayTextWithTimeInfo() {
        StringBuilder sb = new StringBuilder();
        sb.append(getDisplayText());
        
        // The timing block appears only when totalTime is positive, so step times stay hidden
        // while the total is 0, even if stepTimes has entries.
        if (totalTime > 0) {
            sb.append("\n耗时信息:\n");
            // String.format uses the default locale, so 1.234 prints as 1.23, or as 1,23 in
            // locales with a decimal comma.
            sb.append("总耗时: ").append(String.format("%.2f", totalTime)).append("秒\n");
            for (StepTime step : stepTimes) {
                sb.append(step.name).append(": ").append(String.format("%.2f", step.time)).append("秒\n");
            }
        }
        
        return sb.toString();
    }
    
    /**
     * 获取摘要和尺寸信息
     */
    public String getSummaryWithSizeText() {
        StringBuilder sb = new StringBuilder();
        sb.append("检测到 ").append(getTotalElements()).append(" 个元素");
        
        String summary = getSummaryText();
        // When nothing was found the summary line is skipped, leaving just 检测到 0 个元素.
        if (!summary.equals("无识别内容")) {
            sb.append("\n").append(summary);
        }
        
        // 如果有图片尺寸信息，也显示
        if (imageWidth > 0 && imageHeight > 0) {
            sb.append("\n尺寸: ").append(imageWidth).append("×").append(imageHeight);
        }
        
        return sb.toString();
    }
    
    /**
     * 获取调试用的详细文本
     */
    public String getDebugText() {
        StringBuilder sb = new StringBuilder();
        
        sb.append("=== 智能识别结果 ===\n\n");
        
        // 添加图片信息
        sb.append("📷 图片信息:\n");
        // With a Bitmap present its own size is reported; otherwise the stored original size is
        // shown, which is 0 × 0 when it was never set.
        if (dewarpedImage != null) {
            sb.append("矫正图片尺寸: ").append(dewarpedImage.getWidth()).append(" × ").append(dewarpedImage.getHeight()).append("\n");
            // The cast comes before the division so the result is floating point; 800 by 600 gives
            // 1.33 rather than the integer 1.
            float ratio = (float) dewarpedImage.getWidth() / dewarpedImage.getHeight();
            sb.append("矫正图片比例: ").append(String.format("%.2f", ratio)).append("\n");
            sb.append("Base64数据长度: ").append(image_dewarped.length()).append(" 字符\n");
        } else {
            sb.append("使用原图尺寸: ").append(imageWidth).append(" × ").append(imageHeight).append("\n");
        }
        
        sb.append("\n📄 JSON解析信息:\n");
        sb.append("解析状态: ✅ 成功\n");
        sb.append("文本元素: ").append(getTextCount()).append(" 个\n");
        sb.append("条形码元素: ").append(getBarCount()).append(" 个\n");
        sb.append("图片元素: ").append(getPictureCount()).append(" 个\n");
        sb.append("表格元素: ").append(getTableCount()).append(" 个\n");
        sb.append("线条元素: ").append(getLineCount()).append(" 个\n");
        
        sb.append("\n🔍 识别结果详情:\n");
        
        // Only texts and bars get per-element detail here; pictures, tables and lines appear only
        // as the counts above.
        if (!texts.isEmpty()) {
            sb.append("文本元素:\n");
            for (int i = 0; i < texts.size(); i++) {
                TextElement text = texts.get(i);
                sb.append("  ").append(i + 1).append(". 内容: \"").append(text.content).append("\"\n");
                sb.append("     位置: [").append(bboxToString(text.bbox)).append("]\n");
                // fontSize is printed only when positive and with one decimal, so 12 shows as
                // 12.0.
                if (text.fontSize > 0) {
                    sb.append("     字体大小: ").append(String.format("%.1f", text.fontSize)).append("\n");
                }
            }
        }
        
        if (!bars.isEmpty()) {
            sb.append("条形码元素:\n");
            for (int i = 0; i < bars.size(); i++) {
                BarElement bar = bars.get(i);
                sb.append("  ").append(i + 1).append(". 内容: \"").append(bar.content).append("\"\n");
                sb.append("     类型: ").append(bar.type).append("\n");
                sb.append("     位置: [").append(bboxToString(bar.bbox)).append("]\n");
            }
        }
        
        // 添加耗时信息
        if (totalTime > 0) {
            sb.append("\n⏱️ 耗时信息:\n");
            sb.append("总耗时: ").append(String.format("%.2f", totalTime)).append("秒\n");
            for (StepTime step : stepTimes) {
                sb.append(step.name).append(": ").append(String.format("%.2f", step.time)).append("秒\n");
            }
        }
        
        // 添加缓存信息
        sb.append("\n💾 缓存信息:\n");
        // Reports isFromCache as the caller set it, since fromJSON always leaves it false.
        sb.append("来源: ").append(isFromCache ? "缓存 ✅" : "网络请求 ✅").append("\n");
        
        return sb.toString();
    }
    
    /**
     * 将bbox数组转换为字符串
     */
    private String bboxToString(int[] bbox) {
        // A null bbox yields an empty string, as does an empty array; {10, 20, 30, 40} becomes 10,
        // 20, 30, 40 without brackets, which the callers add around it.
        if (bbox == null) return "";
        
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < bbox.length; i++) {
            if (i > 0) sb.append(", ");
            sb.append(bbox[i]);
        }
        return sb.toString();
    }
}
