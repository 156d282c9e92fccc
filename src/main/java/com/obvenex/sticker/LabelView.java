/*
 * Hosts a label editor canvas: a FrameLayout that keeps an ordered sticker list, with the label
 * base (a BorderSticker) placed at index 0 by ensureLabelSticker and restoreStickers, and draws
 * every sticker itself in dispatchDraw in list order. onTouchEvent sends each gesture to
 * handleTouchDown, then to the drag, pan or zoom handlers, then to handleTouchUp; these share
 * touchMode, touchDownX/Y, currentSticker and selectedStickers. The inner StickerClickDetector
 * turns finished taps into integer click codes for the StickerListener. Methods that add or remove
 * stickers call requestAutoLengthUpdate, which resizes the label along its extending axis, and
 * recordHistory, which later stores clones of every sticker after index 0 in HistoryManager for
 * undo and redo.
 */
package com.obvenex.sticker;

import io.reactivex.rxjava3.core.Observable;

import history.HistoryManager;

import app.label.sticker.BorderSticker;
import app.label.sticker.ExcelStickerView;
import app.label.sticker.MaterialSticker;
import app.label.sticker.RulerDrawer;
import app.label.sticker.ShapeItem;
import app.label.sticker.ShapeSticker;
import app.label.sticker.ImageSticker;
import app.label.sticker.TextSticker;

import app.barcode.CanvasGeometry;
import app.barcode.StickerRenderer;

import listener.LoadCallback;
import listener.StickerListener;

import model.StringPair;

import app.task.TaskQueue;

import common.CollectionUtils;

import io.reactivex.rxjava3.schedulers.Schedulers;
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.RectF;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import androidx.core.view.MotionEventCompat;
import androidx.core.view.ViewCompat;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.obvenex.core.widget.Remark;
import com.obvenex.sticker.bean.FontBean;
import com.obvenex.sticker.bean.MaterialResBean;
import com.obvenex.sticker.type.StickerAlignment;
import com.obvenex.sticker.type.StickerPosition;
import com.obvenex.sticker.type.StickerTransformation;
import com.obvenex.sticker.view.DrawableStickerView;

import dev.utils.app.ResourceUtils;
import dev.utils.app.ScreenUtils;
import dev.utils.app.SizeUtils;

import app.support.LogHelper;
import app.support.LogUtils2;

import io.reactivex.rxjava3.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * desc : 贴纸View控制
 */
public class LabelView extends FrameLayout {

    /**
     * Makes the sticker current and puts it in the selection. A null sticker is ignored, and so is
     * a MaterialSticker while frameEnabled is on. In multi-select mode the sticker is appended
     * only if it is not already selected, and the listener hears only about a real addition.
     * Otherwise the selection is replaced by this one sticker and the listener is told on every
     * call.
     */
    @Remark(remark = "重要-选中当前Sticker")
    private void setCurSticker(ShapeItem sticker) {
        if (sticker == null || (sticker instanceof MaterialSticker && frameEnabled)) {
            return;
        }

        currentSticker = sticker;

        if (multiSelectMode) {
            if (selectedStickers.indexOf(sticker) < 0) {
                selectedStickers.add(sticker);

                if (stickerListener != null) {
                    stickerListener.onSelectionChanged(selectedStickers);
                }
            }
            return;
        }

        selectedStickers.clear();
        selectedStickers.add(sticker);

        if (stickerListener != null) {
            stickerListener.onSelectionChanged(selectedStickers);
        }
    }

    /**
     * A null argument empties the current selection list in place. A non-null argument makes the
     * field refer to the caller's own list object, so later changes made through either reference
     * affect the same list. The listener is notified in both cases.
     */
    @Remark(remark = "重要-选中当前Sticker")
    private void setCurStickers(ArrayList<ShapeItem> stickers) {
        if (stickers == null) {
            selectedStickers.clear();
        } else {
            selectedStickers = stickers;
        }

        if (stickerListener != null) {
            stickerListener.onSelectionChanged(selectedStickers);
        }
    }

    /**
     * Moves the sticker to the end of the list, and dispatchDraw paints that position last, so the
     * sticker appears on top. It is skipped for materials and for stickers not in the list. It is
     * also skipped in Excel mode, where updateExcelContent ties list position i to column i-1.
     */
    private void setStickerTop(ShapeItem sticker) {
        if (sticker != null && !(sticker instanceof MaterialSticker) && !excelMode && stickers.contains(sticker)) {
            stickers.remove(sticker);
            stickers.add(sticker);
        }
    }

