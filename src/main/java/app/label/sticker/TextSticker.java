/*
 * Models a text element on a label canvas: it keeps text, font style and size, and renders through
 * a LabelBubbleTextView whose paint it configures. Setters such as setText, applyFont,
 * setExtraWidth and changeWidth recompute width with updateWidth, then height with updateHeight
 * (which also pushes the split lines into the view), then call refresh. refresh rebuilds bounds2,
 * re-measures the view and notifies the listener. Width is textWidth times a pending factor scale4
 * plus scaled padding; commitScale or setZoom(1) folds scale4 into textWidth. Widths of
 * spreadsheet cells are remembered in excelMap under "row-col" keys.
 */
package app.label.sticker;

import common.CollectionUtils;
import app.support.ColorUtils;
import app.support.FileUtils;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.TextPaint;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.obvenex.core.widget.Remark;
import com.obvenex.sticker.R;
import com.obvenex.sticker.bean.FontBean;
import com.obvenex.sticker.bean.SerialNumberBean;
import com.obvenex.sticker.bean.StickerBean;
import com.obvenex.sticker.weight.LabelBubbleTextView;

import dev.utils.app.AppPathUtils;
import dev.utils.app.ResourceUtils;
import dev.utils.app.SizeUtils;

import compat.ResUtils;

import app.support.FontLoader;
import app.support.LogHelper;

import model.StringPair;

import bounds.BoundsUtils;
import text.TextLayoutUtils;

import org.greenrobot.eventbus.EventBus;

import java.util.HashMap;
import java.util.List;

public class TextSticker extends ShapeItem implements Cloneable {

    /**
     * Last result of countLines; updateHeight reuses it when called without recounting.
     */
    public int lineCount = 0;
    // 垂直内边距
    public int verticalPadding = SizeUtils.dipConvertPx(14.0F);
    // excel单元格键（行-列）
    public String cellKey = "";
    // cellKey对应宽度
    public HashMap<String, Integer> excelMap;
    // 拓展文本（不显示）
    public String extraText;
    public int extraFormatId;
    // 字体缓存防止重复读取
    public HashMap<String, Typeface> typefaceCache = new HashMap<>();
    /**
     * Text set by the caller; while empty, getText returns hintText instead.
     */
    public String text2 = "";

    // 边框范围
    public Rect bounds2;
    /**
     * Content width before scale4 and padding; getTextWidth multiplies it by scale4.
     */
    public int textWidth;
    /**
     * Total height from updateHeight, verticalPadding included.
     */
    public int height;
    public String hintText = "";
    // excel key
    public String excelKey;
    // excel标志
    public boolean excelFlag;

    public Drawable background; // 显示的drawable
    public final Context context;
    public LabelBubbleTextView textView; // 文本view
    public FontBean fontBean; //  字体样式
    public static final int MIN_FONT_SIZE = 10;
    public static final int MAX_FONT_SIZE = 120;
    // 序列号工具对象
    public SerialNumberBean serialNumber;
    // 默认字体
    public Typeface defaultTypeface;
    // 是否自动调整宽度
    public boolean autoWidth;
    // 预览时不显示提示文字
    public boolean clipped;
    /**
     * One-shot limit: setExtraWidth stores it minus 16 dip, and updateWidth uses it to fit the
     * hint and then sets it to 0.
     */
    public int extraWidth;
    // 缩放倍数
    public float scale4;
    /**
     * Horizontal padding added to the text width; getPaddingWidth multiplies it by scale4.
     */
    public static int PADDING_PX = SizeUtils.dipConvertPx(8.0F);

