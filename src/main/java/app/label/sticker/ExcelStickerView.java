/*
 * Draws and edits a table sticker whose grid lives in an ExcelBean: a list of cells, each with a
 * start column and row, a column and row span, a selected flag and a text bean. The pixel grid is
 * derived from contentWidth/contentHeight, the column and row counts and lineSize. getCellRect
 * turns one cell into pixel bounds, and both drawing and hit testing use it. Clicks go through
 * selectAt, which waits until the edit dialog is shown, changes the selection flags and reports
 * through SelectionListener. Merge, split and count changes rewrite the cell list, and each cell's
 * text layout is cached under its position key until its text or style changes.
 */
package app.label.sticker;

import bounds.BoundsUtils;
import text.TextLayoutUtils;
import app.task.TaskQueue;

import common.CollectionUtils;
import app.support.FileUtils;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.ToastUtils;
import com.obvenex.core.widget.Remark;
import com.obvenex.sticker.R;
import com.obvenex.sticker.bean.ExcelBean;
import com.obvenex.sticker.bean.ExcelItemBean;
import com.obvenex.sticker.bean.ExcelTextBean;
import com.obvenex.sticker.bean.FontBean;
import com.obvenex.sticker.bean.StickerBean;
import com.obvenex.sticker.weight.LabelBubbleTextView;

import dev.utils.app.AppPathUtils;
import dev.utils.app.ResourceUtils;
import dev.utils.app.SizeUtils;

import app.support.ColorUtils;
import app.support.FontLoader;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * The matrix, clip, color, change listener and layerIndex used below come from ShapeItem. Every
 * method reads the cell list fresh from excelBean, so a list replaced through setList takes effect
 * on the next call.
 */
public class ExcelStickerView extends ShapeItem {

    //================context===============

    public Context context;
    public ExcelBean excelBean;
    /**
     * Grid line thickness in pixels, converted from the bean's dp value; it sits before the first
     * cell, between cells and after the last one.
     */
    public float lineSize;
    public Paint strokePaint;
    public Paint fillPaint;
    public Typeface defaultTypeface;

    /**
     * Unscaled table size in pixels; the sticker matrix applies scale and rotation on top of it.
     */
    public int contentWidth, contentHeight;

    /**
     * Derived by recalcCellSize; these must be recomputed whenever the content size, lineSize or
     * the column and row counts change.
     */
    public float cellWidth, cellHeight;
    /**
     * Smallest cell edge allowed by setSize.
     */
    public int baseCellSize = SizeUtils.dipConvertPx(28.0F);

    //================指定弹窗调用单击标记===============

    public boolean selectMode = false;
    /**
     * Clicks are only applied while this is true; until then selectAt only stores the point.
     */
    public boolean dialogShown = false;
    /**
     * -1 in both means no click is waiting to be replayed by onDialogShown.
     */
    public float pendingX = -1, pendingY = -1;
    public TaskQueue taskQueue = new TaskQueue();

    /**
     * Shared buffer returned by getCellRect; each call overwrites it.
     */
    public RectF cellRect = new RectF();
    /**
     * These three caches are keyed by a cell's start position, "x-y", so a cell's cached layout
     * stays with its position, not with the cell object.
     */
    public HashMap<String, LabelBubbleTextView> textViewCache = new HashMap<>();
    public HashMap<String, String> textKeyCache = new HashMap<>();
    public HashMap<String, List<String>> textListCache = new HashMap<>();
    /**
     * Keyed by font URL or name; an entry is only ever added, never replaced.
     */
    public HashMap<String, Typeface> typefaceCache = new HashMap<>();
    public int cellPadding = SizeUtils.dipConvertPx(4.0F);

    //================构造===============

    public ExcelStickerView(@NonNull Context context, ExcelBean excelBean, boolean isBold) {
        // lineSize must be set before initPaints, because the stroke width is taken from it, and
        // setExcelBean must run before initDefaultSize, because recalcCellSize divides by the
        // bean's column and row counts.
        this.context = context;
        this.lineSize = SizeUtils.dipConvertPx(excelBean.getLineSize());
        defaultTypeface = FontLoader.getTypeface(isBold);
        setExcelBean(excelBean);
        initPaints();
        initDefaultSize();
        layerIndex = 10;
    }

    public void setExcelBean(ExcelBean excelBean) {
        this.excelBean = excelBean;
    }

    public final void initDefaultSize() {
        //给贴纸设置一个默认的大小
        contentWidth = SizeUtils.dipConvertPx(150.0F);
        contentHeight = SizeUtils.dipConvertPx(90.0F);
        recalcCellSize();
    }

