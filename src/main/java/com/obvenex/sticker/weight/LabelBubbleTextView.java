/*
 * Paints a list of text lines itself instead of using the TextView's own layout, either
 * horizontally line by line or vertically by drawing each character on a canvas turned -90
 * degrees. onDraw first measures a character's height and width from the paint, and both drawing
 * paths depend on those values. setLines supplies the text and the gray flag; setRowSpace and
 * setVerticalAndLetterSize turn user sizes into pixel spacing through BoundsUtils. textAlignType
 * takes the AlignType constants and picks the offset in getLineOffset and getAlignOffset.
 * onMeasure sizes the view from padding unless the parent gives an exact size.
 */
package com.obvenex.sticker.weight;

import bounds.BoundsUtils;

import common.CollectionUtils;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.TextPaint;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.obvenex.core.R;

import dev.utils.app.SizeUtils;

import app.support.ColorUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * detail: TextView text -.
 */
public class LabelBubbleTextView extends AppCompatTextView {

    // 示例文本
    public final static String sampleText = "口";
    // 最大长度
    public int maxLength = 5;
    // 是否是垂直
    public boolean vertical = false;
    // 居中
    public boolean centered = true;
    // 对齐类型
    public int textAlignType = 0;
    // 文本集合
    public List<String> lines = new ArrayList<String>();
    // 灰色设置
    public boolean grayed = false;
    // Character width
    public float charWidth;
    // Character height
    public float charHeight;
    // Auxiliary line
    public boolean drawBottomLine;
    public boolean drawMiddleLine;
    // antiAlias
    public boolean antiAlias = true;
    // Label text color
    public int labelTextColor = ColorUtils.getColor(R.color.black);
    /**
     * Used instead of labelTextColor while setLines was last called with gray true.
     */
    public int grayTextColor = ColorUtils.getColor(R.color.color_999999);
    // Row spacing
    public float rowSpace;
    /**
     * Pixel spacing derived in setRowSpace; the draw code reads only this, not rowSpace.
     */
    public float rowSpacingPx;

    public float letterSize;
    /**
     * Derived from letterSize; drawVerticalLine adds it once per character index.
     */
    public float letterSpacing;

    public LabelBubbleTextView(Context context, boolean vertical) {
        // Delegates with no attributes and a -1 style, then sets the orientation afterwards.
        this(context, null, -1);
        this.vertical = vertical;
    }

    public LabelBubbleTextView(Context context, AttributeSet attrs) {
        this(context, attrs, -1);
    }

