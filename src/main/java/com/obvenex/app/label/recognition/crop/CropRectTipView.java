/*
 * Draws a translucent overlay with a rounded transparent window and a dashed white outline,
 * marking the area to crop an image to. Each onMeasure recomputes the window from the measured
 * size, inset 24dp on the sides and 48dp at top and bottom, and places the outline just outside
 * it. getCropRect returns the same RectF object that onDraw uses, so a caller holding it sees
 * later updates.
 */
package com.obvenex.app.label.recognition.crop;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.ColorUtils;
import com.obvenex.app.R;

public class CropRectTipView extends View {
    private Paint mCropPaint;
    private Paint mDashPaint;
    private final int BACKGROUND_COLOR = ColorUtils.getColor(R.color._20_black);
    private final int RADIUS = SizeUtils.dp2px(12);

    private RectF mCropRect = new RectF();
    private RectF mDashRect = new RectF();
    private final int DASH_RECT_OFFSET = SizeUtils.dp2px(2);

    private int getPicCropTipBottomMargin() {
        return SizeUtils.dp2px(48);
    }

    private int getPicCropTipLeftRightMargin() {
        return SizeUtils.dp2px(24);
    }

    private int getPicCropTipTopMargin() {
        return SizeUtils.dp2px(48);
    }

    private void initPaint() {
        mCropPaint = new Paint();
        mCropPaint.setAntiAlias(true);
        PorterDuffXfermode xfermode = new PorterDuffXfermode(PorterDuff.Mode.CLEAR);
        mCropPaint.setXfermode(xfermode);
        // The software layer gives the view its own offscreen buffer, so the CLEAR paint erases
        // only the overlay drawn in onDraw, not the content beneath the view.
        setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        setWillNotDraw(false);
        mCropPaint.setColor(ColorUtils.getColor(R.color.white));

        mDashPaint = new Paint();
        mDashPaint.setAntiAlias(true);
        mDashPaint.setColor(ColorUtils.getColor(R.color.white));
        mDashPaint.setStyle(Paint.Style.STROKE);
        // Dashes are 8dp long with 4dp gaps, starting at phase 0.
        mDashPaint.setPathEffect(new DashPathEffect(new float[]{SizeUtils.dp2px(8), SizeUtils.dp2px(4)}, 0));
        mDashPaint.setStrokeWidth(SizeUtils.dp2px(2));
    }

    public CropRectTipView(Context context) {
        this(context, null);
    }

    public CropRectTipView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, -1);
    }

    public CropRectTipView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaint();
    }

    public RectF getCropRect() {
        return mCropRect;
    }

    @Override
    public void onDraw(Canvas canvas) {
        // Order matters: the background is filled first, the window is then cleared out of it, and
        // the outline is stroked last, on top.
        canvas.drawColor(BACKGROUND_COLOR);
        canvas.drawRoundRect(mCropRect, RADIUS, RADIUS, mCropPaint);
        canvas.drawRoundRect(mDashRect, RADIUS, RADIUS, mDashPaint);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        updateCropRect();
    }

    public void updateCropRect() {
        int viewWidth = getMeasuredWidth();
        int viewHeight = getMeasuredHeight();
        int left = getPicCropTipLeftRightMargin();
        int top = getPicCropTipTopMargin();
        int right = viewWidth - getPicCropTipLeftRightMargin();
        // Example: a 1080x1920 px view at density 3 gives left 72, top 144, right 1008 and bottom
        // 1776. If the view is smaller than the margins, right or bottom falls below left or top.
        int bottom = viewHeight - getPicCropTipBottomMargin();
        mCropRect.set(left, top, right, bottom);
        // The outline sits 2dp outside the window on every side. Its 2dp stroke is centred on that
        // edge, so the dashes stay off the cleared area.
        mDashRect.set(mCropRect.left - DASH_RECT_OFFSET, mCropRect.top - DASH_RECT_OFFSET, mCropRect.right + DASH_RECT_OFFSET, mCropRect.bottom + DASH_RECT_OFFSET);
    }
}