    public void setSize(int contentWidth, int contentHeight) {
        // layerIndex is set to 10 again, the same value the constructor gives it.
        layerIndex = 10;//保持最上方

        //指定最小宽度
        int minWidth = (int) ((baseCellSize * excelBean.getColX()) - lineSize);
        // Each side is clamped so that every cell can be at least baseCellSize. For example, with
        // baseCellSize 84 px, 3 columns and lineSize 3, minWidth is 249, so a request for 200
        // becomes 249.
        if (contentWidth >= minWidth) this.contentWidth = contentWidth;
        else this.contentWidth = minWidth;

        //指定最小高度
        int minHeight = (int) ((baseCellSize * excelBean.getRowY()) - lineSize);
        if (contentHeight >= minHeight) this.contentHeight = contentHeight;
        else this.contentHeight = minHeight;

        recalcCellSize();
    }

    public final void recalcCellSize() {
        // The total width minus colX + 1 grid lines is shared evenly. For example, width 450, 3
        // columns and lineSize 3 give (450 - 12) / 3 = 146 px per cell. lineSize is a float, so
        // the division keeps the fraction.
        cellWidth = (contentWidth - (excelBean.getColX() + 1)*lineSize)/excelBean.getColX();
        cellHeight = (contentHeight - (excelBean.getRowY() + 1)*lineSize)/excelBean.getRowY();
    }

    @Remark(remark = "初始画笔")
    public final void initPaints() {
        // Anti-aliasing, filtering and dithering are off on both paints, so the grid lines and the
        // selection overlay get hard pixel edges.
        strokePaint = new Paint();
        strokePaint.setAntiAlias(false);
        strokePaint.setFilterBitmap(false);
        strokePaint.setDither(false);
        strokePaint.setStrokeWidth(lineSize);
        strokePaint.setTextSize(SizeUtils.dipConvertPx(14.0F));
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setColor(Color.parseColor("#000000"));

        fillPaint = new Paint();
        fillPaint.setAntiAlias(false);
        fillPaint.setFilterBitmap(false);
        fillPaint.setDither(false);
        fillPaint.setStyle(Paint.Style.FILL);
        fillPaint.setColor(ResourceUtils.getColor(R.color.black_tran30));
    }

    @Override
    public int getWidth2() {
        // Returns the unscaled size; callers that need screen size must apply the matrix scale.
        return contentWidth;
    }

    @Override
    public int getHeight() {
        return contentHeight;
    }

    //=========================编辑状态=========================

    //监听
    public SelectionListener selectionListener;

    public void setSelectionListener(SelectionListener selectionListener) {
        this.selectionListener = selectionListener;
    }

    /**
     * 是否弹出了编辑Dialog
     *
     * @return
     */
    public boolean isDialogShown() {
        return dialogShown;
    }