    public LabelBubbleTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        if (attrs != null) {
            TypedArray typedArray = null;
            try {
                typedArray = context.obtainStyledAttributes(attrs, R.styleable.LabelBubbleTextView);
            } catch (Throwable e) {
                throw e;
            } finally {
                if (CollectionUtils.isNotNull(typedArray)) {
                    typedArray.recycle();
                }
            }
        }
        init();
    }

    private void init() {
    }


    private int getTextColor() {
        // Gray takes precedence over the label color.
        if (grayed)
            return grayTextColor;
        return  labelTextColor;
    }

    /**
     * 判断是否为ASCII范围—英文
     * @param c
     * @return
     */
    public final boolean isAscii(char c) {
        // Characters below 128 count as ASCII; drawVerticalLine shifts them by a quarter of
        // charWidth.
        return c < 128;
    }

    /**
     * 设置文本
     * @param lines 行集合
     */
    public void setLines(List<String> lines,boolean gray) {
        if (gray){
            this.grayed = true;
            // The list is stored by reference, so later changes to it show up on the next draw.
            this.lines = lines;
        }else{
            this.grayed = false;
            this.lines = lines;
        }
    }

    public void setVerticalAndLetterSize(boolean isVertical ,float letterSize) {
        vertical = isVertical;
        this.letterSize = letterSize;
        this.letterSpacing = BoundsUtils.toLetterSpacing(letterSize);
        // Vertical mode sets the TextView letter spacing to 0 because vertical drawing adds its
        // own letterSpacing per character; horizontal mode uses scaleToSpacing.
        this.setLetterSpacing(isVertical? 0 : scaleToSpacing(letterSize));
    }

    public  float getCharHeight() {
        return charHeight;
    }

    /**
     * scale 转 spacing
     * @param scale ..
     * @return      ..
     */
    public final float scaleToSpacing(float scale) {
        // Divides the scale by the text size in dp, then halves it: scale 4 with a text size of 20
        // dp gives 4 / 20 / 2 = 0.1.
        return scale / SizeUtils.pxConvertDipf(this.getTextSize()) / 2;
    }

    public final float getAlignOffset(int len,float currCharHeight){
        float offsetY;
        // Uses the measured width because vertical lines run across the rotated canvas. Width 200,
        // letterSpacing 2 and 5 characters give 190; with charHeight 30 the leftover is 40, so
        // centre gives 20, right gives 40 and left gives 0.
        float canvasHeight = this.getMeasuredWidth() - (int)(letterSpacing*len);
        switch(textAlignType){
            case AlignType.ALIGN_CENTER:
                offsetY = (canvasHeight - len*(currCharHeight)) / 2;
                break;
            case AlignType.ALIGN_RIGHT:
                offsetY = (canvasHeight - len*(currCharHeight));
                break;
            default:
                offsetY = 0.0f;
                break;
        }
        return  offsetY;
    }

    /**
     * Get number of lines
     * @return
     */
    @Override
    public int getLineCount() {
        // Counts the custom lines list, not the TextView layout; both centring steps rely on this.
        return lines.size();
    }

    public float getRowSpace() {
        return rowSpace;
    }

    public int getTextAlignType() {
        return textAlignType;
    }

    /**
     * view绘制
     * @param canvas
     */
    @Override
    @TargetApi(16)
    public void onDraw(Canvas canvas) {
        Paint paint = this.getPaint();
        paint.setColor(this.getTextColor());
        // Recomputed on every draw before delegating, since both draw paths read charHeight and
        // charWidth.
        charHeight = getFontHeight(paint);
        charWidth = paint.measureText(sampleText);
        if (vertical) {
            drawVertical(canvas);
        } else {
            drawHorizontal(canvas);
        }
    }

    @SuppressLint("DrawAllocation")
    @Override
    @TargetApi(16)
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // After the default measurement the size is replaced: UNSPECIFIED gives only the padding,
        // AT_MOST the smaller of padding and limit, and EXACTLY the given size. With padding 8 + 8
        // and AT_MOST 300 the result is 16.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // 处理宽高测量
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);
        int measureWidth = getPaddingLeft() + getPaddingRight();
        int measureHeight = getPaddingTop() + getPaddingBottom();
        if (heightMode == MeasureSpec.EXACTLY) {
            measureHeight = heightSize;
        } else if (heightMode == MeasureSpec.AT_MOST) {
            measureHeight = Math.min(measureHeight, heightSize);
        }
        if (widthMode == MeasureSpec.EXACTLY) {
            measureWidth = widthSize;
        } else if (widthMode == MeasureSpec.AT_MOST) {
            measureWidth = Math.min(measureWidth, widthSize);
        }
        setMeasuredDimension(measureWidth, measureHeight);
    }


    public final float drawLine(Canvas canvas, TextPaint paint, float y, int width, String line) {
        // Returns y unchanged so the caller adds the row advance itself.
        canvas.drawText(line, getLineOffset(width, line, paint), y, paint);
        return y;
    }

    public final void drawHorizontal(Canvas canvas) {
        TextPaint paint = getPaint();
        paint.setColor(this.getTextColor());
        // 抗锯齿
        paint.setAntiAlias(antiAlias);
        // 是否使用位图过滤
        paint.setFilterBitmap(false);
        paint.setDither(false);

        Paint.FontMetricsInt fontMetrics = paint.getFontMetricsInt();
        // charHeight/2 moves to the middle of the first row, and (bottom - top)/2 - bottom shifts
        // from that middle to the baseline: top -40 and bottom 10 give 25 - 10 = 15.
        float offsetY = getPaddingTop() + charHeight / 2 + ((fontMetrics.bottom - fontMetrics.top) / 2 - fontMetrics.bottom);
        // 居中
        if (centered) {
            int lineCount = this.getLineCount();
            // Leftover height is split evenly: height 200, two lines of 50 and spacing 10 leave
            // 90, so each line moves down 45.
            float emptyH = this.getMeasuredHeight() - lineCount * charHeight - (lineCount - 1) * rowSpacingPx;
            offsetY += emptyH / 2f;
        }
        int width = this.getMeasuredWidth();
        for (String line : lines) {
            // Each line advances by one character height plus the pixel row spacing.
            offsetY = drawLine(canvas, paint, offsetY, width, line) + charHeight + rowSpacingPx;
        }
    }

    public final void drawVertical(Canvas canvas) {
        float offsetY = getPaddingTop();
        Paint paint = this.getPaint();
        paint.setAntiAlias(antiAlias);
        paint.setFilterBitmap(false);
        paint.setDither(false);
        paint.setColor(this.getTextColor());
        for (String line : lines) {

            // Each vertical line takes a column one charWidth plus the row spacing wide, because
            // drawVerticalLine returns offsetY unchanged.
            offsetY = drawVerticalLine(canvas, paint, line, offsetY) + (charWidth + rowSpacingPx);
        }
    }

    public final float getLineOffset(int width, String line, Paint paint) {
        float offset;
        switch (textAlignType) {
            case AlignType.ALIGN_CENTER:
                // Width 200 and a 120 px line give 40 when centred and 80 when right-aligned; left
                // and unknown types give 0.
                offset = ((float) width - paint.measureText(line)) / 2f;
                break;
            case AlignType.ALIGN_LEFT:
                offset = 0.0f;
                break;
            case AlignType.ALIGN_RIGHT:
                offset = (float) width - paint.measureText(line);
                break;
            default:
                offset = 0.0f;
                break;
        }
        return offset;
    }

    public final float drawVerticalLine(Canvas canvas, Paint paint, String line, float offsetY) {
        Paint.FontMetricsInt fontMetrics = paint.getFontMetricsInt();
        char[] charArray = line.toCharArray();
        canvas.save();
        float offsetX = this.getPaddingLeft();
        // Steps by code point so a surrogate pair is drawn as one glyph; i advances by charCount.
        for (int i = 0; i < charArray.length; ) {
            int codePoint = Character.codePointAt(charArray, i);
            int charCount = Character.charCount(codePoint);
            int count = canvas.save();
            // Turning -90 degrees around the anchor makes text run upward on screen, and the y
            // passed to drawText moves the glyph sideways.
            canvas.rotate(-90, offsetX, offsetY);
            // 英文偏差
            float currX = offsetX - this.charWidth;
            // ASCII glyphs move by a quarter of charWidth so they sit in line with wider
            // characters.
            if (isAscii(charArray[i])) {
                currX += this.charWidth / 4f;
            }
            // 居中对齐
            if (centered) {
                // Centres the block using charWidth per line, the same column size drawVertical
                // advances by.
                int lineCount = this.getLineCount();
                float emptyH = this.getMeasuredHeight() - lineCount * this.charWidth - (lineCount - 1) * rowSpacingPx;
                currX -= emptyH / 2f;
            }
            // descent - ascent - descent reduces to -ascent, the baseline's distance below the
            // top, plus the column offset and the alignment offset.
            float currV = (fontMetrics.descent-fontMetrics.ascent - fontMetrics.descent)+offsetY+getAlignOffset(charArray.length,this.charHeight);
            // The extra gap grows with the char index i, so a surrogate pair counts as two steps.
            canvas.drawText(charArray, i, charCount, currX, (letterSpacing*i) + currV, paint);
            // Undoes this character's rotation before the next character uses a new anchor.
            canvas.restoreToCount(count);
            // Each character moves the anchor by one charHeight along the line.
            offsetX += this.charHeight;
            i += charCount;
        }
        canvas.restore();
        return offsetY;
    }

    public static int getFontHeight(Paint paint) {
        Paint.FontMetricsInt fm = paint.getFontMetricsInt();
        // Ascent -30 and descent 8 give 38.
        return fm.descent - fm.ascent;
    }

    public void setDrawMiddleLine(boolean drawMiddleLine) {
        this.drawMiddleLine = drawMiddleLine;
    }

    public void setTextAlignType(int alignType) {
        textAlignType = alignType;
    }

    public void setDrawBottomLine(boolean drawBottomLine) {
        this.drawBottomLine = drawBottomLine;
    }

    public void setRowSpace(float rowSpace) {
        this.rowSpace = rowSpace;
        // Keeps the pixel value in step with the user value used for drawing.
        this.rowSpacingPx = BoundsUtils.toRowSpacing(rowSpace);
    }

    public void setLabelTextColor(int labelTextColor) {
        this.labelTextColor = labelTextColor;
        // Only this setter redraws; the others take effect on the next invalidate.
        invalidate();
    }

    /**
     * 对齐类型
     */
    public interface AlignType {
        /**居中*/
        int ALIGN_CENTER = 0;
        /**置左*/
        int ALIGN_LEFT = 1;
        /**置右*/
        int ALIGN_RIGHT = 2;
    }

    public void setVertical(boolean vertical) {
        this.vertical = vertical;
    }
}