    public TextSticker(@NonNull Context context, int layerIndex, FontBean fontBean, String text, boolean autoWidth, boolean defaultBolt) {
        this.context = context;
        this.autoWidth = autoWidth;
        this.scale4 = 1.0f;
        // Must be set before applyFont, because applyFontUrl falls back to it when the URL has no
        // cached or loadable font.
        this.defaultTypeface = FontLoader.getTypeface(defaultBolt);
        this.layerIndex = layerIndex;
        // Falls back to the empty-sticker drawable when no background has been set.
        if (this.background == null) {
            this.background = ResUtils.getDrawable(context, R.drawable.shape_sticker_empty);
        }
        // applyFont ends in refresh, which creates bounds2; setBackground depends on that.
        applyFont(fontBean, true, true);
        setText(text);
    }

    @Remark(remark = "测量")
    public final void measure2() {
        try {
            // 重新measure
            int wSpec = View.MeasureSpec.makeMeasureSpec(getWidth2(), View.MeasureSpec.EXACTLY);
            int hSpec = View.MeasureSpec.makeMeasureSpec(getHeight(), View.MeasureSpec.EXACTLY);
            getTextView().measure(wSpec, hSpec);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void storeExcelCell() { // 存储Excel表格
        // Only fixed stickers record a width; the value is the full width including padding, which
        // setExcelCell later passes back to setWidth.
        if (fixed) {
            if (excelMap == null) {
                excelMap = new HashMap<>();
            }
            if (!TextUtils.isEmpty(cellKey)) {
                LogHelper.printAll("Excel存储", getWidth2(), cellKey);
                excelMap.put(cellKey, getWidth2());
            }
        }
    }

    @Remark(remark = "解析数据填充TextSticker")
    public void applyBean(StickerBean bean, float[] default_matrix) {
        // Width goes first because the line split done by updateHeight depends on it.
        setWidth(SizeUtils.dipConvertPx(bean.getWidth()));
        updateHeight(true); // 高度
        setExtraText(bean.getExtraText()); // 拓展文本
        setExtraFormatId(bean.getExtraFormatId()); // 拓展ID
        setExcelMap(bean.getExcelMap()); // Excel
        // 缩放-旋转-移动
        getMatrix().postScale(bean.getScale(), bean.getScale());
        // Rotates about the centre of the scaled box, then moves that centre onto
        // default_matrix[0], default_matrix[1]; width 100, height 40, scale 2 and target (500,
        // 300) rotate about (100, 40) and translate by (400, 260).
        getMatrix().postRotate(bean.getAngle(), (bean.getScale() * getWidth2()) / 2, bean.getScale() * getHeight() / 2);
        float x = default_matrix[0] - (bean.getScale() * getWidth2()) / 2;
        float y = default_matrix[1] - (bean.getScale() * getHeight()) / 2;
        getMatrix().postTranslate(x, y);
        measure2();
    }

    public void updateSerialNumber(int index) {
        if(serialNumber != null) {
            String startText = serialNumber.getStart();
            int increment = serialNumber.getIncrement();
            String prefix = serialNumber.getPrefix();
            String suffix = serialNumber.getSuffix();
            int length = startText.length();
            // The start must be a decimal integer, otherwise parseInt throws
            // NumberFormatException.
            int startNumber = Integer.parseInt(startText);
            int newNumber = startNumber + index * increment;
            // Zero-pads to the start's length: start "007", increment 2 and index 3 give 13,
            // formatted "013"; a value with more digits, such as 1000, keeps all of them.
            String newNumberText = String.format("%0" + length + "d", newNumber);
            String newSerialNumber = prefix + newNumberText + suffix;
            setText(newSerialNumber);
        }
    }

    @Remark(remark = "设置-自动调整宽度")
    public void setAutoWidth(boolean autoWidth) {
        this.autoWidth = autoWidth;
    }

    @Override
    public void setFixed(Boolean fixed) {
        this.fixed = fixed;
        // Fixed stickers show no hint; setText also checks fixed when choosing one.
        if(fixed) { // excel配置 不显示
            hintText = "";
        }
    }

    @Remark(remark = "设置-绘图")
    public TextSticker setBackground(@NonNull Drawable drawable) {
        this.background = drawable;
        // bounds2 must already exist; the constructor creates it through refresh.
        bounds2.set(0, 0, getWidth2(), getHeight());
        return this;
    }

    public String buildCellKey(int row, int col) { // 键构建
        // Only records the key for storeExcelCell; setExcelCell builds its own key from row and
        // col.
        this.cellKey = row + "-" + col;
        return cellKey;
    }

    @Remark(remark = "获取高度")
    @Override
    public int getHeight() {
        return this.height;
    }

    public void setExcelCell(int row, int col) { // 表格行列
        if (excelMap == null) {
            excelMap = new HashMap<>();
        }
        String key = row + "-" + col;
        Integer value = excelMap.get(key);
        LogHelper.printAll("Excel设置", value, key);
        // Folds scale4 into textWidth first so the saved or measured width is in unscaled units.
        commitScale();
        // A missing or non-positive entry makes the width be measured from the text and saved;
        // otherwise the saved width is reused, e.g. 300 with 24 px padding sets textWidth 276.
        if (value == null || value <= 0) { // 不存在对应宽度
            updateWidth(true);
            excelMap.put(row + "-" + col, getWidth2());
        } else { // 已经存在的宽度
            setWidth(value);
        }
        updateHeight(true);
        refresh();
    }

    public void setExcelMap(HashMap<String, Integer> excelMap) {
        this.excelMap = excelMap;
    }

    @Remark(remark = "设置extra-id")
    public void setExtraFormatId(int id) {
        this.extraFormatId = id;
    }

    @Remark(remark = "获取extra-text")
    public void setExtraText(String extraText) {
        this.extraText = extraText;
    }

    public void applyFont(FontBean fontBean, boolean updateWidth, boolean updateHeight) { // 应用字体属性
        this.fontBean = fontBean;
        Paint paint = getPaint2();
        paint.setFakeBoldText(fontBean.isBold());
        // Italic is simulated with a -0.25 horizontal skew, not an italic typeface.
        paint.setTextSkewX(fontBean.isItalic() ? -0.25f : 0f);
        paint.setUnderlineText(fontBean.isUnderline());
        // Underline and strike-through are set both on the paint and as flags on the view.
        getTextView().setDrawBottomLine(fontBean.isUnderline());
        paint.setStrikeThruText(fontBean.isStrike());
        getTextView().setDrawMiddleLine(fontBean.isStrike());
        getTextView().setTextAlignType(fontBean.getTextAlignType());
        // 竖排 字间距
        getTextView().setVerticalAndLetterSize(fontBean.isVertical(), getFontBean().getWordSpace());
        getTextView().setRowSpace(fontBean.getRowSpace());
        // Typeface and size must be on the paint before width and height are measured below.
        applyFontUrl(fontBean.getFontUrl());
        setFontSize(fontBean.getTextSize());
        if (updateWidth) {
            // Passing false lets updateWidth run only under its own conditions: auto width, a
            // pending extra width or layer 8.
            updateWidth(false); // 此处初始化设置-默认刷新宽度
        }
        updateHeight(updateHeight); // 更新高度
        // 刷新
        refresh();
    }

    @Override
    @Remark(remark = "设置-预览需要设置文本")
    public void setClippedT(Boolean clipped) {
        this.clipped = clipped;
    }

    @Remark(remark = "设置并刷新字体")
    public void setFontAndRefresh(Typeface typeface, String url) { // 设置字体并刷新
        // Stores the typeface only when the URL has no entry, so an already cached one wins;
        // applyFontUrl then takes it from the cache.
        if (typefaceCache.get(url) == null && typeface != null) {
            typefaceCache.put(url, typeface);
        }
        FontBean fontBean = getFontBean();
        fontBean.setFontUrl(url);
        applyFont(fontBean, true, true);
    }

    public void setExcelKey(String key) {
        this.excelKey = key;
    }

    public void setExcelFlag(boolean flag) {
        this.excelFlag = flag;
    }

    @Remark(remark = "设置-手动输入")
    public void setManualText(String manualText) {
        // With a key set, a non-excel sticker drops the key and takes the text; an excel-flagged
        // one posts a StringPair of text and key on EventBus and leaves its own text unchanged.
        if(!TextUtils.isEmpty(getExcelKey())) { // 已经设置了key
            if(!isExcelFlag()) { // 非excel标志

                setExcelKey(""); // 去除key
                setText(manualText);
            } else {
                // 发送事件
                EventBus.getDefault().post(new StringPair(manualText, getExcelKey()));
            }
        } else {
            setText(manualText);
        }
    }

    public void setExtraWidth(int extraWidth) {
        // Keeps the value minus 16 dip, so passing dipConvertPx(116) leaves about
        // dipConvertPx(100), used once by updateWidth.
        this.extraWidth = extraWidth - SizeUtils.dipConvertPx(16.0F);
        updateWidth(false);
        updateHeight(true);
        refresh();
    }
    public void setSerialNumber(SerialNumberBean serialNumber) {
        this.serialNumber = serialNumber;
    }

    @Remark(remark = "设置-文本")
    public void setText(@Nullable String text) {
        this.text2 = text;
        // The hint applies only on layer 0 while neither clipped nor fixed.
        if(layerIndex == 0 && !clipped && !fixed) {
             this.hintText = ResourceUtils.getString(R.string.txt_double_click); // 双击文本
        } else {
            this.hintText = "";
        }
        LogHelper.printAll("设置文本", text);
        // Width before height, since line breaking uses the new width.
        updateWidth(false);
        updateHeight(true);
        refresh();
    }

    @Remark(remark = "设置字体大小")
    public final void setFontSize(int size) {
        // Clamps to 10..120 dip by comparing pixel values; 5 becomes 10 and 150 becomes 120.
        if(isFontTooSmall(size)) {
            size = MIN_FONT_SIZE;
        }
        if(isFontTooLarge(size)) {
            size = MAX_FONT_SIZE;
        }
        Paint paint = getPaint2();
        paint.setTextSize(SizeUtils.dipConvertPx(size));
        paint.setStrokeWidth(TextLayoutUtils.getStrokeWidth(size));
    }

    @Remark(remark = "设置并刷新字体")
    public final void applyFontUrl(String url) {
        Typeface typeface = typefaceCache.get(url);
        Paint paint = getPaint2();
        // On a cache miss the default typeface is used unless TextLayoutUtils reports the URL
        // available, in which case the loaded font is cached; the default is not cached, so a
        // later available file still loads.
        if (typeface != null) {
            paint.setTypeface(typeface);
        } else { // 字体地址解析
            Typeface userTf = defaultTypeface;
            if (TextLayoutUtils.isFontAvailable(url)) {
                userTf = TextLayoutUtils.loadTypeface(url);
                typefaceCache.put(url, userTf);
            }
            paint.setTypeface(userTf);
        }
    }

    public void setWidth(int width) {
        LogHelper.printAll("设置宽度 = " + width);
        // Ignored while autoWidth is on; otherwise padding is subtracted so getWidth2 returns the
        // given width when scale4 is 1.
        if(!autoWidth)  {
            textWidth = width - getPaddingWidth();
        }
    }

    /**
     * 缩放测量宽度
     * Excel选择逻辑-动态快速
     * @param zoom zoom
     */
    @Remark(remark = "Excel-设置缩放宽度值-动态快速")
    public void setZoom(float zoom) {
        // Zero is ignored. Zoom 1 bakes the old factor into textWidth (200 at scale4 1.5 becomes
        // 300) before storing 1; any other zoom only replaces scale4, so widths scale on the fly.
        if (zoom != 0) {
            if(zoom == 1) {
                textWidth *= scale4;
                LogHelper.printAll("文本宽度", "设置1=" + textWidth, scale4);
            }
            this.scale4 = zoom;
        }
    }

    public boolean changeWidth(int delta, boolean store) {
        // A manual resize turns auto width off, so later text changes keep this width.
        autoWidth = false; // 重新调整
        commitScale();
        int newWidth1 = getWidth2() + delta;
        // Rejects widths below one "口" glyph plus padding and returns false with nothing changed.
        if(newWidth1 < minWidth()) {
            return false;
        }
        setWidth(getWidth2() + delta);
        LogHelper.printAll("更改宽度 = " + textWidth, delta);
        updateHeight(true);
        refresh();
        if(store) {
            storeExcelCell();
        }
        return true;
    }

    @Remark(remark = "字体是否超过最大范围")
    public boolean isFontTooLarge(int size) {
        return SizeUtils.dipConvertPx(size) > SizeUtils.dipConvertPx(MAX_FONT_SIZE);
    }

    @Remark(remark = "字体是否超过最小范围")
    public boolean isFontTooSmall(int size) {
        return SizeUtils.dipConvertPx(size) < SizeUtils.dipConvertPx(MIN_FONT_SIZE);
    }

    @Override
    public TextSticker clone() {
        TextSticker clone = (TextSticker) super.clone();
        // A new view brings a new paint, since getPaint2 reads it from the view; the font is
        // therefore applied again below.
        clone.createTextView();
        // 需要重新构造
        clone.bounds2 = new Rect(bounds2);
        clone.setText(text2);
        clone.setExtraText(extraText);
        FontBean fontBean = getFontBean().clone();
        // Passes the typeface cached under the local font path as the one for the font URL, then
        // applies the cloned FontBean.
        clone.setFontAndRefresh(typefaceCache.get(getLocalFontPath()), fontBean.getFontUrl());
        clone.applyFont(fontBean, true, true);
        // The cell-width map is the original's own map object, whereas the serial number below is
        // cloned.
        clone.setExcelMap(excelMap);
        clone.setExtraFormatId(extraFormatId);
        if(serialNumber != null) {
            clone.setSerialNumber(serialNumber.clone());
        } else {
            clone.setSerialNumber(null);
        }
        clone.setExcelKey(excelKey);
        clone.setExcelFlag(excelFlag);
        return clone;
    }

    public void createTextView() {
        this.textView = new LabelBubbleTextView(context, getFontBean().isVertical());
    }

    @Remark(remark = "获取文本")
    public String getText() {
        // While text2 is null or empty the hint is returned, so width, line splitting and drawing
        // all use the hint.
        if(TextUtils.isEmpty(text2)) {
            return hintText;
        }
        return text2;
    }

    public HashMap<String, Integer> getExcelMap() {
        return excelMap;
    }

    @Remark(remark = "获取extra-id")
    public int getExtraFormatId() {
        return extraFormatId;
    }

    @Remark(remark = "设置extra-text")
    public String getExtraText() {
        return extraText;
    }

    public final int getPaddingWidth() {
        // Truncated to int: 24 px at scale4 1.5 gives 36.
        return (int)(PADDING_PX * scale4);
    }

    public FontBean getFontBean() {
        if(fontBean == null) {
            fontBean = new FontBean();
        }
        return fontBean;
    }

    @Remark(remark = "样式-获取字体本地地址")
    public String getLocalFontPath() {
        FontBean fontBean = getFontBean();
        String fontUrl = fontBean.getFontUrl();
        // Null for an empty URL; otherwise the URL's file name under the app font directory.
        if(CollectionUtils.isEmpty(fontUrl)) {
            return null;
        }
        return AppPathUtils.getInstance().getFontDir() + "/" + FileUtils.getFileName(fontUrl);
    }

    public String getExcelKey() {
        return this.excelKey;
    }
    @Remark(remark = "绘制")
    @Override
    public void draw2(@NonNull final Canvas canvas) {
        final Matrix matrix = getMatrix();
        canvas.save();
        // The background is drawn under the sticker matrix without a clip; the canvas is restored
        // before the text pass.
        canvas.concat(matrix);
        // 是否设置了底层
        if (background != null) {
            background.setBounds(bounds2);
            background.draw(canvas);
        }
        canvas.restore();
        // applyClip runs before concat, so its clip is in canvas coordinates, while
        // clipRect(bounds2) is in sticker coordinates.
        canvas.save();
        // 是否需要进行裁剪
        applyClip(canvas);
        canvas.concat(matrix);
        canvas.clipRect(bounds2);
        // 设置字体颜色
        getTextView().setLabelTextColor(ColorUtils.isValidColor(color) ? android.graphics.Color.parseColor(color) : android.graphics.Color.BLACK);
        // The colour set just above falls back to black when color is not a valid colour string.
        getTextView().draw(canvas);
        canvas.restore();
    }

    public final int fitTextWidth(String text, int adjust) {
        // 提示文字超出时缩小字号
        Paint paint = getPaint2();
        // Shrinking applies only with a positive limit and only while the hint, not real text, is
        // measured.
        if(adjust > 0 && TextUtils.isEmpty(text2)
                && TextUtils.equals(text, hintText)) {
            float textSize0 = paint.getTextSize();
            int limitTextSize = SizeUtils.dipConvertPx(14.0F);
            // Each pass lowers the font by 1 dip through applyFont without width or height
            // updates, which keeps updateWidth from re-entering here; it stops once the hint fits
            // or the size reaches 14 dip.
            while(adjust < measureLineWidth(text) && paint.getTextSize() > limitTextSize) {
                int textSize = (SizeUtils.pxConvertDip(paint.getTextSize()) - 1);
                FontBean fontBean = getFontBean();
                fontBean.setTextSize(textSize);
                applyFont(fontBean, false, false);
            }
            // A changed size makes the limit itself the width; otherwise the measured hint width
            // is returned even when it exceeds the limit.
            if(paint.getTextSize() != textSize0) { // 变化则调整
                LogHelper.printAll("长度调整");
                return adjust;
            } else {
                LogHelper.printAll("保持不变原本长度");
                return measureLineWidth(text); // 大部分处理
            }
        } else {
            return measureLineWidth(text); // 大部分处理
        }
    }

    @Override
    @Remark(remark = "获取宽度")
    public int getWidth2() {
        return getTextWidth() + getPaddingWidth();
    }

    public final int countLines() {
        FontBean fontBean = getFontBean();
        // Splits at the scaled text width; the view gets the lines plus whether they are hint
        // text.
        List<String> lines = TextLayoutUtils.splitLines(getText(), getTextWidth(), getPaint2(),
                fontBean.getWordSpace(), fontBean.isVertical());
        getTextView().setLines(lines, TextUtils.isEmpty(text2));
        return lines.size(); // 可能存在0情况
    }

    @Remark(remark = "行宽")
    public final int measureLineWidth(String line) {
        return (int) getPaint2().measureText(line);
    }

    public final int minWidth() { // 最小宽度
        // One "口" glyph plus padding is the narrowest width changeWidth accepts.
        return (int) getPaint2().measureText("口") + getPaddingWidth();
    }

    @Remark(remark = "获取画笔")
    public final TextPaint getPaint2() {
        return getTextView().getPaint();
    }

    public final int getTextWidth() {
        return (int) (textWidth * scale4);
    }

    public SerialNumberBean getSerialNumber() {
        return serialNumber;
    }

    public String getRawText() {
        return text2;
    }

    @Remark(remark = "获取textview")
    public final LabelBubbleTextView getTextView() {
        if(textView == null) {
            createTextView();
        }
        return textView;
    }

    public boolean isExcelFlag() {
        return this.excelFlag;
    }

    /**
     * Bounds are rebuilt before measuring, and the listener is told last, once both are current.
     */
    public void refresh() {
        resetBounds(); // 边框范围
        measure2(); // 界面改变-测量
        if (listener != null) { // 通知界面改变的监听
            listener.onChanged();
        }
    }

    @Remark(remark = "重置边框范围")
    public void resetBounds() {
        // A new Rect each time, so a Rect copied from bounds2 earlier is not affected.
        this.bounds2 = new Rect(0, 0, getWidth2(), getHeight());
    }

    public final void updateHeight(boolean isCount) {
        FontBean fontBean = getFontBean();
        int lineHeight = TextLayoutUtils.getLineHeight(getPaint2(), fontBean.isVertical());
        int spaceHeight = 0;
        // With isCount false the previous lineCount is reused, so a width change shows only after
        // a recount.
        if (isCount) {
            lineCount = countLines();
        }
        // 背景视图高度
        if(lineCount >= 2) {
            spaceHeight = (lineCount - 1) * (int) BoundsUtils.getRowSpacing(fontBean.getRowSpace()); // 行间距补充部分
        }
        // E.g. line height 40, 3 lines and spacing 6 give 120 + 12 plus verticalPadding; zero
        // lines leave just the padding.
        this.height =  lineHeight * lineCount + spaceHeight + verticalPadding;
    }


    public final void commitScale() {
        // Truncates after scaling: 201 at 1.5 gives 301.5, stored as 301.
        this.textWidth = (int) (textWidth * scale4);
        LogHelper.printAll("文本宽度", "设置1=" + textWidth, scale4);
        // 刷新
        scale4 = 1.0f;
    }

    public final void updateWidth(boolean isDefaultHeight) {
        String text = getText();
        boolean vertical = getLayerIndex() == 6;
        boolean empty = TextUtils.isEmpty(text);
        boolean flag1 = vertical && empty; // 不更新
        boolean flag2 = getLayerIndex() == 8;
        // Runs with auto width, a pending extra width, a forced update or on layer 8; empty text
        // on layer 6 always skips it.
        if ((autoWidth || extraWidth != 0 || isDefaultHeight || flag2) && !flag1) {
            int width;
            FontBean fontBean = getFontBean();
            // The limit is read before extraWidth is zeroed on the next line, so it applies to
            // this call only.
            int maxWidth = fitTextWidth(text, extraWidth);
            extraWidth -= extraWidth;
            String[] strings = text.split("\n");
            width = 0;
            for (String string : strings) {
                // Vertical text: font height per character plus word spacing between characters;
                // horizontal: line width capped at maxWidth. The widest line wins, e.g. lines of
                // 120 and 90 px give 120.
                width = Math.max(width, fontBean.isVertical() ?
                        (int) (LabelBubbleTextView.getFontHeight(getPaint2()) * string.length() +
                        BoundsUtils.getWordSpacing(fontBean.getWordSpace()) * (string.length() - 1)) :
                        Math.min(maxWidth, measureLineWidth(string)));
            }
            // Only a changed width is stored; layer 6 adds 10 px and scale4 is reset to 1.
            if (width != this.textWidth) {
                this.textWidth = width;
                if(getLayerIndex() == 6) {
                    textWidth += 10;
                }
                scale4 = 1.0f;
                LogHelper.printAll("文本宽度", "设置2=" + getWidth2());
            }
        }
    }

    // Names the canvas (LabelView) uses for the members above.
    public String getSyncKey() { return getExcelKey(); }
    public boolean isAboveMaxTextSize(int size) { return isFontTooLarge(size); }
    public boolean isBelowMinTextSize(int size) { return isFontTooSmall(size); }
    public PointF getContentCenter() { return getTransformedCenter(); }
    public void setScaleRatio(float zoom) { setZoom(zoom); }
    public void refreshLayout() { refresh(); }
    /**
     * Only sets cellKey; the width is untouched until storeExcelCell or setExcelCell runs.
     */
    public void bindExcelCell(int row, int col) { buildCellKey(row, col); }
    public void updateExcelCell(int row, int col) { setExcelCell(row, col); }
}