    /**
     * 弹窗时候开始调用
     */
    @Remark(remark = "弹窗时候开始调用")
    public void onDialogShown() {
        // Leaves select mode and opens the table to clicks, then replays a click stored by
        // selectAt before the dialog appeared. It passes isfirst false, so the hit cell is toggled
        // rather than forced on. Any exception is rethrown unchecked.
        try {
            selectMode = false;
            dialogShown = true;
            if (pendingX != -1 && pendingY != -1) {
                selectAt(pendingX, pendingY, false, 0);
            }
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * 关闭弹窗时候调用
     */
    @Remark(remark = "关闭弹窗时候调用")
    public void clearSelection() {
        // Resets the dialog flag and the waiting click along with every cell's flag, so a later
        // click before the next onDialogShown is stored again rather than applied.
        ArrayList<ExcelItemBean> list = excelBean.getList();
        dialogShown = false;
        pendingX = -1;
        pendingY = -1;
        for (int a = 0; a < list.size(); a++) {
            ExcelItemBean item = list.get(a);
            item.setSel(false);
        }
        if (listener != null) listener.onChanged();//更新界面
    }

    /**
     * 设置选择模式
     *
     * @param innerSelect
     */
    @Remark(remark = "设置选择模式")
    public void setSelectMode(boolean innerSelect) {
        if (selectMode != innerSelect) {
            try {
                //恢复一个选择框--------
                ArrayList<ExcelItemBean> list = excelBean.getList();
                // When the mode changes, at most one selected cell is kept, using the same choice
                // as getSelectedTextBean, and every other flag is cleared in the same loop.
                int posx = -1, posy = -1;
                ExcelItemBean maxItem = null;
                for (int a = 0; a < list.size(); a++) {
                    ExcelItemBean item = list.get(a);
                    if (item.isSel()) {
                        int x = item.getX();
                        int y = item.getY();
                        // The first selected cell is always taken. A later one replaces it only
                        // when it lies further right and higher up, x > posx and y < posy. For
                        // example, (2,0) replaces (0,1), but (1,1) does not.
                        if ((posx == -1 && posy == -1) || y < posy || x < posx) {
                            if (x > posx || maxItem == null) {
                                maxItem = item;
                                posx = x;
                                posy = y;
                            }
                        }
                    }
                    item.setSel(false);
                }
                // If no cell was selected, maxItem is still null here. The exception from this
                // call is swallowed, which leaves every cell unselected.
                maxItem.setSel(true);
            } catch (Exception e) {

            }
        }
        // The new mode is stored even when it did not change.
        this.selectMode = innerSelect;
    }


    //=========================拆合======================

    /**
     * 合并被选复数个单元格区域
     */
    @Remark(remark = "合并数据")
    public void mergeSelectedCells() {
        ArrayList<ExcelItemBean> list = excelBean.getList();
        // The first loop builds the bounding box of all selected cells, including their spans. For
        // example, selecting (0,0) and a 2x1 cell at (1,1) gives sx 0, ex 2, sy 0 and ey 1.
        int selectCount = 0, sx = -1, ex = -1, sy = -1, ey = -1;
        //当前合并可能产生的范围
        for (int a = 0; a < list.size(); a++) {
            ExcelItemBean bean = list.get(a);
            if (bean.isSel()) {
                int x = bean.getX(), y = bean.getY();
                selectCount++;//统计.
                int endX = x + bean.getColX() - 1;
                int endY = y + bean.getRowY() - 1;
                // -1 marks an unset bound, so the first selected cell always sets all four.
                if (x < sx || sx == -1) sx = x;
                if (endX > ex || ex == -1) ex = endX;
                if (y < sy || sy == -1) sy = y;
                if (endY > ey || ey == -1) ey = endY;
            }
        }

        //内容优先级按顺序，优先选中第一个被点的格子（X，Y更小优先）
        int mx = -1, my = -1;
        ExcelTextBean mergeBean = null;
        for (int a = 0; a < list.size(); a++) {
            ExcelItemBean bean = list.get(a);
            int x = bean.getX();
            int y = bean.getY();
            // The text kept after the merge is chosen from every cell whose start lies in the box,
            // selected or not, and only non-empty text counts. The first such cell is taken, and a
            // later one replaces it only if it lies right of and above it. Cells not above and
            // left of the current choice are skipped.
            if (((mx != -1 || my != -1) && (y >= my && x >= mx))) continue;
            boolean isInrangeX = sx <= x && x <= ex;
            boolean isInrangeY = sy <= y && y <= ey;
            if (!TextUtils.isEmpty(bean.getTextBean().getText()) && isInrangeX && isInrangeY) {
                if (x > mx || mergeBean == null) {
                    mergeBean = bean.getTextBean();
                    my = y;
                    mx = x;
                }
            }
        }

        for (int a = 0; a < list.size(); a++) {
            ExcelItemBean bean = list.get(a);
            // Every multi-cell span, selected or not, must lie fully inside the box or fully
            // beside it on one axis. A span that straddles the box edge aborts the merge.
            if (bean.getColX() > 1 || bean.getRowY() > 1) {
                int bx = bean.getX(), ex2 = bean.getX() + bean.getColX() - 1;
                int by = bean.getY(), ey2 = bean.getY() + bean.getRowY() - 1;

                boolean inXS = sx <= bx && bx <= ex;
                boolean inXE = sx <= ex2 && ex2 <= ex;
                boolean inYS = sy <= by && by <= ey;
                boolean inYE = sy <= ey2 && ey2 <= ey;

                //第一种：开始角标,结束角标，都在合并的范围内
                boolean one = inXS && inXE && inYS && inYE;

                //第二种：y轴上，开始角标,结束角标，都不在合并的范围内
                boolean two = !inYS && !inYE;

                //第三种：x轴上，开始角标,结束角标，都不在合并的范围内
                boolean three = !inXS && !inXE;

                // The merge is refused here, before the list has been changed at all.
                if (!(one || two || three)) {
                    showToast(ResourceUtils.getString(R.string.txt_excel_cant_merge));
                    return;
                }
            }
        }

        // The list is only rebuilt when two or more cells are selected; with fewer, this only
        // notifies.
        if (selectCount > 1) {
            //删除被合并的数据
            ArrayList<ExcelItemBean> newList = new ArrayList<>();
            for (int a = 0; a < list.size(); a++) {
                ExcelItemBean bean = list.get(a);
                int bx = bean.getX();
                int by = bean.getY();

                boolean inxrange = sx <= bx && bx <= ex;
                boolean inyrange = sy <= by && by <= ey;

                // Cells are dropped by their start corner only, so any cell starting inside the
                // box is replaced by the new merged cell.
                if (!(inxrange && inyrange)) newList.add(bean);
            }
            //新建一个格子
            ExcelItemBean newItem = new ExcelItemBean(sx, sy, (ex - sx) + 1, (ey - sy) + 1);
            newItem.setSel(true);
            // mergeBean stays null when no cell in the box had text.
            newItem.setTextBean(mergeBean);
            newList.add(newItem);
            //设置
            excelBean.setList(newList);
        }
        //通知
        notifySelectionChanged();
    }

    /**
     * 拆分数据
     */
    @Remark(remark = "拆分数据")
    public void splitCells() {
        ArrayList<ExcelItemBean> list = excelBean.getList();
        ArrayList<ExcelItemBean> arr = new ArrayList<>();

        for (int a = 0; a < list.size(); a++) {
            ExcelItemBean bean = list.get(a);
            ExcelTextBean textBean = bean.getTextBean();
            //判断序号选中、合并范围超过1
            if (bean.isSel() && (bean.getColX() > 1 || bean.getRowY() > 1)) {
                int startX = bean.getX(), startY = bean.getY();
                //基准数据
                for (int bx = startX; bx < bean.getColX() + startX; bx++)
                    for (int by = startY; by < bean.getRowY() + startY; by++) {
                        ExcelItemBean newItem = new ExcelItemBean(bx, by, 1, 1);
                        if (textBean != null) {
                            // The original text bean goes to the first new cell only, and only
                            // that cell ends up selected. If the merged cell had no text bean,
                            // none of the new cells is selected.
                            newItem.setTextBean(textBean);
                            newItem.setSel(true);
                            //只有拆出的第一个格子保留原文本
                            textBean = null;
                        }
                        arr.add(newItem);
                    }
            } else arr.add(bean);
        }

        excelBean.setList(arr);
        //通知
        notifySelectionChanged();
    }


    //=========================执行操作========================

    @Remark(remark = "选中操作")
    public void selectAt(float x, float y, boolean isfirst, long time) {
        // The work is posted to taskQueue with the given time value, so the selection change takes
        // effect when the queue runs it, not during this call.
        taskQueue.post(time, () -> {
            /**
             * 弹窗还未显示时先记录点击位置，弹窗后统一处理
             */
            if (!dialogShown) {
                // The point is kept until onDialogShown replays it; a newer click before that
                // overwrites an older one.
                pendingX = x;
                pendingY = y;
                return;
            }

            ArrayList<ExcelItemBean> elements = excelBean.getList();

            // In select mode the click toggles one cell and leaves the others alone. Otherwise the
            // hit cells are set or toggled and every other cell is deselected.
            boolean isOutDone = selectMode;
            if (isOutDone) {

                ExcelItemBean pointBean = null;

                //取最后一个命中的格子
                for (int a = 0; a < elements.size(); a++) {
                    // getCellRect returns the shared cellRect, so it is tested at once, before the
                    // next call overwrites it.
                    RectF rect = getCellRect(elements.get(a));
                    ExcelItemBean item = elements.get(a);
                    if (isPointInCell(rect, x, y)) {
                        // Later list entries win when cells overlap, so the last hit cell is the
                        // one toggled.
                        pointBean = item;
                    }
                }
                if (pointBean != null) pointBean.changeSel();

                if (selectionListener != null) selectionListener.onItemToggled();

            } else {
                // With isfirst true a hit cell is always selected; otherwise it is toggled. The
                // listener gets the hit cell's text bean even when the toggle just deselected it.
                for (int a = 0; a < elements.size(); a++) {
                    RectF rect = getCellRect(elements.get(a));

                    if (isPointInCell(rect, x, y)) {
                        //上缘选中
                        if (isfirst) elements.get(a).setSel(true);
                            //单独切换模式
                        else elements.get(a).changeSel();

                        if (selectionListener != null)
                            selectionListener.onItemSelected(elements.get(a).getTextBean());
                    } else elements.get(a).setSel(false);
                }

                // onSelectionCleared fires only when this click left no cell selected at all.
                if (!hasSelection()) {
                    if (selectionListener != null) selectionListener.onSelectionCleared();
                }
            }

            //通知
            notifySelectionChanged();
            //更新界面
            if (listener != null) listener.onChanged();
        });
    }

    //===============Toast==============

    public final void showToast(String message) {
        //自定义Toast
        ToastUtils.getDefaultMaker().setGravity(Gravity.CENTER, 0, 0);
        // The default toast maker is reconfigured on every call, so these settings also apply to
        // other toasts shown through it.
        ToastUtils.getDefaultMaker().setBgColor(ColorUtils.getColor(R.color.color_000000_a80));
        ToastUtils.getDefaultMaker().setBgResource(R.drawable.shape_toast);
        ToastUtils.getDefaultMaker().setTextColor(ColorUtils.getColor(R.color.white));
        ToastUtils.showShort(message);
    }

    //================更新选中框，更新弹窗==============

    public boolean hasSelection() {
        // Returns true as soon as any cell is flagged, false for an empty list.
        ArrayList<ExcelItemBean> list = excelBean.getList();
        for (int a = 0; a < list.size(); a++) {
            ExcelItemBean item = list.get(a);
            if (item.isSel()) return true;
        }
        return false;
    }

    public final void notifySelectionChanged() {
        // hasSelected means at least two cells are selected, not just one. cellMerged is true when
        // any selected cell spans more than one column or row.
        boolean hasSelected = false;
        boolean cellMerged = false;
        int selected = 0;
        ArrayList<ExcelItemBean> list = excelBean.getList();
        for (int a = 0; a < list.size(); a++) {
            ExcelItemBean bean = list.get(a);
            if (bean.isSel()) {
                selected++;

                if (bean.getColX() > 1 || bean.getRowY() > 1) {
                    cellMerged = true;
                }
                if (selected > 1) {
                    hasSelected = true;
                }
            }
        }
        // The listener is called without a null check, so setSelectionListener must be called
        // before any merge, split or click.
        selectionListener.onSelectionChanged(hasSelected, cellMerged);
    }

    public ExcelTextBean getSelectedOrFirstTextBean() {
        ExcelTextBean bean = getSelectedTextBean();
        if (bean == null) {
            // Falls back to the first cell in list order, which assumes the list is not empty.
            bean = excelBean.getList().get(0).getTextBean();
        }
        return bean;
    }

    public ExcelTextBean getSelectedTextBean() {
        ArrayList<ExcelItemBean> list = excelBean.getList();
        int posx = -1, posy = -1;
        ExcelItemBean maxItem = null;
        for (int a = 0; a < list.size(); a++) {
            ExcelItemBean item = list.get(a);
            if (item.isSel()) {
                int x = item.getX();
                int y = item.getY();
                // Same choice as in setSelectMode: the first selected cell, replaced only by a
                // later one that lies further right and higher up.
                if ((posx == -1 && posy == -1) || y < posy || x < posx) {
                    if (x > posx || maxItem == null) {
                        maxItem = item;
                        posx = x;
                        posy = y;
                    }
                }
            }
        }
        return maxItem != null ? maxItem.getTextBean() : null;
    }

    public void setSelectedText(String text) {
        ArrayList<ExcelItemBean> list = excelBean.getList();
        for (int a = 0; a < list.size(); a++) {
            ExcelItemBean item = list.get(a);
            // The text goes to every selected cell, not just the one getSelectedTextBean picks.
            if (item.isSel()) {
                item.getTextBean().setText(text);
            }
        }
        if (listener != null) listener.onChanged();//更新界面
    }

    public void applyFont(FontBean item, boolean isUseForAll) {
        ArrayList<ExcelItemBean> list = excelBean.getList();
        for (int a = 0; a < list.size(); a++) {
            ExcelItemBean bean = list.get(a);
            // Only the beans change here; nothing asks for a redraw, so the caller must trigger
            // one.
            if (bean.isSel() || isUseForAll) {
                ExcelTextBean textBean = bean.getTextBean();
                textBean.setFontBean(item);
            }
        }
    }

    public void applyFontUrl(String fontUrl, boolean isUseForAll) {
        ArrayList<ExcelItemBean> list = excelBean.getList();
        for (int a = 0; a < list.size(); a++) {
            ExcelItemBean bean = list.get(a);
            if (bean.isSel() || isUseForAll) {
                ExcelTextBean textBean = bean.getTextBean();
                textBean.setFontUrl(fontUrl);
            }
        }
    }

    public void cacheTypeface(Typeface typeface, String url) {
        Typeface typeface1 = typefaceCache.get(url);
        // The first typeface stored for a URL is kept; later calls for the same URL, or with a
        // null typeface, do nothing.
        if (typeface1 == null && typeface != null) {
            typefaceCache.put(url, typeface);
        }
    }

    @Remark(remark = "设置线宽细")
    public void setLineSize(int value) {
        // The bean keeps the dp value and the paint gets pixels. contentWidth and contentHeight
        // are left as they are, so a thicker line makes the cells smaller.
        excelBean.setLineSize(value);
        lineSize = SizeUtils.dipConvertPx(value);
        strokePaint.setStrokeWidth(lineSize);
        recalcCellSize();
    }

    @Remark(remark = "删除横竖数据")
    public final void trimCells() {
        //用户设置的值
        int svy = excelBean.getColX();
        // svy holds the column count and svx the row count; the names are swapped against the axes
        // they bound.
        int svx = excelBean.getRowY();
        ArrayList<ExcelItemBean> arr = excelBean.getList();
        //横向：
        for (int a = 0; a < arr.size(); a++) {
            ExcelItemBean item = arr.get(a);
            int ex = item.getX();
            int ey = item.getColX();

            int ux = item.getY();
            int uy = item.getRowY();
            // A 1x1 cell is removed once its column or row falls outside the new counts. For
            // example, with 3 columns, a cell at x 3 gives 3 + 1 > 3 and is dropped.
            if (ey == 1 && uy == 1) {
                if (ex + ey > svy || ux + uy > svx) {
                    arr.remove(item);
                    // The index is stepped back because removal shifts the next cell into this
                    // slot.
                    a--;
                }
            } else {
                // A span crossing the new edge is cut back. For example, 3 columns and a span of 3
                // at x 1 give 4 > 3, an offset of 1 and a new span of 2. At x 3 with a span of 2,
                // the offset is 2, leaving 0, and the cell is removed.
                if (ex + ey > svy) {
                    int offsetX = (ex + ey) - svy;
                    ey = (ey - offsetX);
                    if (ey > 0) item.setColX(ey);
                    else {
                        arr.remove(item);
                        a--;
                    }
                }
                if (ux + uy > svx) {
                    int offsetY = (ux + uy) - svx;
                    uy = (uy - offsetY);
                    if (uy > 0) item.setRowY(uy);
                    else {
                        arr.remove(item);
                        a--;
                    }
                }
            }
        }

        // The text caches are cleared because removed or shrunk cells would otherwise reuse a
        // stale layout under their position key.
        textViewCache.clear();
        textKeyCache.clear();
        textListCache.clear();
    }

    @Remark(remark = "添加竖向X")
    public final void addColumn() {
        // Must run after the column count was raised. It adds one 1x1 cell per row in the new last
        // column; for example, going from 3 to 4 columns adds (3,0) up to (3,rowY-1).
        int endx = excelBean.getColX();
        int endy = excelBean.getRowY();
        ArrayList<ExcelItemBean> list = excelBean.getList();
        //竖向
        for (int b = 0; b < endy; b++) {
            list.add(new ExcelItemBean(endx - 1, b));
        }
    }

    @Remark(remark = "添加横向Y")
    public final void addRow() {
        // Must run after the row count was raised. It adds one 1x1 cell per column in the new last
        // row.
        int endx = excelBean.getColX();
        int endy = excelBean.getRowY();
        ArrayList<ExcelItemBean> list = excelBean.getList();
        //横向
        for (int a = 0; a < endx; a++) {
            list.add(new ExcelItemBean(a, endy - 1));
        }
    }

    @Remark(remark = "更新列X")
    public void setColumnCount(int value) {
        // The count is stored before addColumn or trimCells, since both read the updated count.
        if (value > excelBean.getColX()) {
            excelBean.setCol(value);
            addColumn();
        } else {
            excelBean.setCol(value);
            trimCells();
        }
        // The table grows or shrinks while cellWidth is kept. For example, lineSize 3, cellWidth
        // 146 and 4 columns give 3 * 5 + 4 * 146 = 599.
        contentWidth = (int) (lineSize * (excelBean.getColX() + 1) + excelBean.getColX() * cellWidth);
    }

    @Remark(remark = "更新行Y")
    public void setRowCount(int value) {
        if (value > excelBean.getRowY()) {
            excelBean.setRow(value);
            addRow();
        } else {
            excelBean.setRow(value);
            trimCells();
        }
        // Same as setColumnCount, on the vertical axis, keeping cellHeight.
        contentHeight = (int) (lineSize * (excelBean.getRowY() + 1) + excelBean.getRowY() * cellHeight);
    }

    public ExcelBean getExcelBean() {
        return excelBean;
    }

    @Override
    public void draw2(@NonNull Canvas canvas) {
        // The clip is applied before the matrix, and a copy of the sticker matrix is concatenated;
        // restore undoes both after the cells are drawn.
        canvas.save();
        applyClip(canvas);

        Matrix matrix = new Matrix(getMatrix());
        canvas.concat(matrix);

        drawCells(canvas);

        canvas.restore();
    }

    public void applySticker(StickerBean bean, float[] center) {
        //局部设置尺寸
        setSize(SizeUtils.dipConvertPx(bean.getWidth()), SizeUtils.dipConvertPx(bean.getHeight()));
        // Scaling comes first, then rotation about the scaled centre, then a translation that
        // moves that centre onto center. Starting from an identity matrix, the table's middle
        // therefore ends exactly at center.
        getMatrix().postScale(bean.getScale(), bean.getScale());
        getMatrix().postRotate(bean.getAngle(), (bean.getScale() * getWidth2() / 2), (bean.getScale() * getHeight() / 2));

        //这里使用绝对位移
        getMatrix().postTranslate(center[0] - (bean.getScale() * getWidth2() / 2), center[1] - (bean.getScale() * getHeight() / 2));
    }

    //====================绘制======================

    @Remark(remark = "绘制")
    private void drawCells(Canvas canvas) {
        // Cells are drawn in list order, each with its text, then the selection overlay, then the
        // border. The overlay therefore tints the text, and a later cell's border is drawn over an
        // earlier one.
        ArrayList<ExcelItemBean> list = excelBean.getList();
        //cell多边形-------
        for (int a = 0; a < list.size(); a++) {
            ExcelItemBean item = list.get(a);

            RectF rect = getCellRect(list.get(a));

            int customX = item.getX();
            int customY = item.getY();

            // The text area loses the padding on both sides horizontally but only once vertically,
            // so text starts at the cell's top edge.
            float contentWidth = rect.width() - cellPadding * 2;
            float contentHeight = rect.height() - cellPadding;

            if (item.isSel()) {
                fillPaint.setColor(ResourceUtils.getColor(R.color.color_0E95FE_a50));
            } else {
                fillPaint.setColor(ResourceUtils.getColor(R.color.transparent));
            }

            // This position key ties a cell to its cached text layout.
            String key = customX + "-" + customY;
            LabelBubbleTextView view = getOrCreateTextView(key, item.getTextBean());
            if (view != null && !TextUtils.isEmpty(item.getTextBean().getText())) {
                drawCellText(view, item.getTextBean(), key, contentWidth, contentHeight);
                canvas.save();
                canvas.clipRect(rect);

                // The translation works out to rect.left + cellPadding and rect.top. The clip to
                // rect keeps text that overflows inside its own cell.
                float gapX = (lineSize + cellWidth) * customX;
                float gapY = (lineSize + cellHeight) * customY;

                float sx = lineSize + cellPadding + gapX;
                float sy = lineSize + gapY;

                canvas.translate(sx, sy);
                view.draw(canvas);
                canvas.restore();
            }

            //选中颜色罩
            canvas.drawRect(rect, fillPaint);

            //边框
            drawCellBorder(canvas, rect);
        }
    }

    @Remark(remark = "绘制文本")
    public final void drawCellText(LabelBubbleTextView view, ExcelTextBean item, String key, float contentWidth, float contentHeight) {
        // The layout is rebuilt only when this signature differs from the cached one. Color and
        // typeface are applied on every call, so changing only those needs no rebuild.
        String oldKey = textKeyCache.get(key);
        String newKey = item.getText() + "|" + contentWidth + "|" + contentHeight + "|" + item.getTextSize() + "|" + item.getWordSpace() + "|" + item.getRowSpace() + "|" + item.isVertical() + "|" + item.getFontUrl();
        if (!TextUtils.equals(oldKey, newKey)) {
            textKeyCache.put(key, newKey);

            // The view is measured in both branches, because getOrCreateTextView can hand back a
            // view that was never measured.
            view.measure(View.MeasureSpec.makeMeasureSpec((int) contentWidth, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec((int) contentHeight, View.MeasureSpec.EXACTLY));

            List<String> processList = TextLayoutUtils.splitLines(item.getText(), (int) contentWidth, view.getPaint(), item.getWordSpace(), item.isVertical());

            // Lines that do not fit the height are dropped, with at least one line always kept.
            // For example, a height of 100 and a line height of 30 give count 3, so from 5 lines
            // index 3 is removed twice, leaving 3.
            int count = (int) (contentHeight / TextLayoutUtils.getLineHeight(view.getPaint(), item.isVertical()));
            if (count == 0) count = 1;

            //多出个数就是count之后所有内容，所以不用算界面宽高
            int size = processList.size();
            if (size > count) {
                for (int a = count; a < size; a++) {
                    processList.remove(count);
                }
            }

            view.setVertical(item.isVertical());
            // Invalid or unset color strings fall back to black text.
            view.setLabelTextColor(ColorUtils.isValidColor(color) ? Color.parseColor(color) : Color.BLACK);
            //====Renderer===
            view.setLines(processList, false);
            //====reuse===
            textListCache.put(key, processList);
        } else {
            // Reuses the line list stored the last time this key's signature matched.
            view.measure(View.MeasureSpec.makeMeasureSpec((int) contentWidth, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec((int) contentHeight, View.MeasureSpec.EXACTLY));
            view.setLabelTextColor(ColorUtils.isValidColor(color) ? Color.parseColor(color) : Color.BLACK);
            List<String> processList = textListCache.get(key);
            view.setLines(processList, false);
        }
        //设置字体
        applyTypeface(view, item.getFontUrl());
    }


    public final void applyTypeface(LabelBubbleTextView textView, String fontName) {
        // A cached typeface is used at once. Otherwise the font file name from fontName is looked
        // up in the app's font directory, and the typeface is created and cached when the file
        // exists.
        Typeface typeface = typefaceCache.get(fontName);
        if (typeface != null) {
            textView.getPaint().setTypeface(typeface);
            return;
        }
        String parentPath = CollectionUtils.isEmpty(fontName) ? null : AppPathUtils.getInstance().getFontDir() + "/" + FileUtils.getFileName(fontName);
        if (FileUtils.isFileExists(parentPath)) {
            typeface = Typeface.createFromFile(parentPath);
            typefaceCache.put(fontName, typeface);
        } else {
            // The default typeface is not cached, so the file lookup runs again on the next draw.
            typeface = defaultTypeface;
        }
        textView.getPaint().setTypeface(typeface);
    }

    @Remark(remark = "获取文本控件")
    public final LabelBubbleTextView getOrCreateTextView(String key, ExcelTextBean item) {
        // Looks up the view under key and builds a new one when none is stored. In both cases the
        // paint and view settings are then reset from item, so text style changes show up on the
        // next draw.
        LabelBubbleTextView view = textViewCache.get(key);
        if (view == null && item != null) {
            view = new LabelBubbleTextView(context, false);
        }
        Paint paint = view.getPaint();
        paint.setAntiAlias(true);
        paint.setColor(context.getResources().getColor(R.color.black));
        paint.setTextSize(SizeUtils.dipConvertPx(item.getTextSize()));
        paint.setStrokeWidth(TextLayoutUtils.getStrokeWidth(item.getTextSize()));
        paint.setFakeBoldText(item.isBold());
        // Italic is drawn as a skew of -0.25 rather than through a separate typeface.
        paint.setTextSkewX(item.isItalic() ? -0.25f : 0);
        paint.setUnderlineText(item.isUnderline());
        paint.setStrikeThruText(item.isStrike());
        view.setVerticalAndLetterSize(item.isVertical(), item.getWordSpace());
        view.setRowSpace(item.getRowSpace());
        view.setTextAlignType(item.getTextAlignType());
        //中线底线相当于 装饰
        view.setDrawMiddleLine(item.isStrike());
        // Underline and strike are set both as paint flags and as view decorations.
        view.setDrawBottomLine(item.isUnderline());
        view.setVertical(item.isVertical());

        return view;
    }

    @Remark(remark = "获取内容范围")
    public final RectF getCellRect(ExcelItemBean item) {
        // The result is the shared cellRect, overwritten by the next call.
        int customX = item.getX();
        int customY = item.getY();

        // Each column step is one line plus one cell, after a leading line.
        float left = (lineSize + cellWidth) * customX + lineSize;
        float top = (lineSize + cellHeight) * customY + lineSize;

        // A span covers its inner grid lines. For example, lineSize 3, cellWidth 146, x 1 and a
        // 2-column span give left 152, right 447 and a width of 295 = 2 * 146 + 3.
        float right = lineSize + cellWidth + (lineSize + cellWidth) * (customX + item.getColX() - 1);
        float bottom = lineSize + cellHeight + (lineSize + cellHeight) * (customY + item.getRowY() - 1);

        cellRect.set(left, top, right, bottom);

        return cellRect;
    }

    @Remark(remark = "绘制边框线")
    public final void drawCellBorder(Canvas canvas, RectF rect) {
        //进行颜色修改
        if (!TextUtils.isEmpty(color) && ColorUtils.isColor(color)) {
            // Without a valid color string, strokePaint keeps whatever color it last had.
            int pen = Color.parseColor(color);
            strokePaint.setColor(pen);
        }
        // Each line is moved half a stroke outside the rect, so it fills the gap between cells.
        // For example, with lineSize 3 and rect.left 152, the line is at 150.5 and covers 149 to
        // 152. The lines also reach lineSize past each end to close the corners.
        float w = lineSize / 2;
        canvas.drawLine(rect.left - w, rect.top - lineSize, rect.left - w, rect.bottom + lineSize, strokePaint);
        canvas.drawLine(rect.right + w, rect.top - lineSize, rect.right + w, rect.bottom + lineSize, strokePaint);
        canvas.drawLine(rect.left - lineSize, rect.top - w, rect.right + lineSize, rect.top - w, strokePaint);
        canvas.drawLine(rect.left - lineSize, rect.bottom + w, rect.right + lineSize, rect.bottom + w, strokePaint);
    }

    /**
     * 判断点击是否在框内
     *
     * @param r
     * @param x
     * @param y
     * @return
     */
    @Remark(remark = "判断点击是否在范围内")
    public final boolean isPointInCell(RectF r, float x, float y) {
        // The cell corners are mapped from table space into world space, then the corners and the
        // touch point are rotated back by the sticker's rotation. What is left is scale and
        // translation, which keep the cell axis-aligned, so a box test is exact.
        float[] point = {x, y};
        //将当前旋转角度转动回0度判断点是否在框内
        Matrix matrix = new Matrix();
        // A rotation about the origin is enough, because corners and point are turned by the same
        // matrix.
        matrix.setRotate(-getMatrixRotation());
        rectToCorners(localCorners, r);
        mapPoints(worldCorners, localCorners);
        matrix.mapPoints(mappedCorners, worldCorners);
        matrix.mapPoints(mappedPoint, point);
        //取转回后四个角的边界，判断点是否在其中
        BoundsUtils.computeBounds(bounds, mappedCorners);
        return bounds.contains(mappedPoint[0], mappedPoint[1]);
    }

    @Override
    public ExcelStickerView clone() {
        // The bean is cloned and new paints are created, so the copy's grid and stroke settings do
        // not follow the original's. clearSelection then resets its dialog state and every cell's
        // flag.
        ExcelStickerView stickerView = (ExcelStickerView) super.clone();
        stickerView.setExcelBean(excelBean.clone());
        stickerView.initPaints();
        //清空
        stickerView.clearSelection();
        return stickerView;
    }


    //====================辅助接口=========================[start]

    public interface SelectionListener {

        //选中框改变
        void onSelectionChanged(boolean selectedAtLeastTwo, boolean selectedCellHasMerged);

        //点击选中
        void onItemSelected(ExcelTextBean textBean);

        //选择模式下点击切换
        void onItemToggled();

        //没有选中的格子
        void onSelectionCleared();
    }

    // Names the canvas (LabelView) uses for the members above: the table is in cell mode while its
    // edit dialog is shown.
    public void setTableSize(int width, int height) { setSize(width, height); }
    public boolean isTableMode() { return isDialogShown(); }
    public boolean isEditing() { return isDialogShown(); }
    /**
     * Clicks that come before the dialog is shown are only stored; onDialogShown replays them with
     * isFirst false.
     */
    public void onCellClick(float x, float y, boolean isFirst, long time) { selectAt(x, y, isFirst, time); }
}