    /**
     * Registers so that onTextSync receives StringPair posts while the view is attached. The
     * isRegistered check keeps a re-attach from registering the same subscriber twice, which
     * EventBus rejects.
     */
    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    /**
     * Unregisters on detach so the bus stops delivering text-sync events to a view that is off
     * screen.
     */
    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * Defers to FrameLayout; the gesture itself is taken in onTouchEvent, which also stops the
     * parent from intercepting.
     */
    @Remark(remark = "事件-拦截")
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return super.onInterceptTouchEvent(ev);
    }

    @Remark(remark = "初始化-位置")
    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // Bounds are copied only when the layout actually changed.
        if (changed) {
            layoutBounds.left = left;
            layoutBounds.top = top;
            layoutBounds.right = right;
            layoutBounds.bottom = bottom;
        }
    }

    /**
     * The zoom range for pinch steps in handleMultiMove; MIN_SCALE also sets how much larger than
     * the screen onMeasure makes the canvas.
     */
    public static final float MIN_SCALE = 0.5F;
    public static final float MAX_SCALE = 2.0F;

    /**
     * Measures the view at the screen width and the given height, each divided by MIN_SCALE (so
     * doubled), then shifts it left and up by half of each. For a screen 1080 wide and a height
     * spec of 1800, the view is 2160 by 3600 and is translated by -540 and -900, so at scale 1 the
     * visible screen covers the middle of the canvas.
     */
    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int screenWidth = ScreenUtils.getScreenWidth();
        int screenHeight = View.MeasureSpec.getSize(heightMeasureSpec);

        int measuredWidth = (int) (screenWidth / MIN_SCALE);
        int measuredHeight = (int) (screenHeight / MIN_SCALE);

        setMeasuredDimension(measuredWidth, measuredHeight);

        int offsetX = (int) (screenWidth * MIN_SCALE);
        int offsetY = (int) (screenHeight * MIN_SCALE);

        // The label must exist before it is positioned or used as every sticker's anchor below.
        ensureLabelSticker();

        if (rulerDrawer != null) {
            rulerDrawer.setCanvasSize(screenWidth, screenHeight, offsetX, offsetY);
        }

        // With only the label present, just the label is placed. Otherwise each sticker's display
        // scale is reset to 1: the BorderSticker is re-centred through initStickerPosition, and
        // every other sticker is reset and re-anchored to the label's current origin and boundary.
        if (stickers.size() <= 1) {
            initStickerPosition(screenHeight, measuredWidth, measuredHeight);
        } else {
            for (int i = 0; i < stickers.size(); i++) {
                ShapeItem item = stickers.get(i);
                // Preview mode clips each sticker to the label's content rectangle.
                if (previewMode) {
                    item.setClipRect(getLabelSticker().getContentRect());
                }
                item.setDisplayScale(1.0F);
                if (item instanceof BorderSticker) {
                    initStickerPosition(screenHeight, measuredWidth, measuredHeight);
                } else {
                    // reset runs first, so the origin and boundary applied next are not discarded
                    // by it.
                    item.reset();
                    item.setOrigin(getLabelSticker().getOrigin());
                    item.setBoundary(getLabelSticker().getBoundary());
                }
            }
        }

        // Negative translation by half the screen size brings the middle of the doubled canvas
        // into view.
        this.setTranslationX(-offsetX);
        this.setTranslationY(-offsetY);
    }

    /**
     * Stores the scale so that resetScale and resetAllStickerPositions can return to it, then
     * applies it right away.
     */
    @Remark(remark = "初始配置缩放")
    public void setInitialScale(float scale) {
        this.initialScale = scale;
        this.setAllScale(scale);
    }

    /**
     * Centres the label horizontally in the measured width and places it vertically about 80dp
     * below the top of the visible area, corrected for the current zoom. With 3 px per dp, a
     * screen height of 1800, scale 1 and a label height of 600: offset = (-900 + 240) / 1 + 300 =
     * -360, and top = -300 + 1800 - 360 = 1140. For a taller label (1600) the offset is -660 + 800
     * = 140. Because that is positive and Excel mode is off, 120 (40dp) is subtracted, giving y =
     * 20.
     */
    @Remark(remark = "重要-初始化标签位置")
    public final void initStickerPosition(int screenHeight, int measuredWidth, int measuredHeight) {
        int x = -labelSticker.getStickerWidth() / 2 + measuredWidth / 2;
        int gap = SizeUtils.dipConvertPx(80.0F);
        float offset = (-screenHeight / 2 + gap) / currentScale + labelSticker.getStickerHeight() / 2;
        float y = offset > 0.0F && !excelMode ? offset - SizeUtils.dipConvertPx(40.0F) / currentScale : offset;
        int top = (int) (-labelSticker.getStickerHeight() / 2 + measuredHeight / 2 + y);
        LogHelper.printAll("初始位置", x, top);
        labelSticker.setPosition(x, top);
    }

    /**
     * Only forwards to FrameLayout; the sizing work is done in onMeasure.
     */
    @Override
    @Remark(remark = "画板尺寸更变")
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
    }

    /**
     * EventBus handler. Every TextSticker whose sync key equals the message's second value gets
     * the first value as its text. TextUtils.equals treats two nulls as equal, so a null key in
     * the message matches stickers that have no key.
     */
    @Subscribe
    public void onTextSync(StringPair msg) {
        if (stickers != null) {
            for (int i = 0; i < stickers.size(); i++) {
                ShapeItem item = stickers.get(i);
                if (item instanceof TextSticker) {
                    TextSticker textSticker = (TextSticker) item;
                    if (TextUtils.equals(msg.getSecond(), textSticker.getSyncKey())) {
                        textSticker.setText(msg.getFirst());
                    }
                }
            }
        }
    }

    /**
     * Always returns true, so the view receives the whole gesture. Parent interception is blocked
     * at the start of every event and allowed again only in the move branch that neither drags a
     * sticker nor pans the canvas sideways.
     */
    @Remark(remark = "事件-分发")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        getParent().requestDisallowInterceptTouchEvent(true);
        int action = MotionEventCompat.getActionMasked(event);
        switch (action) {
            // touchActive stays true until ACTION_UP, so applyAutoLength does nothing in the
            // middle of a gesture. A down that hits neither an icon nor a sticker makes the
            // listener clear its selection state.
            case MotionEvent.ACTION_DOWN:
                touchActive = true;
                if (!handleTouchDown(event)) {
                    if (stickerListener != null) {
                        stickerListener.onStickerClearSel();
                    }
                }
                break;

            // A second finger starts pinch zoom (mode 5). If no sticker is current and the canvas
            // was being dragged, the drag delta made so far is added to totalOffsetX/Y first, so
            // that resetAllStickerPositions can undo it. The first pinch distance becomes the
            // baseline for handleMultiMove.
            case MotionEvent.ACTION_POINTER_DOWN:
                if (isNoStickerSelected()) {
                    if (touchMode == 1) { // 移动模式下才进行累加
                        totalOffsetX += dragDeltaX;
                        totalOffsetY += dragDeltaY;
                    }
                }
                if (stickerListener != null) {
                    stickerListener.onLabelMove(true);
                }
                LogHelper.printAll("整体缩放");
                touchMode = 5;
                if (event.getPointerCount() >= 2) {
                    firstPointer.set(event.getX(0), event.getY(0));
                    secondPointer.set(event.getX(1), event.getY(1));
                    initialPinchDistance = CanvasGeometry.distance(firstPointer.x, firstPointer.y, secondPointer.x, secondPointer.y);
                }
                break;

            // Lifting one finger folds any canvas drag delta into the totals the same way, then
            // sets mode 0. The remaining finger then neither drags nor zooms until a new down.
            case MotionEvent.ACTION_POINTER_UP:
                if (isNoStickerSelected()) {
                    if (touchMode == 1) {
                        totalOffsetX += dragDeltaX;
                        totalOffsetY += dragDeltaY;
                    }
                }
                touchMode = 0;
                break;

            // isFlag blocks moves in multi-select mode when the current sticker is not part of the
            // selection. The branches, in order: drag an unlocked current sticker; forward to a
            // control icon that was hit on down (reached only when the current sticker is locked);
            // pan the whole canvas when moveEnabled; pan horizontally when moveRequested;
            // otherwise hand the gesture to the parent.
            case MotionEvent.ACTION_MOVE:
                boolean isFlag = true;

                if (multiSelectMode && selectedStickers.indexOf(currentSticker) < 0) {
                    isFlag = false;
                }

                if (currentSticker != null && !currentSticker.isLocked() && !isNoStickerSelected() && isFlag) {
                    if (lastMoveX != event.getX() || lastMoveY != event.getY()) {
                        lastMoveX = event.getX();
                        lastMoveY = event.getY();
                    }

                    if (!currentSticker.isLocked()) {
                        handleDragMove(event);
                        invalidate();
                    }
                } else if (touchedElement != null && !isNoStickerSelected() && isFlag) {
                    if (lastMoveX != event.getX() || lastMoveY != event.getY()) {
                        lastMoveX = event.getX();
                        lastMoveY = event.getY();
                    }
                    handleDragMove(event);
                    invalidate();
                } else {
                    if (moveEnabled) {
                        handleMultiMove(event);
                        invalidate();
                    } else if (moveRequested) {
                        handleHorizontalMove(event);
                        invalidate();
                        // 允许父级拦截
                        this.getParent().requestDisallowInterceptTouchEvent(false);
                    } else {
                        // 允许父级拦截
                        this.getParent().requestDisallowInterceptTouchEvent(false);
                    }
                }
                break;

            // Folds any canvas drag into the totals before handleTouchUp runs. touchActive is
            // already false here, so the auto-length update inside handleTouchUp is not skipped.
            case MotionEvent.ACTION_UP:
                touchActive = false;
                if (isNoStickerSelected()) {
                    if (touchMode == 1) {
                        totalOffsetX += dragDeltaX;
                        totalOffsetY += dragDeltaY;
                    }
                }
                handleTouchUp(event);
                invalidate();
                break;
        }
        return true;
    }

    /**
     * Starts a gesture. It stores the down point, clears the canvas drag delta, and zeroes the
     * width, height and font baselines so that resizeSticker, resizeTextWidth and changeFontSize
     * measure from this touch. previousSticker keeps the sticker that was current before this
     * touch, so the click detector can recognise a repeated tap on the same sticker. The control
     * icons of selected stickers are hit-tested before the stickers themselves, from the last
     * selected to the first.
     */
    @Remark(remark = "事件-按下")
    public boolean handleTouchDown(@NonNull MotionEvent event) {
        touchDownX = event.getX();
        touchDownY = event.getY();
        dragDeltaX = 0;
        dragDeltaY = 0;

        notifyStickersTouch(event);

        lastWidthMetric = 0;
        lastHeightMetric = 0;
        baseTextDistance = 0;

        previousSticker = currentSticker;
        currentSticker = null;
        ShapeItem clickedItem = null;
        touchedElement = null;

        // Preview mode skips all hit testing: the touch always goes to mode 1 with no current
        // sticker, so moves pan the canvas.
        if (!previewMode) {
            if (selectedStickers.size() > 0) {
                for (int i = selectedStickers.size() - 1; i >= 0; i--) {
                    ShapeItem item = selectedStickers.get(i);
                    touchedElement = geometry.findControlPointAt(
                            item.getIcons(), touchDownX, touchDownY
                    );
                    if (touchedElement != null) {
                        clickedItem = item;
                        break;
                    }
                }
            }

            // An icon hit takes priority. The icon's owner becomes current, mode 3 routes later
            // moves and the release to the icon, and the icon gets its own down event.
            if (touchedElement != null) {
                currentSticker = clickedItem;
                LogHelper.printAll("小图标操作");
                touchMode = 3;
                touchedElement.onActionDown(this, event);

                if (stickerListener != null) {
                    stickerListener.onStickerSelected(currentSticker);
                }
            } else {
                // With no icon hit, mode 1 is used and the sticker under the finger is raised to
                // the top. In multi-select mode a locked sticker is not taken as current, and a
                // toast is shown.
                touchMode = 1;
                clickedItem = geometry.findItemAt(
                        stickers, touchDownX, touchDownY, frameEnabled
                );
                currentSticker = clickedItem;
                setStickerTop(clickedItem);
                if (currentSticker != null && currentSticker.isLocked() && multiSelectMode) {
                    currentSticker = null;
                    LogUtils2.show(ResourceUtils.getString(R.string.toast_unlock_first));
                }

                if (stickerListener != null) {
                    stickerListener.onStickerTouched(currentSticker);
                }

                // In single-select mode the sticker is selected at once if the validity check
                // passes. In multi-select mode, selection is changed only by the click detector's
                // delayed tap handling.
                boolean isValid = geometry.isValidTextItem(currentSticker, excelMode);
                if (isValid && !multiSelectMode) {
                    setCurSticker(currentSticker);
                }
            }
        } else {
            touchMode = 1;
        }

        // Each sticker saves its state at down, because moveSelectedSticker, moveSticker and
        // handleHorizontalMove rebuild positions from getDownMatrix plus the total pointer delta.
        for (int i = 0; i < stickers.size(); i++) {
            ShapeItem item = stickers.get(i);
            item.saveDownState();
        }

        invalidate();
        // True when an icon or a sticker was hit; false makes onTouchEvent tell the listener to
        // clear its selection.
        return touchedElement != null || !isNoStickerSelected();
    }

    /**
     * Ends a gesture. In mode 1, a release within 16 px of the down point on both axes counts as a
     * tap and goes to the click detector; any longer move counts as a drag, which is reported and
     * stored in history for an unlocked sticker. Down at (100,100) and up at (110,95) is a tap; up
     * at (120,100) is a drag. A tap on empty canvas clears the selection only in single-select
     * mode.
     */
    @Remark(remark = "事件-松手")
    public void handleTouchUp(@NonNull MotionEvent event) {
        switch (this.touchMode) {
            case 1:
                stickerListener.onTouchEnd();
                if (Math.abs(event.getX() - this.touchDownX) < 16.0F && Math.abs(event.getY() - this.touchDownY) < 16.0F) {
                    this.touchMode = 4;
                    if (this.currentSticker != null) {
                        clickDetector.onStickerClicked(currentSticker, selectedStickers, event.getX(), event.getY());
                    } else if (!multiSelectMode) {
                        clearSelection();
                    }
                } else {
                    clickDetector.onTouchDown(currentSticker, selectedStickers, event.getX(), event.getY());
                    if (currentSticker != null && !currentSticker.isLocked()) {
                        // 保存历史记录 编辑
                        recordHistory("移动-" + currentSticker.getClass().getSimpleName());
                    }
                }

                // Stored so that StickerClickDetector can tell whether a second tap on an Excel
                // sticker landed near the first one.
                this.lastTouchX = event.getX();
                this.lastTouchY = event.getY();

                break;
            // Mode 3 gives the release to the icon hit on down, but only if a sticker is still
            // current.
            case 3:
                if (this.currentSticker != null && this.touchedElement != null) {
                    this.touchedElement.onActionUp(this, event);
                }
                break;
        }

        // 每次编辑操作后自动调整Label画布尺寸
        requestAutoLengthUpdate(true);
        // touchMode returns to 0 only after the auto-length update, so the next dispatchDraw no
        // longer draws alignment lines.
        this.touchMode = 0;

        this.onFinishInflate();
    }

    /**
     * Children are drawn first, then the stickers in list order, so later entries cover earlier
     * ones. For each sticker the order is: alignment lines (only for the current sticker while in
     * mode 1 or 3), then selection guides and border, then the sticker itself, then its corner
     * icons on top. The sheet frame is drawn last, when frameEnabled is on.
     */
    @Override
    @Remark(remark = "事件-绘制")
    public void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        for (int i = 0; i < stickers.size(); i++) {
            ShapeItem sticker = stickers.get(i);
            if (sticker != null) {
                if (currentSticker == sticker && (touchMode == 1 || touchMode == 3) && rulerDrawer != null) {
                    rulerDrawer.drawAlignLines(canvas, sticker, guidePaint);
                }
                // Selection decorations appear only on stickers in selectedStickers, and only when
                // a sticker is current or multi-select is on. Guide lines are left out in
                // multi-select mode.
                if ((multiSelectMode || !isNoStickerSelected()) && selectedStickers.indexOf(sticker) >= 0) {
                    sticker.updateBounds();
                    if (!multiSelectMode) {
                        sticker.drawGuideLines(canvas, getMeasuredWidth(), getMeasuredHeight(), touchMode, labelSticker.getCenter(), guidePaint);
                    }
                    sticker.drawBorder(canvas, touchMode, borderPaint, dashedBorderPaint);
                }
                sticker.drawSticker(canvas);
                if ((multiSelectMode || !isNoStickerSelected()) && selectedStickers.indexOf(sticker) >= 0) {
                    drawStickerIcons(canvas, sticker);
                }
            }
        }
        if (rulerDrawer != null && frameEnabled) {
            rulerDrawer.drawFrame(canvas, getLabelSticker().getContentRect());
        }
    }

    /**
     * Draws the corner control icons on the four corner points from getIconPoints, turned to the
     * angle of the edge from corner 4 to corner 3. The icon scale is 1/currentScale, so icons keep
     * their on-screen size: at zoom 2 they are drawn at 0.5. Position 0 needs showTopLeft.
     * Position 1 needs Excel mode, showTopRight, supportsTopRightIcon or type 9. Position 2 is
     * hidden in Excel mode. Position 3 is always drawn. Locked stickers get no icons.
     */
    @Remark(remark = "绘制-四角图标")
    public final void drawStickerIcons(Canvas canvas, ShapeItem sticker) {
        if (sticker == null || sticker.isLocked()) {
            return;
        }
        float[] points = sticker.getIconPoints();
        float x1 = points[0];
        float y1 = points[1];
        float x2 = points[2];
        float y2 = points[3];
        float x3 = points[4];
        float y3 = points[5];
        float x4 = points[6];
        float y4 = points[7];
        float rotation = CanvasGeometry.angle(x4, y4, x3, y3);
        List<ImageSticker> icons = sticker.getIcons();
        for (int i = 0; i < icons.size(); i++) {
            ImageSticker icon = icons.get(i);
            icon.setExcelStyle(excelMode);
            icon.setIconScale(1.0F / currentScale);
            int position = icon.getPosition();
            if (position == 0) {
                if (showTopLeft) {
                    geometry.placeControlPoint(icon, x1, y1, rotation);
                    icon.drawIcon(canvas, maskPaint);
                }
            } else if (position == 1) {
                if (excelMode || showTopRight || ShapeItem.supportsTopRightIcon(sticker.getType()) || sticker.getType() == 9) {
                    geometry.placeControlPoint(icon, x2, y2, rotation);
                    icon.drawIcon(canvas, maskPaint);
                }
            } else if (position == 2) {
                if (!excelMode) {
                    geometry.placeControlPoint(icon, x3, y3, rotation);
                    icon.drawIcon(canvas, maskPaint);
                }
            } else if (position == 3) {
                geometry.placeControlPoint(icon, x4, y4, rotation);
                icon.drawIcon(canvas, maskPaint);
            }
        }
    }

    /**
     * With one sticker selected, dragging snaps to the label's centre lines. On each axis, if the
     * sticker's drag centre is within 1 px of the label centre and the pointer is within 20 px of
     * the sticker's stored last touch (or none is stored, 0), that axis is held at the stored
     * touch. Example: label centre x 500, sticker centre x 500.6, stored x 300: a pointer at 315
     * keeps x held at 300; a pointer at 325 releases it. Off the line, the stored touch follows
     * the pointer on every move.
     */
    @Remark(remark = "功能-移动&水平垂直牵引")
    public final void moveSelectedSticker(@NonNull MotionEvent event, ShapeItem sticker) {
        if (isNoStickerSelected()) {
            return;
        }

        float tx, ty;
        if (selectedStickers.size() == 1) {
            PointF stickerCenter = sticker.getDragCenter();
            float curStickerX = stickerCenter.x;
            float curStickerY = stickerCenter.y;

            PointF labelCenter = labelSticker.getCenter();

            int labelCenterX = (int) labelCenter.x;
            int labelCenterY = (int) labelCenter.y;

            float stickerViewY = sticker.getLastTouchY();

            float stickerViewX = sticker.getLastTouchX();

            boolean isVisibleLineX, isVisibleLineY;

            if (labelCenterX - 1 <= curStickerX && labelCenterX + 1 >= curStickerX && (Math.abs(stickerViewX - event.getX()) <= 20 || stickerViewX == 0)) {
                isVisibleLineX = true;
            } else {
                isVisibleLineX = false;
            }

            if (labelCenterY - 1 <= curStickerY && labelCenterY + 1 >= curStickerY && (Math.abs(stickerViewY - event.getY()) <= 20 || stickerViewY == 0)) {
                isVisibleLineY = true;
            } else {
                isVisibleLineY = false;
            }

            float mx, my;

            // Each move starts again from the matrix saved at down, so translations do not add up
            // from one move event to the next.
            sticker.getMoveMatrix().set(sticker.getDownMatrix());
            if (isVisibleLineX && isVisibleLineY) {
                my = stickerViewY == 0 ? event.getY() : stickerViewY;
                mx = stickerViewX == 0f ? event.getX() : stickerViewX;
                tx = mx - touchDownX;
                ty = my - touchDownY;
            } else if (isVisibleLineY) {
                my = stickerViewY == 0 ? event.getY() : stickerViewY;
                mx = event.getX();
                tx = mx - touchDownX;
                ty = my - touchDownY;
                sticker.setLastTouchX(event.getX());
            } else if (isVisibleLineX) {
                mx = stickerViewX == 0f ? event.getX() : stickerViewX;
                my = event.getY();
                tx = mx - touchDownX;
                ty = my - touchDownY;
                sticker.setLastTouchY(event.getY());
            } else {
                tx = event.getX() - touchDownX;
                ty = event.getY() - touchDownY;
                sticker.setLastTouchX(event.getX());
                sticker.setLastTouchY(event.getY());
            }

            sticker.getMoveMatrix().postTranslate(tx, ty);
            sticker.applyMatrix(sticker.getMoveMatrix());
        } else {
            // 多个移动
            float dx = event.getX() - touchDownX;
            // With several stickers selected, each moves from its own down matrix by the same
            // pointer delta, with no snapping.
            float dy = event.getY() - touchDownY;
            sticker.getMoveMatrix().set(sticker.getDownMatrix());
            sticker.setLastTouchX(event.getX());
            sticker.setLastTouchY(event.getY());

            sticker.getMoveMatrix().postTranslate(dx, dy);
            sticker.applyMatrix(sticker.getMoveMatrix());
        }
    }

    /**
     * Shifts the sticker by 1dp in the given direction, directly on its current matrix rather than
     * the down matrix, then refits the label length at once.
     */
    @Remark(remark = "位置-移动")
    public void nudgeSticker(StickerPosition direction, ShapeItem curSticker) {
        if (curSticker == null) {
            return;
        }
        int dp = SizeUtils.dipConvertPx(1.0F);
        int dx = 0, dy = 0;
        switch (direction) {
            case LEFT:
                dx = 0 - dp;
                dy = 0;
                break;
            case TOP:
                dx = 0;
                dy = 0 - dp;
                break;
            case RIGHT:
                dx = 0 + dp;
                dy = 0;
                break;
            case BOTTOM:
                dx = 0;
                dy = 0 + dp;
                break;
        }

        curSticker.getStickerMatrix().postTranslate(dx, dy);

        requestAutoLengthUpdate(true);
    }

    /**
     * Runs before hit testing on down, so each selected sticker clears its touch state, given the
     * frame flag.
     */
    @Remark(remark = "事件-重置")
    public final void notifyStickersTouch(MotionEvent event) {
        for (int i = 0; i < selectedStickers.size(); i++) {
            ShapeItem item = selectedStickers.get(i);
            item.resetTouchState(event, frameEnabled);
        }
    }

    /**
     * Returns to the scale given to setInitialScale (1.0 if it was never called).
     */
    @Remark(remark = "重置缩放")
    public void resetScale() {
        this.setAllScale(this.initialScale);
    }

    /**
     * In a multi-select resize, changeFontSize skips any sticker whose ratio equals
     * textScaleRatio. Zeroing it after each text sticker lets every text in the selection be
     * resized during the same move, not just the first one.
     */
    @Remark(remark = "重置-多选文本拖拽放大字号重置")
    public final void resetMultiTextScale() {
        //重置多选情况下拖拽放大字号重置
        if (this.multiSelectMode) {
            this.textScaleRatio = 0f;
        }
    }

    /**
     * Pans every sticker, the label included, sideways by the pointer delta from their down
     * matrices. A move is dropped if it would put the label's right edge left of a quarter of the
     * width plus 10dp, or its left edge right of three quarters minus 10dp. With a width of 2160
     * and 10dp = 30, the limits are 570 and 1590. At scale 1 a quarter of the doubled width is
     * exactly the screen's left edge. A label spanning 800 to 1400 moved by -900 gives 500 < 570,
     * so the move is ignored.
     */
    @Remark(remark = "事件-处理移动-水平")
    public void handleHorizontalMove(@NonNull MotionEvent event) {
        float dx = event.getX() - touchDownX;
        int gap = SizeUtils.dipConvertPx(10.0F);
        // 图标不要溢出的位置边界值
        int leftReservedArea = getMeasuredWidth() / 4 + gap;
        int rightReservedArea = getMeasuredWidth() * 3 / 4 - gap;
        float[] verticesMap = getLabelSticker().getBoundPoints();
        float left = verticesMap[0];
        float right = verticesMap[2];

        if (right + dx < leftReservedArea || left + dx > rightReservedArea) {
            return;
        }

        for (int i = 0; i < stickers.size(); i++) {
            ShapeItem curSticker = stickers.get(i);

            // Only the label's move is saved as dragDeltaX, which touch-up and pointer events
            // later add to totalOffsetX.
            if (touchMode == 1) {
                if (curSticker instanceof BorderSticker) {
                    dragDeltaX = dx;
                    if (stickerListener != null) {
                        stickerListener.onLabelMove(true);
                    }
                }
                moveSticker(curSticker, curSticker.getDownMatrix(), dx, 0);
            }
        }
    }

    /**
     * In mode 1 this pans every sticker by the pointer delta from its down matrix, and the label's
     * delta is saved for totalOffsetX/Y. In mode 5 with two pointers it zooms in fixed steps of
     * 0.05, compared with the pinch distance taken when the second finger went down. That baseline
     * is not renewed, so each move event that keeps the fingers 5% apart steps again. From a
     * baseline of 200, a distance of 220 (ratio 1.1) takes scale 1.0 to 1.05, then to 1.10 on the
     * next event.
     */
    @Remark(remark = "事件-处理移动")
    public void handleMultiMove(@NonNull MotionEvent event) {
        for (int i = 0; i < stickers.size(); i++) {
            ShapeItem curSticker = stickers.get(i);
            if (touchMode == 1) {
                float dx = event.getX() - touchDownX;
                float dy = event.getY() - touchDownY;
                if (curSticker instanceof BorderSticker) {
                    dragDeltaX = dx;
                    dragDeltaY = dy;
                    if (stickerListener != null) {
                        stickerListener.onLabelMove(true);
                    }
                }
                moveSticker(curSticker, curSticker.getDownMatrix(), dx, dy);
            }
        }

        if (touchMode == 5 && event.getPointerCount() >= 2) {
            firstPointer.set(event.getX(0), event.getY(0));
            secondPointer.set(event.getX(1), event.getY(1));
            float currentDistance = CanvasGeometry.distance(
                    firstPointer.x, firstPointer.y, secondPointer.x, secondPointer.y
            );

            float scaleFactor = currentDistance / initialPinchDistance;

            // 放大手势
            if (scaleFactor >= 1.05f && currentScale < MAX_SCALE) {
                currentScale += 0.05f;
                this.setAllScale(currentScale);
                return;
            }
            // 缩小手势
            if (scaleFactor <= 0.95f && currentScale > MIN_SCALE) {
                currentScale -= 0.05f;

                this.setAllScale(currentScale);
            }
        }
    }

    @Remark(remark = "状态-是否处于多选状态")
    public boolean isMultiSelectMode() {
        return multiSelectMode;
    }

    /**
     * Turning canvas panning on or off also switches off horizontal-only panning.
     */
    @Remark(remark = "状态是否允许移动")
    public void setMoveEnabled(boolean enabled) {
        moveEnabled = enabled;
        // 重置水平移动
        moveRequested = false;
    }

    /**
     * True when the current sticker is the same one that was current before this touch, which the
     * click detector treats as a repeated tap.
     */
    public final boolean isPreviousStickerCurrent() {
        return previousSticker != null && previousSticker == currentSticker;
    }

    /**
     * Mode 1 moves every selected sticker. Mode 2 scales and rotates every selected sticker by the
     * two-finger distance and angle. Mode 3 forwards the move to the control icon hit on down.
     * Modes 2 and 3 do nothing when no sticker is current.
     */
    @Remark(remark = "事件-移动")
    public void handleDragMove(@NonNull MotionEvent event) {
        switch (this.touchMode) {
            case 1:
                for (int i = 0; i < selectedStickers.size(); i++) {
                    this.moveSelectedSticker(event, selectedStickers.get(i));
                }
                break;

            case 2:
                if (isNoStickerSelected()) {
                    return;
                }
                float distance = geometry.getPinchDistance(event);
                float theta = geometry.getPinchAngle(event);

                for (int i = 0; i < selectedStickers.size(); i++) {
                    ShapeItem item = selectedStickers.get(i);
                    item.scaleAndRotate(distance, theta, this.touchMode);
                }
                break;

            case 3:
                if (isNoStickerSelected() || this.touchedElement == null) {
                    return;
                }

                this.touchedElement.onActionMove(this, event);
                break;
        }
    }

    /**
     * Sets the sticker to the given base matrix plus (dx, dy), then re-reads the label's current
     * origin and boundary. The origin is updated through updateOrigin, while the boundary is
     * replaced.
     */
    @Remark(remark = "功能-处理Sticker移动")
    public final void moveSticker(ShapeItem curSticker, Matrix matrix, float dx, float dy) {
        if (curSticker == null) return;

        curSticker.getMoveMatrix().set(matrix);
        curSticker.getMoveMatrix().postTranslate(dx, dy);
        curSticker.applyMatrix(curSticker.getMoveMatrix());
        curSticker.updateOrigin(getLabelSticker().getOrigin());
        curSticker.setBoundary(getLabelSticker().getBoundary());

        if (previewMode) {
            curSticker.setClipRect(getLabelSticker().getContentRect());
        }
    }

    /**
     * Turns on Excel mode for both the view and its label sticker; the view's flag changes icon
     * placement, font scaling and sticker ordering.
     */
    @Remark(remark = "设置-是否Excel")
    public void enableExcelMode() {
        excelMode = true;
        getLabelSticker().setExcelMode(true);
    }

    /**
     * Preview mode makes handleTouchDown skip hit testing, and makes onMeasure and moveSticker
     * clip stickers to the label content.
     */
    @Remark(remark = "设置-是否预览模式")
    public void enablePreviewMode() {
        previewMode = true;
        getLabelSticker().setPreviewMode(true);
    }

    /**
     * The dense label of the Excel editor (its layout's compact frame): the view and its label take the Excel state, so a
     * tapped sticker keeps its place in the list that the rows' texts follow, and stickers still take taps.
     */
    public void applyPreviewState() {
        enableExcelMode();
    }

    /**
     * Moves the sticker so its bound edge meets the label's bound on the canvas plus the content
     * inset on that side. For example, a top at 120 with rect.top 100 and content top 8 gives
     * dy = -12, leaving the top at 108.
     */
    @Remark(remark = "位置-对齐")
    public void alignSticker(StickerAlignment position, ShapeItem curSticker) {
        // The bound points are read as follows: index 1 is the top y, index 5 the bottom y, 0 the
        // left x and 2 the right x. For the bottom, the inset is the label height minus content
        // height minus content top. With a height of 400, content of 380 and a top inset of 8, the
        // inset is 12; a bottom at 390 against rect.bottom 400 gives dy = -2, which leaves the
        // bottom at 388. The middle cases centre on the rectangle with no inset. Neither history
        // nor auto length is updated.
        if (curSticker == null) {
            return;
        }
        float[] verticesMap = curSticker.getBoundPoints();

        PointF stickerCenter = curSticker.getCenter();

        float dx = 0.0F, dy = 0.0F;
        Rect rect = getLabelSticker().getBoundRect();
        switch (position) {
            case TOP:
                dy = -(verticesMap[1] - rect.top - labelSticker.getContentTop());
                break;
            case LEFT:
                dx = -(verticesMap[0] - rect.left - labelSticker.getContentLeft());
                break;
            case BOTTOM:
                int bottomPadding = labelSticker.getStickerHeight() - labelSticker.getContentHeight() - labelSticker.getContentTop();
                dy = -(verticesMap[5] - rect.bottom + bottomPadding);
                break;
            case RIGHT:
                int rightPadding = labelSticker.getStickerWidth() - labelSticker.getContentWidth() - labelSticker.getContentLeft();
                dx = -(verticesMap[2] - rect.right + rightPadding);
                break;
            case VER_MIDDLE:
                dy = -(stickerCenter.y - rect.centerY());
                break;
            case HOR_MIDDLE:
                dx = -(stickerCenter.x - rect.centerX());
                break;
        }

        curSticker.getStickerMatrix().postTranslate(dx, dy);
        this.invalidate();
    }

    /**
     * Handles a corner-icon drag in multi-select mode. The distance and angle from the dragged
     * sticker's mapped centre to the pointer drive all selected stickers, measured against that
     * sticker's base distance and angle. Types 10, 9, 5 and 11 end the call at once. Types 0, 6
     * and 8 use mode 0, types 3, 12 and 4 use mode 1, type 7 uses mode 2 (which does nothing
     * below), and any other type uses mode 3. Nothing happens outside multi-select mode.
     */
    @Remark(remark = "角图标-多选状态-缩放&旋转")
    public void scaleSelectedStickers(@NonNull MotionEvent event, ShapeItem curSticker) {
        if (curSticker.getType() == 10 || curSticker.getType() == 9 || curSticker.getType() == 5 || curSticker.getType() == 11) {
            return;
        }

        int mode;
        if (curSticker.getType() == 0 || curSticker.getType() == 6 || curSticker.getType() == 8) {
            mode = 0;
        } else if (curSticker.getType() == 3 || curSticker.getType() == 12 || curSticker.getType() == 4) {
            mode = 1;
        } else if (curSticker.getType() == 10 || curSticker.getType() == 7) {
            mode = 2;
        } else {
            mode = 3;
        }

        PointF stickerCenter = curSticker.getMappedCenter();
        float distance = CanvasGeometry.distance(
                stickerCenter.x, stickerCenter.y, event.getX(), event.getY()
        );
        // 角度变化
        float theta = CanvasGeometry.angle(
                stickerCenter.x, stickerCenter.y, event.getX(), event.getY()
        );

        // Mode 0: text stickers change font size; every other selected sticker is scaled, except
        // types 5, 11, 7, 9 and 10.
        if (mode == 0) {
            if (multiSelectMode) {
                for (ShapeItem sticker : selectedStickers) {
                    if (sticker instanceof TextSticker) {
                        changeFontSize(sticker, distance);
                        resetMultiTextScale();
                    } else if (sticker.getType() != 5 && sticker.getType() != 11 && sticker.getType() != 7 && sticker.getType() != 9 && sticker.getType() != 10) {
                        sticker.groupScale(distance, curSticker.getBaseDistance(), touchMode);
                    }
                }
            }
        } else if (mode == 1) {
            // Mode 1: text stickers change font size; types 10 and 7 are skipped; types 5, 11 and
            // 9 only rotate; all others scale and rotate.
            if (multiSelectMode) {
                for (ShapeItem sticker : selectedStickers) {
                    if (sticker instanceof TextSticker) {
                        changeFontSize(sticker, distance);
                        resetMultiTextScale();
                    } else if (sticker.getType() == 10 || sticker.getType() == 7) {
                        continue;
                    } else if (sticker.getType() == 5 || sticker.getType() == 11 || sticker.getType() == 9) {
                        sticker.groupRotate(theta, curSticker.getBaseAngle(), touchMode);
                    } else {
                        sticker.groupScaleAndRotate(distance, theta, curSticker.getBaseDistance(), curSticker.getBaseAngle(), touchMode);
                    }
                }
            }
        } else if (mode == 3) {
            // Mode 3: text stickers and types 10 and 7 are left alone; types 5, 11 and 9 only
            // rotate; all others scale and rotate.
            if (multiSelectMode) {
                for (ShapeItem sticker : selectedStickers) {
                    if (sticker instanceof TextSticker || sticker.getType() == 10 || sticker.getType() == 7) {
                        continue;
                    }
                    if (sticker.getType() == 5 || sticker.getType() == 11 || sticker.getType() == 9) {
                        sticker.groupRotate(theta, curSticker.getBaseAngle(), touchMode);
                    } else {
                        sticker.groupScaleAndRotate(distance, theta, curSticker.getBaseDistance(), curSticker.getBaseAngle(), touchMode);
                    }
                }
            }
        }
    }

    /**
     * Works only in multi-select mode. It rotates every selected sticker except text stickers and
     * type 10, using the angle from the dragged sticker's mapped centre to the pointer.
     */
    @Remark(remark = "角图标-旋转-多选状态-一维码-形状")
    public void rotateSelectedStickers(@NonNull MotionEvent event, ShapeItem curSticker) {
        if (multiSelectMode) {
            PointF stickerCenter = curSticker.getMappedCenter();
            float theta = CanvasGeometry.angle(stickerCenter.x, stickerCenter.y, event.getX(), event.getY());
            for (ShapeItem sticker : selectedStickers) {
                if (sticker instanceof TextSticker || sticker.getType() == 10) {
                    continue;
                }
                sticker.groupRotate(theta, curSticker.getBaseAngle(), touchMode);
            }
        }
    }

    /**
     * Passes a distance of 0 together with the angle from the sticker's mapped centre to the
     * pointer.
     */
    @Remark(remark = "角图标-旋转")
    public void rotateSticker(@NonNull MotionEvent event, ShapeItem curSticker) {
        if (curSticker != null) {
            PointF stickerCenter = curSticker.getMappedCenter();
            curSticker.scaleAndRotate(0.0F, CanvasGeometry.angle(stickerCenter.x, stickerCenter.y, event.getX(), event.getY()), touchMode);
        }
    }

    /**
     * Resizes by the change since the previous move. The running totals come from constrained
     * deltas measured from the down point along the sticker's angle; the width total comes from
     * getConstrainedDeltaY and the height total from getConstrainedDeltaX. lastWidthMetric and
     * lastHeightMetric keep the previous totals, so totals of 10 and then 14 produce width steps
     * of 10 and then 4. handleTouchDown zeroes both. Types 7, 9 and 10 resize themselves, types 5
     * and 11 are handed to the listener, and all other types are left unchanged.
     */
    @Remark(remark = "角图标-更换宽高")
    public void resizeSticker(MotionEvent event, ShapeItem curSticker) {

        int distance = geometry.getConstrainedDeltaY(event, curSticker.getCurrentAngle(), touchDownX, touchDownY);
        int dw = distance - lastWidthMetric;
        lastWidthMetric = distance;

        int z = geometry.getConstrainedDeltaX(event, curSticker.getCurrentAngle(), touchDownX, touchDownY);
        int dz = z - lastHeightMetric;
        lastHeightMetric = z;

        switch (curSticker.getType()) {
            case 7:
                MaterialSticker materialSticker = (MaterialSticker) curSticker;
                materialSticker.setFrameSize(materialSticker.getStickerWidth() + dw, materialSticker.getStickerHeight() + dz);
                break;
            case 5:
            case 11:
                if (stickerListener != null) {
                    if (dw != 0 || z != 0) {
                        stickerListener.onStickerDrag(curSticker, dw, dz);
                    }
                }
                break;
            case 9:
                ShapeSticker shapeSticker = (ShapeSticker) curSticker;
                shapeSticker.setShapeSize(shapeSticker.getStickerWidth() + dw, shapeSticker.getStickerHeight() + dz);
                break;
            case 10:
                ExcelStickerView textSticker = (ExcelStickerView) curSticker;
                textSticker.setTableSize(textSticker.getStickerWidth() + dw, textSticker.getStickerHeight() + dz);
                break;
            default:
        }
    }

    /**
     * Text stickers are resized through their font size, not their matrix. Other stickers scale
     * and rotate with the distance and angle from their mapped centre to the pointer.
     */
    @Remark(remark = "角图标-缩放&旋转")
    public void handleScaleRotate(@NonNull MotionEvent event, ShapeItem curSticker) {
        if (isNoStickerSelected()) {
            return;
        }

        PointF stickerCenter = curSticker.getMappedCenter();
        float distance = CanvasGeometry.distance(
                stickerCenter.x, stickerCenter.y, event.getX(), event.getY()
        );
        float theta = CanvasGeometry.angle(stickerCenter.x, stickerCenter.y, event
                .getX(), event.getY()
        );

        if (curSticker instanceof TextSticker) {
            changeFontSize(curSticker, distance);
        } else {
            curSticker.scaleAndRotate(distance, theta, this.touchMode);
        }
    }

    /**
     * Zeroes the text ratio and passes it to the released text sticker, so the next resize starts
     * from a fresh ratio.
     */
    @Remark(remark = "角图标-缩放-松手操作")
    public void handleScaleRelease(@NonNull MotionEvent event, ShapeItem curSticker) {
        if (curSticker instanceof TextSticker) {
            textScaleRatio = 0;
            ((TextSticker) curSticker).setScaleRatio(textScaleRatio);
        }
    }

    /**
     * Empties the selection and tells the listener, but leaves currentSticker unchanged.
     */
    @Remark(remark = "基础-取消选中")
    public void clearSelection() {
        setCurStickers(null);
        if (stickerListener != null) {
            stickerListener.onStickerClearSel();
        }
        invalidate();
    }

    @Remark(remark = "基础-取消选中")
    public void removeFromSelection(ShapeItem curSticker) {
        selectedStickers.remove(curSticker);
        if (stickerListener != null) {
            stickerListener.onSelectionChanged(selectedStickers);
        }
        invalidate();
    }

    /**
     * Sets the click detector's tap counter back to 0.
     */
    public void resetClickState() {
        if (clickDetector != null) {
            clickDetector.reset();
        }
    }

    /**
     * Does not copy anything itself; the listener performs the copy.
     */
    @Remark(remark = "角图标-复制当前Stick")
    public void copySticker(ShapeItem sticker) {
        if (stickerListener != null) {
            stickerListener.onCopySticker(sticker);
        }
    }

    /**
     * Flips the sticker about its mapped centre. Drawable stickers also toggle their mirror flag.
     */
    @Remark(remark = "角图标-镜像")
    public void mirrorSticker(ShapeItem sticker) {
        if (sticker != null) {
            sticker.flip(sticker.getMappedCenter());
            if (sticker instanceof DrawableStickerView) {
                ((DrawableStickerView) sticker).setMirror(!((DrawableStickerView) sticker).isMirror());
            }
        }
        this.invalidate();
    }

    /**
     * Rendering gets the live sticker list but a clone of the label, not the label object shown on
     * screen.
     */
    @Nullable
    @Remark(remark = "获取预览图")
    public Bitmap createPreviewBitmap(String printHeadDirection, boolean fullImage, boolean includeGuideLines, float diffWidth, float diffHeight, boolean noHeadMemoryModel, List<float[]> polygonList) {
        return StickerRenderer.renderStickerPage(this.stickers, getLabelSticker().clone(), printHeadDirection, fullImage, includeGuideLines, diffWidth, diffHeight, noHeadMemoryModel, polygonList);
    }

    /**
     * Same inputs as the preview: the live list and a cloned label.
     */
    @Nullable
    @Remark(remark = "获取打印图")
    public Bitmap createPrintBitmap(int amount, boolean isDouble, boolean noHeadMemoryModel, boolean hasContent) {
        return StickerRenderer.renderSerialPreview(this.stickers, getLabelSticker().clone(), amount, isDouble, noHeadMemoryModel, hasContent);
    }

    /**
     * Static, so every LabelView shares these minimums; applyAutoLength uses them as the base
     * length before padding.
     */
    public static int minWidth = 0, minHeight = 0;

    @Remark(remark = "设置-最小宽度")
    public static void setMinWidth(int width) {
        minWidth = width;
    }

    @Remark(remark = "设置-最小高度")
    public static void setMinHeight(int height) {
        minHeight = height;
    }

    /**
     * Builds a material frame the size of the label's content area and moves it to the content's
     * top-left corner. It goes in right after the label and any materials already following it, at
     * the first index from 1 that is not a material, which keeps it below ordinary stickers. For
     * [label, material, text] it goes in at 2. When nothing but materials follow the label, it is
     * appended.
     */
    @Remark(remark = "边框-添加新边框")
    public void addBorderSticker(String printHeadDirection, String paperType, String dpi, MaterialResBean materialResBean, LoadCallback callback) {
        MaterialSticker materialSticker = new MaterialSticker();

        materialSticker.setPreviewMode(previewMode);

        materialSticker.setFrameSize(getLabelSticker().getContentWidth(), getLabelSticker().getContentHeight());
        materialSticker.getStickerMatrix().postTranslate(getLabelSticker().getContentLeft(), getLabelSticker().getContentTop());

        materialSticker.loadMaterial(
                getLabelSticker().getContentWidth(),
                getLabelSticker().getContentHeight(),
                printHeadDirection,
                materialResBean
        );

        materialSticker.setPaperInfo(paperType, dpi);
        materialSticker.setLoadListener(callback);

        if (stickers.size() == 1) {
            this.appendSticker(materialSticker, true);
            return;
        }

        boolean foundOtherBorder = false;
        for (int i = 1; i < stickers.size(); i++) {
            ShapeItem tempSticker = stickers.get(i);
            if (!(tempSticker instanceof MaterialSticker)) {
                foundOtherBorder = true;
                // It is selected only when frameEnabled is off. In the appended cases
                // setCurSticker ignores a material anyway while frameEnabled is on.
                this.insertSticker(materialSticker, i, !frameEnabled);
                break;
            }
        }

        if (!foundOtherBorder) {
            this.appendSticker(materialSticker, true);
        }
    }

    /**
     * Removes the frame from the selection and the list and stores history. It neither notifies
     * the listener nor refits the label length.
     */
    @Remark(remark = "边框-移除")
    public void removeBorderSticker(MaterialSticker borderSticker) {
        if (borderSticker != null) {
            selectedStickers.remove(borderSticker);
            stickers.remove(borderSticker);
            // 保存历史记录
            recordHistory("移除边框素材：" + borderSticker.getClass().getSimpleName());
        }
    }

    /**
     * Appends without selecting the sticker, notifying the listener or storing history.
     */
    @Remark(remark = "基础-添加功能-网络数据")
    public LabelView addSticker(@NonNull ShapeItem sticker) {
        return this.addStickerAt(sticker, -1);
    }

    /**
     * An index of -1 appends; any other index is passed to ArrayList.add and must lie within
     * 0..size. touchActive is cleared so the immediate auto-length update is not skipped. The
     * change listener redraws the view whenever the sticker reports a change.
     */
    @Remark(remark = "基础-添加功能-网络数据")
    public LabelView addStickerAt(@NonNull ShapeItem sticker, int index) {
        touchActive = false;
        setStickerAbsTranslate(sticker);

        if (index == -1) {
            stickers.add(sticker);
        } else {
            stickers.add(index, sticker);
        }

        sticker.setChangeListener(() -> invalidate());
        requestAutoLengthUpdate(true);

        return this;
    }

    /**
     * If the view has not been laid out yet, the add is posted to the view's message queue instead
     * of running now.
     */
    @Remark(remark = "基础-添加功能")
    public LabelView addStickerSafely(ShapeItem sticker, boolean z) {

        if (ViewCompat.isLaidOut(this)) {
            appendSticker(sticker, z);
        } else {
            post(() -> appendSticker(sticker, z));
        }

        return this;
    }

    @Remark(remark = "基础-添加功能")
    public void appendSticker(@NonNull ShapeItem sticker, boolean z) {
        insertSticker(sticker, -1, z);
    }

    /**
     * Selects the sticker first when z is true, anchors it to the label, inserts it (-1 appends),
     * tells the listener with the same flag, refits the length and stores history after a delay.
     */
    @Remark(remark = "基础-添加功能")
    public void insertSticker(@NonNull ShapeItem sticker, int index, boolean z) {
        touchActive = false;
        if (z) {
            setCurSticker(sticker);
        }

        setStickerAbsTranslate(sticker);

        if (index == -1) {
            stickers.add(sticker);
        } else {
            stickers.add(index, sticker);
        }

        if (stickerListener != null) {
            stickerListener.onStickerAdded(sticker, z);
        }

        sticker.setChangeListener(() -> invalidate());
        requestAutoLengthUpdate(true);
        // 保存历史记录 新增
        recordHistory("添加:" + sticker.getClass().getSimpleName());
    }

    /**
     * Works only when a sticker is current. Every selected sticker is removed from the list, and
     * the new sticker is appended at the end, selected and reported as added with selection.
     */
    @Remark(remark = "替换当前sticker")
    public void replaceSticker(ShapeItem sticker) {
        if (currentSticker != null && sticker != null) {
            for (int i = 0; i < selectedStickers.size(); i++) {
                stickers.remove(selectedStickers.get(i));
            }
            selectedStickers.clear();
            touchActive = false;
            setCurSticker(sticker);
            setStickerAbsTranslate(sticker);
            stickers.add(sticker);
            if (stickerListener != null) {
                stickerListener.onStickerAdded(sticker, Boolean.TRUE);
            }
            sticker.setChangeListener(() -> invalidate());
            requestAutoLengthUpdate(true);
            recordHistory("换新:" + sticker.getClass().getSimpleName());
        }
    }

    /**
     * Direction steps by one per quarter turn; ORIGIN sets direction to TOP and clears the mirror
     * flag.
     */
    @Remark(remark = "基础-位置变换")
    public void applyTransformation(@NonNull DrawableStickerView drawable, StickerTransformation type) {
        switch (type) {
            case ROTATE_90_CLOCK_WISE:
                // 顺时针旋转
                drawable.setDirection(drawable.getDirection() + 1);
                invalidate();
                return;
            case MIRROR:
                // 镜像
                drawable.setMirror(!drawable.isMirror());
                invalidate();
                return;
            case ROTATE_90_COUNTER_CLOCK_WISE:
                // 逆时针旋转
                drawable.setDirection(drawable.getDirection() - 1);
                invalidate();
                return;
            case ORIGIN:
                // 原始角度
                drawable.setDirection(DrawableStickerView.Direction.TOP.value);
                drawable.setMirror(false);
                invalidate();
            default:
        }
    }

    /**
     * Stores the fixed cross-axis sizes and paddings used by applyAutoLength and passes the bounds
     * to the label. isExcel sets pendingLayout, so the next auto-length pass with at least one
     * sticker beyond the label requests a layout. The length update is debounced, since
     * requestLayout follows.
     */
    @Remark(remark = "基础-设置标签位置大小")
    public void setLabelSizeConfig(int offsetX, int offsetY, int newVerticalSize, int newHorizontalSize, int gapX, int gapY, boolean isExcel) {
        pendingLayout = isExcel;
        paddingX = gapX;
        paddingY = gapY;
        verticalFixedSize = newVerticalSize;
        horizontalFixedSize = newHorizontalSize;

        getLabelSticker().setLabelBounds(offsetX, offsetY, newVerticalSize, newHorizontalSize, gapX, gapY);

        requestAutoLengthUpdate(false);
        requestLayout();
    }

    /**
     * ensureLabelSticker puts the existing label back into the emptied list, so the label object
     * survives the clear. No history is stored.
     */
    @Remark(remark = "基础-移除功能-全部")
    public void clearAllStickers() {
        stickers.clear();
        ensureLabelSticker();

        setCurStickers(null);

        invalidate();
    }

    /**
     * Does nothing for a sticker that is not in the list. Otherwise the sticker leaves both lists,
     * and the listener, history and label length are updated.
     */
    @Remark(remark = "基础-移除功能-当前")
    public void removeSticker(ShapeItem sticker) {
        if (stickers.contains(sticker)) {
            stickers.remove(sticker);
            selectedStickers.remove(sticker);
            if (stickerListener != null) {
                stickerListener.onStickerRemoved();
            }
            // 保存历史记录 删除处理
            recordHistory("移除当前素材：" + sticker.getClass().getSimpleName());
            requestAutoLengthUpdate(true);
        }
    }

    /**
     * currentSticker is left unchanged. The length refit is debounced by 200 ms.
     */
    @Remark(remark = "基础-移除功能-当前")
    public void removeSelectedStickers() {
        for (int i = 0; i < selectedStickers.size(); i++) {
            stickers.remove(selectedStickers.get(i));
        }

        selectedStickers.clear();

        if (stickerListener != null) {
            stickerListener.onStickerRemoved();
        }

        // 保存历史记录
        recordHistory("移除素材");
        requestAutoLengthUpdate(false);
    }

    /**
     * Undoes canvas panning by moving every sticker by minus the total offset from its current
     * matrix, then zeroes the totals and restores the initial scale. Pans of (+30,-20) and then
     * (+10,0) total (40,-20), so every sticker moves by (-40,+20).
     */
    @Remark(remark = "功能-重置所有贴纸位置")
    public void resetAllStickerPositions() {
        for (int i = 0; i < stickers.size(); i++) {
            ShapeItem sticker = stickers.get(i);
            moveSticker(sticker, sticker.getStickerMatrix(), -totalOffsetX, -totalOffsetY);
        }
        totalOffsetX = 0;
        totalOffsetY = 0;
        if (stickerListener != null) {
            stickerListener.onLabelMove(false);
        }
        resetScale();
        invalidate();
    }

    /**
     * true runs applyAutoLength now. false disposes any pending timer and starts a new 200 ms
     * timer that runs it on the main thread, so three calls 50 ms apart lead to a single run 200
     * ms after the last one.
     */
    @Remark(remark = "功能-自适应长度")
    public void requestAutoLengthUpdate(boolean immediate) {
        if (immediate) {
            applyAutoLength();
        } else {
            if (delayedRefreshDisposable != null) {
                delayedRefreshDisposable.dispose();
            }
            delayedRefreshDisposable = Observable.timer(200L, TimeUnit.MILLISECONDS)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(aLong -> applyAutoLength());
        }
    }

    @Remark(remark = "基础-获取labelsticker")
    public BorderSticker getLabelSticker() {
        // Creates the label on first use, so callers never receive null.
        ensureLabelSticker();

        return labelSticker;
    }

    /**
     * The label is created once, taking the preview flag in force at that moment. It is added only
     * when the list is empty, which places it at index 0.
     */
    public void ensureLabelSticker() {
        if (labelSticker == null) {
            labelSticker = new BorderSticker();
            labelSticker.setPreviewMode(previewMode);
        }
        if (stickers.size() == 0) {
            stickers.add(labelSticker);
        }
    }

    /**
     * Returns the current sticker, which may be locked or not in the selection.
     */
    @Remark(remark = "重要-最后选中Sticker（当前Sticker）")
    public ShapeItem getLastSticker() {
        return currentSticker;
    }

    /**
     * The live list, with the label at index 0; changes to it affect drawing directly.
     */
    @Remark(remark = "基础-获取当前Sticker列表")
    public List<ShapeItem> getStickers() {
        return stickers;
    }

    /**
     * The live selection list, not a copy.
     */
    @Remark(remark = "重要-获取当前Sticker")
    public ArrayList<ShapeItem> getCurrentStickers() {
        return selectedStickers;
    }

    /**
     * A null result means there is nothing to undo.
     */
    public void undo() {
        ArrayList<ShapeItem> list = historyManager.undo();
        if (list != null) {
            restoreStickers(list);
        }
    }

    /**
     * A null result means there is nothing to redo.
     */
    public void redo() {
        ArrayList<ShapeItem> list = historyManager.redo();
        if (list != null) {
            restoreStickers(list);
        }
    }

    /**
     * Rebuilds the list as the label followed by the restored stickers, each re-anchored to the
     * label's current origin and boundary. Selection and the current and previous stickers are
     * cleared. No listener, history or redraw call follows.
     */
    public final void restoreStickers(ArrayList<ShapeItem> list) {
        selectedStickers.clear();
        stickers.clear();
        currentSticker = null;
        previousSticker = null;
        stickers.add(labelSticker);
        for (int i = 0; i < list.size(); i++) {
            ShapeItem item = list.get(i);
            setStickerAbsTranslate(item);
            stickers.add(item);
        }
    }

    /**
     * The snapshot is taken when the task runs, not when the request is made, so it holds the
     * state after the delay. Each sticker from index 1 is cloned and anchored before it is stored.
     */
    public void recordHistoryDelayed(int delay, String desc) {
        LogHelper.printAll("事件：" + desc, delay);
        taskQueue.postDelayed(delay, () -> {
            LogHelper.printAll("处理：" + desc, delay);
            // 跳过下标0的标签底板，只保存素材副本
            ArrayList<ShapeItem> list = new ArrayList<>();
            for (int i = 1; i < stickers.size(); i++) {
                ShapeItem item = stickers.get(i).clone();
                setStickerAbsTranslate(item);
                list.add(item);
            }
            historyManager.record(list, desc);
        });
    }

    /**
     * Every edit is stored after a 300 ms delay.
     */
    public void recordHistory(String desc) {
        recordHistoryDelayed(300, desc);
    }

    /**
     * Applies only when frameEnabled is on and index 1 holds a material. With horizontal extension
     * the length becomes the frame width and the fixed size its height; otherwise the two are
     * swapped.
     */
    @Remark(remark = "边框-设置边框大小")
    public void resizeBorderSticker(int length, int fixedSize) {
        if (this.horizontalExtend) {
            if (this.frameEnabled && this.stickers.size() > 1) {
                ShapeItem item = this.stickers.get(1);
                if (item instanceof MaterialSticker) {
                    ((MaterialSticker) item).setFrameSize(length, fixedSize);
                }
            }
        } else if (this.frameEnabled && this.stickers.size() > 1) {
            ShapeItem item = this.stickers.get(1);
            if (item instanceof MaterialSticker) {
                ((MaterialSticker) item).setFrameSize(fixedSize, length);
            }
        }
    }

    /**
     * Also replaces the paddings set by setLabelSizeConfig.
     */
    @Remark(remark = "基础-纸张配置")
    public void configureSheet(boolean isSheet, boolean showGuides, int paddingX, int paddingY) {
        this.frameEnabled = isSheet;
        this.showGuides = showGuides;
        this.paddingX = paddingX;
        this.paddingY = paddingY;
    }

    /**
     * Stores the font size at icon down as the base for changeFontSize. In multi-select mode it
     * ends up as the size of the last text sticker in the selection, and every text sticker shares
     * that one base.
     */
    @Remark(remark = "角图标-缩放-按下操作")
    public void recordTextSize(@NonNull MotionEvent event, ShapeItem curSticker) {
        if (this.multiSelectMode) {
            for (ShapeItem sticker : this.selectedStickers) {
                if (sticker instanceof TextSticker) {
                    this.baseTextSize = ((TextSticker) sticker).getFontBean().getTextSize();
                }
            }
            return;
        }

        if (curSticker instanceof TextSticker) {
            this.baseTextSize = ((TextSticker) curSticker).getFontBean().getTextSize();
        }
    }

    /**
     * Advances lastWidthMetric only when the text sticker accepts the width change, so a rejected
     * step is added into the next one. After 5 is refused from a base of 0, a total of 8 sends 8.
     */
    @Remark(remark = "角图标-更换文本宽度")
    public void resizeTextWidth(MotionEvent event, ShapeItem curSticker) {
        int distanceX = this.geometry.getConstrainedDeltaY(event, curSticker.getCurrentAngle(), this.touchDownX, this.touchDownY);

        int dw = distanceX - this.lastWidthMetric;

        if (curSticker instanceof TextSticker) {
            if (((TextSticker) curSticker).changeWidth(dw, true)) {
                this.lastWidthMetric = distanceX;
            }
        }
    }

    /**
     * The first distance after touch-down becomes the base, and the new size is baseTextSize times
     * the current distance divided by the base, cut to an int. With a base of 100, a distance of
     * 150 and a base size of 24, the result is 36. A size beyond the sticker's limits is ignored.
     */
    @Remark(remark = "角图标-更改字体大小")
    public final void changeFontSize(ShapeItem curSticker, float distance) {
        if (baseTextDistance == 0) {
            baseTextDistance = distance;
        }

        float ratio = distance / baseTextDistance;

        // The same ratio as the one last applied is skipped, so repeated move events at the same
        // distance do nothing.
        if (curSticker instanceof TextSticker && textScaleRatio != ratio) {
            TextSticker currentTextSticker = (TextSticker) curSticker;
            int newTextSize = (int) (baseTextSize * ratio);
            if (currentTextSticker.isAboveMaxTextSize(newTextSize) || currentTextSticker.isBelowMinTextSize(newTextSize)) {
                return;
            }

            textScaleRatio = ratio;

            PointF originTextCenter = currentTextSticker.getContentCenter();
            FontBean fontBean = currentTextSticker.getFontBean();
            fontBean.setTextSize(newTextSize);

            // Excel mode and plain mode apply the ratio to the sticker; frame mode applies the
            // font with its second flag set instead. Excel mode also refreshes the layout.
            if (excelMode) {
                currentTextSticker.setScaleRatio(textScaleRatio);
                currentTextSticker.applyFont(fontBean, false, false);
                currentTextSticker.refreshLayout();
            } else if (this.frameEnabled) {
                currentTextSticker.applyFont(fontBean, true, false);
            } else {
                currentTextSticker.setScaleRatio(textScaleRatio);
                currentTextSticker.applyFont(fontBean, false, false);
            }

            // 字号变化后平移回原中心
            PointF textCenter = currentTextSticker.getContentCenter();
            float dx = originTextCenter.x - textCenter.x, dy = originTextCenter.y - textCenter.y;
            currentTextSticker.getStickerMatrix().postTranslate(dx, dy);
            curSticker.getDownMatrix().postTranslate(dx, dy);
            stickerListener.onTextSizeChange(newTextSize);
        }
    }

    public void setClipEnabled(boolean flag) {
        this.clipEnabled = flag;
    }

    /**
     * Applies to every sticker, the label included.
     */
    @Remark(remark = "基础-覆盖色")
    public void applyFillColor(String color) {
        for (int i = 0; i < this.stickers.size(); i++) {
            ShapeItem sticker = this.stickers.get(i);
            sticker.setCoverColor(color);
        }
    }

    /**
     * Scales the view about its pivot and divides the stroke widths by the scale, so lines keep
     * their on-screen thickness: at scale 2 the 1dp border is drawn 0.5dp wide in canvas units.
     * The guide stroke becomes 0.5dp here, not the 1dp set in the constructor.
     */
    @Remark(remark = "设置整体缩放")
    public void setAllScale(float scale) {
        currentScale = scale;
        if (rulerDrawer != null) {
            rulerDrawer.setScale(scale);
        }
        setScaleX(currentScale);
        setScaleY(currentScale);
        guidePaint.setStrokeWidth(SizeUtils.dipConvertPx(0.5F) / currentScale);
        borderPaint.setStrokeWidth(SizeUtils.dipConvertPx(1.0F) / currentScale);
        dashedBorderPaint.setStrokeWidth(SizeUtils.dipConvertPx(1.0F) / currentScale);
        getLabelSticker().setCanvasScale(currentScale);
    }

    @Remark(remark = "设置-允许自动扩展")
    public void setAutoWidth(boolean autoWidth) {
        this.autoWidth = autoWidth;
    }

    @Remark(remark = "设置-水平扩展判断值")
    public void setHorExtend(boolean horExtend) {
        this.horizontalExtend = horExtend;
    }

    @Remark(remark = "基础-设置标签背景")
    public void setLabelBackground(Bitmap bitmap) {
        getLabelSticker().setBackgroundBitmap(bitmap);
        invalidate();
    }

    /**
     * Leaving multi-select mode clears the selection.
     */
    @Remark(remark = "更多选择")
    public void setMoreSel(boolean moreSel) {
        multiSelectMode = moreSel;
        clickDetector.setMultiSelect(moreSel);
        if (!moreSel) {
            clearSelection();
        }
    }

    /**
     * Rotates the sticker about its centre to the next multiple of 90 degrees. Java keeps the sign
     * of %, so 30 gives a remainder of 30 and a turn of 60, reaching 90, while -30 gives -30 and a
     * turn of +30, reaching 0. An angle already at 90 turns a full 90 more. The label and
     * materials are excluded.
     */
    @Remark(remark = "直角调整")
    public void setRotateRAngle(ShapeItem sticker) {
        if (sticker != null && !(sticker instanceof BorderSticker) && !(sticker instanceof MaterialSticker)) {
            Matrix matrix = sticker.getStickerMatrix();
            PointF center = sticker.getCenter();
            float remainder = sticker.getCurrentAngle() % 360.0F % 90.0F;
            matrix.postRotate(remainder >= 0.0F ? 90.0F - remainder : -remainder, center.x, center.y);
            postInvalidate();
        }
    }

    @Remark(remark = "基础-左上角图标是否显示")
    public void setShowTopLeft(boolean show) {
        this.showTopLeft = show;
    }

    @Remark(remark = "基础-右上角图标是否显示")
    public void setShowTopRight(boolean show) {
        this.showTopRight = show;
    }

    /**
     * Anchors the sticker to the label's current origin and boundary; this is called before a
     * sticker enters the list.
     */
    @Remark(remark = "重要-设置绝对位置")
    public void setStickerAbsTranslate(ShapeItem sticker) {
        sticker.setOrigin(getLabelSticker().getOrigin());
        sticker.setBoundary(getLabelSticker().getBoundary());
    }

    @Remark(remark = "监听-操作事件")
    public LabelView setStickerListener(StickerListener listener) {
        this.stickerListener = listener;
        return this;
    }

    /**
     * Runs only when the list holds exactly the label plus one sticker per value. The text sticker
     * at index i gets value i-1 and is bound to that row and column. A non-text sticker at a
     * position leaves that value unused.
     */
    @Remark(remark = "更新标签的Excel内容")
    public void updateExcelContent(ArrayList<String> list, int row) {
        if (stickers.size() == list.size() + 1) {
            for (int i = 1; i < stickers.size(); i++) {
                ShapeItem item = stickers.get(i);
                int index = i - 1;
                String text = list.get(index);
                if (item instanceof TextSticker) {
                    TextSticker textSticker = (TextSticker) item;
                    textSticker.bindExcelCell(row, index);
                    textSticker.setText(text);
                    textSticker.updateExcelCell(row, index);
                }
            }
        }
    }

    /**
     * Chooses whether auto length grows the width (true) or the height.
     */
    public boolean horizontalExtend = true;
    public boolean previewMode = false;
    public boolean excelMode = false;

    public boolean moveEnabled = false;
    public boolean moveRequested = false;

    /**
     * Index 0 holds the label; list order is drawing order, with later entries on top.
     */
    public ArrayList<ShapeItem> stickers = new ArrayList<>();
    public ArrayList<ShapeItem> selectedStickers = new ArrayList<>();
    public float lastTouchX;
    public float lastTouchY;
    public float lastMoveX = 0.0F;
    public float lastMoveY = 0.0F;

    /**
     * The sticker the current gesture acts on; null means gestures pan or zoom the canvas.
     */
    public ShapeItem currentSticker;
    /**
     * The current sticker before the latest down, compared by the click detector.
     */
    public ShapeItem previousSticker;
    public float touchDownX;
    public float touchDownY;
    /**
     * Set by an Excel size config; it makes the next auto-length pass request one layout.
     */
    public boolean pendingLayout = false;
    public boolean frameEnabled = false;
    public boolean showGuides = false;
    public boolean showTopLeft;
    public boolean showTopRight;
    /**
     * The control icon hit on down, which receives the move and release events in mode 3.
     */
    public ImageSticker touchedElement;
    /**
     * Running totals for resizeSticker and resizeTextWidth, zeroed on every down.
     */
    public int lastWidthMetric;
    public int lastHeightMetric;

    /**
     * 检查当前是否没有选中贴纸
     *
     * @return 如果没有选中贴纸返回true，否则返回false
     */
    @Remark(remark = "选中判空")
    public final boolean isNoStickerSelected() {
        // Depends only on currentSticker, not on whether selectedStickers is empty.
        return currentSticker == null;
    }

    public void cancelHistoryTask() {
        if (historyManager != null) {
            historyManager.cancel();
        }
    }

    /**
     * Cross-axis sizes and paddings for applyAutoLength and resizeBorderSticker.
     */
    public int horizontalFixedSize, verticalFixedSize, paddingX, paddingY;
    public final int defaultPadding = 16;

    /**
     * Refits the label length, but not during a touch. When autoWidth is off it only redraws.
     * Otherwise the length starts at the static minimum plus padding on both sides (300 + 2 × 16 =
     * 332) and geometry extends it to cover the stickers. The frame material and the label take
     * the new length, and the listener is told which axis changed.
     */
    public final void applyAutoLength() {
        if (!touchActive) {
            if (!autoWidth) {
                invalidate();
                return;
            }

            int maxSize;
            if (horizontalExtend) {
                maxSize = minWidth + paddingX * 2;
                if (!CollectionUtils.isEmpty(stickers)) {
                    maxSize = geometry.computeRightInset(stickers, selectedStickers, maxSize, paddingX);
                }
                resizeBorderSticker(maxSize, horizontalFixedSize);
                getLabelSticker().setLabelWidth(maxSize);
            } else {
                maxSize = minHeight + paddingY * 2;
                if (!CollectionUtils.isEmpty(stickers)) {
                    maxSize = geometry.computeBottomInset(stickers, selectedStickers, maxSize, paddingY);
                }
                resizeBorderSticker(maxSize, verticalFixedSize);
                getLabelSticker().setLabelHeight(maxSize);
            }

            if (stickerListener != null) {
                stickerListener.onLabelAutoLengthChange(horizontalExtend, maxSize);
            }

            if (pendingLayout && stickers.size() > 1) {
                pendingLayout = false;
                requestLayout();
            }

            // Disposing the pending timer stops a queued debounced run from repeating work that
            // has just been done.
            if (delayedRefreshDisposable != null) {
                delayedRefreshDisposable.dispose();
                delayedRefreshDisposable = null;
            }
        }
    }

    public boolean autoWidth;
    /**
     * While true, applyAutoLength does nothing.
     */
    public boolean touchActive = false;
    public final RectF layoutBounds = new RectF();
    /**
     * Canvas pan since the last reset, which resetAllStickerPositions reverses.
     */
    public float totalOffsetX = 0.0F, totalOffsetY = 0.0F;
    /**
     * The label's pan in the current drag, added to the totals on pointer changes and release.
     */
    public float dragDeltaX = 0.0F, dragDeltaY = 0.0F;
    public PointF firstPointer = new PointF(), secondPointer = new PointF();
    public float initialPinchDistance = 0.0F;
    public float currentScale = 1.0F;
    public float initialScale = 1.0F;
    public Disposable delayedRefreshDisposable;
    public boolean clipEnabled = false;
    public RulerDrawer rulerDrawer = new RulerDrawer();
    public StickerClickDetector clickDetector;

    public boolean multiSelectMode;
    /**
     * Set to 0 when idle, 1 on a plain down (sticker drag or canvas pan), 3 when a control icon is
     * hit, 4 after a tap, and 5 when a second finger lands; handleDragMove also has a case for 2.
     */
    public int touchMode = 0;

    public BorderSticker labelSticker;

    public final Paint guidePaint = new Paint();
    public final Paint borderPaint = new Paint();
    public final Paint dashedBorderPaint = new Paint();
    public final Paint maskPaint = new Paint();

    public float textScaleRatio;
    public float baseTextDistance;
    public int baseTextSize;

    public CanvasGeometry geometry = new CanvasGeometry();
    public HistoryManager historyManager;
    public TaskQueue taskQueue;

    /**
     * Turns finished taps into integer codes for onStickerClick and remembers the last one in
     * lastClickResult. A single tap waits 350 ms in delayedTasks, so a second tap within that time
     * can cancel it and count as a double tap. clickState counts repeated taps on the same
     * sticker.
     */
    public class StickerClickDetector {
        public long doubleClickTimeout;
        public long lastClickTime;
        public int clickState;
        public int lastClickResult;
        public TaskQueue delayedTasks;
        public boolean multiSelect;

        public StickerClickDetector() {
            this.doubleClickTimeout = 350L;
            this.lastClickTime = 0L;
            this.clickState = 0;
            this.lastClickResult = -1;
            this.delayedTasks = new TaskQueue();
        }

        /**
         * Called after a drag, not a tap. No sticker sends code 3; the same sticker as before
         * sends code 0; a different one sends code 7.
         */
        public void onTouchDown(ShapeItem sticker, ArrayList<ShapeItem> selection, float x, float y) {
            if (sticker == null) {
                clickState = 0;
                stickerListener.onStickerClick(3, sticker, selection);
                lastClickResult = 3;
                return;
            }
            clickState = 1;
            if (previousSticker == currentSticker) {
                stickerListener.onStickerClick(0, sticker, selection);
                lastClickResult = 0;
            } else {
                stickerListener.onStickerClick(7, sticker, selection);
                lastClickResult = 7;
            }
        }

        public void reset() {
            clickState = 0;
        }

        /**
         * A locked sticker sends code 0 and stops. Tapping a sticker other than the previous one
         * resets the counter and sends 2 in multi-select mode or 7 otherwise. On an Excel sticker
         * being edited, a tap more than 16 px from the last one cannot complete a double tap. Taps
         * 300 ms apart count as a double tap; taps 400 ms apart count as two single taps.
         */
        public void onStickerClicked(ShapeItem sticker, ArrayList<ShapeItem> selection, float x, float y) {
            if (sticker.isLocked()) {
                clickState = 0;
                stickerListener.onStickerClick(0, sticker, selection);
                lastClickResult = 0;
                return;
            }
            if (!isPreviousStickerCurrent()) {
                clickState = 0;
                if (multiSelect) {
                    stickerListener.onStickerClick(2, sticker, selection);
                    lastClickResult = 2;
                } else {
                    stickerListener.onStickerClick(7, sticker, selection);
                    lastClickResult = 7;
                }
            }
            boolean isExcel = sticker instanceof ExcelStickerView;
            if (isExcel && ((ExcelStickerView) sticker).isEditing() &&
                    (Math.abs(x - lastTouchX) > 16.0F ||
                            Math.abs(y - lastTouchY) > 16.0F)) {
                LogHelper.printAll("不是同一个位置双击，还原时间，不算双击");
                lastClickTime = 0L;
            }
            long nowTime = System.currentTimeMillis();
            // A double tap cancels the pending single tap. A single-select Excel sticker sends 6,
            // or 5 with a cell double click when in table mode. Any other sticker is selected if
            // needed and sends 4.
            if (nowTime - lastClickTime <= doubleClickTimeout) {
                LogHelper.printAll("双击逻辑");
                delayedTasks.cancel();
                if (isExcel && !multiSelect) {
                    ExcelStickerView excel = (ExcelStickerView) sticker;
                    if (!excel.isTableMode()) {
                        stickerListener.onStickerClick(6, sticker, selection);
                        lastClickResult = 6;
                        clickState = 1;
                        return;
                    } else {
                        stickerListener.onStickerClick(5, sticker, selection);
                        lastClickResult = 5;
                        excel.onCellClick(x, y, true, doubleClickTimeout);
                        return;
                    }
                } else {
                    if (stickerListener != null) {
                        if (selection.indexOf(sticker) < 0) {
                            setCurSticker(sticker);
                        }
                        stickerListener.onStickerClick(4, sticker, selection);
                        lastClickResult = 4;
                    }
                }
            } else {
                LogHelper.printAll("单击逻辑");
                // A single tap is delayed, except on an Excel sticker in single-select mode with a
                // listener whose counter is past 1, where the cell click runs at once.
                if (multiSelect || !isExcel || stickerListener == null || clickState <= 1) {
                    delayedTasks.postDelayed(doubleClickTimeout, () -> handleDelayedClick(sticker, selection, x, y));
                } else {
                    ((ExcelStickerView) sticker).onCellClick(x, y, false, 0L);
                }
            }
            // The two Excel double-tap paths return before this line, so lastClickTime keeps the
            // first tap's time.
            lastClickTime = nowTime;
        }

        /**
         * In multi-select mode this toggles: an already selected sticker leads to the current
         * sticker being removed from the selection and code 2; an unselected one is added with
         * code 0. In single-select mode a double-tap code just sent pushes the counter to 2.
         */
        public final void handleDelayedClick(ShapeItem sticker, ArrayList<ShapeItem> selection, float x, float y) {
            if (multiSelect) {
                if (selection.indexOf(sticker) >= 0) {
                    removeFromSelection(currentSticker);
                    stickerListener.onStickerClick(2, sticker, selection);
                    lastClickResult = 2;
                } else {
                    setCurSticker(sticker);
                    stickerListener.onStickerClick(0, sticker, selection);
                    lastClickResult = 0;
                    LogHelper.printAll("设置", 0);
                }
            } else {
                if (lastClickResult == 4 ||
                        lastClickResult == 6 ||
                        lastClickResult == 5) {
                    clickState = 2;
                }
                // For non-Excel stickers the counter cycles through codes by clickState % 3; state
                // 2 sends 3 and counts twice. Repeated taps on one sticker give codes 0, 1, 3, 1,
                // 3 as the counter goes 0, 1, 2→4, 5→7.
                if (!(sticker instanceof ExcelStickerView) || stickerListener == null) {
                    int remainder = clickState % 3;
                    if (remainder == 0) {
                        if (stickerListener != null) {
                            stickerListener.onStickerClick(0, sticker, selection);
                            lastClickResult = 0;
                        }
                    } else if (remainder == 1) {
                        if (stickerListener != null) {
                            stickerListener.onStickerClick(1, sticker, selection);
                            lastClickResult = 1;
                        }
                    } else {
                        if (stickerListener != null) {
                            stickerListener.onStickerClick(3, sticker, selection);
                            lastClickResult = 3;
                        }
                        clickState++;
                    }
                } else {
                    // Excel stickers: in table mode a true from listener action 8 moves the
                    // counter to 2. The first tap sends 0, the second sends 1 and clicks the cell,
                    // and later taps only click the cell.
                    ExcelStickerView excel = (ExcelStickerView) sticker;
                    if (excel.isTableMode()) {
                        if (stickerListener.onStickerAction(8, sticker, selection)) {
                            clickState = 2;
                        }
                    }
                    if (clickState == 0) {
                        stickerListener.onStickerClick(0, sticker, selection); // 第一次点击
                        lastClickResult = 0;
                    } else if (clickState == 1) {
                        stickerListener.onStickerClick(1, sticker, selection); // 第二次点击
                        lastClickResult = 1;
                        excel.onCellClick(x, y, false, 0L);
                    } else {
                        excel.onCellClick(x, y, false, 0L);
                    }
                }
            }
            clickState++;
        }

        public void setMultiSelect(boolean multiSelect) {
            this.multiSelect = multiSelect;
        }
    }

    /**
     * Must be set before any touch, because handleTouchUp, changeFontSize and the click detector
     * call it without a null check.
     */
    public StickerListener stickerListener;

    public LabelView(Context context) {
        this(context, null);
    }

    public LabelView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The history callback reads stickerListener each time it runs, so a listener set after
     * construction still receives undo and redo state. The border paints and the guide paint all
     * read the borderColor attribute; the guide paint falls back to grey. Both dashed paints draw
     * 16 on and 8 off.
     */
    public LabelView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LabelView view = this;
        historyManager = new HistoryManager((canUndo, canRedo, count, desc) -> {
            if (view.stickerListener != null) {
                view.stickerListener.onHistoryStateChanged(canUndo, canRedo, count, desc);
            }
        });
        multiSelectMode = false;
        clickDetector = new StickerClickDetector();
        taskQueue = new TaskQueue();

        TypedArray a = null;
        try {
            a = context.obtainStyledAttributes(attrs, R.styleable.StickerView);
            borderPaint.setAntiAlias(true);
            borderPaint.setStyle(Paint.Style.STROKE);
            int defaultColor = a.getColor(R.styleable.StickerView_borderColor, getResources().getColor(R.color.color_0E95FE));
            borderPaint.setColor(defaultColor);
            borderPaint.setStrokeWidth(SizeUtils.dipConvertPx(1.0F));
            dashedBorderPaint.setAntiAlias(true);
            dashedBorderPaint.setStyle(Paint.Style.STROKE);
            dashedBorderPaint.setColor(a.getColor(R.styleable.StickerView_borderColor,
                    getResources().getColor(R.color.color_0E95FE)));
            dashedBorderPaint.setStrokeWidth(SizeUtils.dipConvertPx(1.0F));
            dashedBorderPaint.setPathEffect(new DashPathEffect(new float[]{16, 8}, 0f));
            guidePaint.setAntiAlias(true);
            guidePaint.setStyle(Paint.Style.STROKE);
            guidePaint.setColor(a.getColor(R.styleable.StickerView_borderColor, getResources().getColor(R.color.color_B0B0B0)));
            guidePaint.setStrokeWidth(SizeUtils.dipConvertPx(1.0F));
            guidePaint.setPathEffect(new DashPathEffect(new float[]{16, 8}, 0f));
            maskPaint.setAntiAlias(true);
            // Colour 0 is fully transparent, so icons are drawn with a transparent paint.
            maskPaint.setColor(0);
        } finally {
            // The TypedArray is recycled even if reading an attribute throws.
            if (a != null) {
                a.recycle();
            }
        }
    }
}
