/*
 * Turns the label editor's sticker and label events into actions on EditLabelActivity. Selection,
 * click, move and deselection events decide which edit dialog to open or hide, and many paths end
 * in updateDialogState so the dialog state tracks the selection. Shared state lives on the
 * activity behind static accessors: the skip-dialog flag set by onCopySticker and consumed on the
 * next selection, the single-sticker mode flag, the multi-select flags, and the disposables for
 * the busy message. Resizing layer 5 or 11 stickers regenerates their barcode at the new size.
 */
package com.obvenex.app.label;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;

import io.reactivex.rxjava3.core.Observable;

import io.reactivex.rxjava3.schedulers.Schedulers;

import app.label.sticker.ExcelStickerView;
import app.label.sticker.MaterialSticker;
import app.label.sticker.ShapeSticker;
import app.label.sticker.ShapeItem;
import app.label.sticker.TextSticker;

import app.barcode.BarcodeUtils;

import android.os.Handler;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.Nullable;

import com.google.zxing.BarcodeFormat;
import com.obvenex.paper.utils.PaperUtils;
import com.obvenex.sticker.view.DrawableStickerView;

import dev.utils.app.ResourceUtils;
import dev.utils.app.SizeUtils;

import callback.LabelEditListener;

import app.support.LogHelper;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;
import com.obvenex.app.R;

public class StickerSelectionListener implements LabelEditListener {

    public final EditLabelActivity activity;

    public StickerSelectionListener(EditLabelActivity editLabelActivity) {
        this.activity = editLabelActivity;
    }

    @Override
    public void onRefreshRequested() {
        // 刷新标签状态
        EditLabelActivity.refreshLabelStatus(activity);
        // 隐藏对话框
        activity.hideDialogFragment();
        // 更新对话框状态
        EditLabelActivity.updateDialogState(activity);
    }

    @Override
    public void onStickerSelected(ShapeItem shapeItem, Boolean b2) {
        // TextSticker, ShapeSticker and ExcelStickerView share one path. A pending skip flag
        // consumes the event; otherwise the dialog is hidden and the sticker dialog reopens only
        // when b2 is true.
        if (shapeItem instanceof TextSticker || shapeItem instanceof ShapeSticker || shapeItem instanceof ExcelStickerView) {
            // 跳过对话框切换
            if (EditLabelActivity.isSkipDialog(activity)) {
                // The flag is cleared here, so only the first selection after it was set is
                // skipped. This early return also skips refreshLabelStatus and updateDialogState
                // at the end.
                EditLabelActivity.setSkipDialog(activity, false);
                return;
            }
            // 隐藏对话框
            activity.hideDialogFragment();
            if (!b2) return;
            EditLabelActivity.showStickerDialog(activity, shapeItem);
        } else if (shapeItem instanceof DrawableStickerView) {
            // 跳过对话框切换
            if (EditLabelActivity.isSkipDialog(activity)) {
                EditLabelActivity.setSkipDialog(activity, false);
                return;
            }

            // 如果单个贴纸模式
            if (EditLabelActivity.isSingleStickerMode(activity)) {
                EditLabelActivity.setSingleStickerMode(activity, false);
                // 启动贴纸编辑对话框
                EditLabelActivity.showDrawableStickerDialog(activity, (DrawableStickerView) shapeItem);
            }

            // Layers 4 and 5 open the sticker dialog only when b2 is true. Layer 7 never opens it
            // and also skips the refresh and dialog-state update at the end. Every other layer
            // opens it unconditionally; for example, layer 5 with b2 false returns here, while
            // layer 2 opens the dialog.
            if (shapeItem.getLayerIndex() == 4 ||
                    shapeItem.getLayerIndex() == 5) {
                if (!b2) return;
            } else if (shapeItem.getLayerIndex() == 7) {
                return;
            }
            EditLabelActivity.showStickerDialog(activity, shapeItem);
        } else if (shapeItem instanceof MaterialSticker) {
            // MaterialSticker always opens its own dialog, with no skip-flag check. Items of none
            // of these types go straight to the refresh below.
            EditLabelActivity.showMaterialDialog(activity, (MaterialSticker) shapeItem);
        }
        // 刷新标签状态
        EditLabelActivity.refreshLabelStatus(activity);
        // 更新对话框状态
        EditLabelActivity.updateDialogState(activity);
    }

    @Override
    public void onStickerSelectionChanged(ArrayList<ShapeItem> shapeItemList) {
        // 更新对话框状态
        EditLabelActivity.updateDialogState(activity);
        // 更新图层Fragment状态
        if (EditLabelActivity.getLayerFragment(activity) != null &&
                EditLabelActivity.getLayerFragment(activity).isVisible()) {
            // Type 3 is the default when no TextSticker or ExcelStickerView is in the list;
            // otherwise the first such item in list order wins. For example, a list of an image, a
            // text on layer 1 and an ExcelStickerView on layer 9 gives 1.
            int type = 3;
            for (int i=0; i < shapeItemList.size(); i++) {
                ShapeItem shapeItem = shapeItemList.get(i);
                if (shapeItem instanceof TextSticker || shapeItem instanceof ExcelStickerView) {
                    type = shapeItem.getLayerIndex();
                    break;
                }
            }
            EditLabelActivity.getLayerFragment(activity).setType(type);
        }
        // 多选设置状态 3个及以上才表示多选模式
        EditLabelActivity.setMultiSelectMode(activity, shapeItemList.size() >= 3);
    }

    @Override
    public boolean onStickerIntercept(int actionId, ShapeItem shapeItem, ArrayList<ShapeItem> shapeItemList) {
        // True is returned only for action 8 on an ExcelStickerView while the function dialog
        // exists and is visible. Any other action, sticker type or dialog state yields false.
        return actionId == 8 &&
                shapeItem instanceof ExcelStickerView && EditLabelActivity.getFunctionDialog(activity) != null &&
                EditLabelActivity.getFunctionDialog(activity).isVisible();
    }

    @Override
    public void onStickerSelected(ShapeItem shapeItem) {
        // 选中贴纸
        if (shapeItem != null) {
            activity.runAfterDismiss(null);
        }
    }

    @Override
    public void onStickerDeselected(ShapeItem shapeItem) {
        // 选中为空，那就是取消选中了
        if (shapeItem == null) {
            // 更新对话框状态
            EditLabelActivity.updateDialogState(activity);
        } else {
            activity.runAfterDismiss(null);
        }
    }

    @Override
    public void onStickerMoveStart(@Nullable ShapeItem shapeItem) {
        // 切换了贴纸则关闭对话框
        if (shapeItem != null) {
            // Each check compares by reference with the sticker the activity currently holds for
            // that type. Dragging a different sticker hides the open dialog, and the returns stop
            // at the first match. Dragging the sticker already being edited leaves the dialog
            // open.
            if (shapeItem instanceof TextSticker && shapeItem != EditLabelActivity.getTextSticker(activity)) {
                activity.hideDialogFragment();
                return;
            }
            if (shapeItem instanceof DrawableStickerView && shapeItem != EditLabelActivity.getCurrentSticker(activity)) {
                activity.hideDialogFragment();
                return;
            }
            if (shapeItem instanceof MaterialSticker && shapeItem != EditLabelActivity.getMaterialSticker(activity)) {
                activity.hideDialogFragment();
                return;
            }
            if (shapeItem instanceof ExcelStickerView && shapeItem != EditLabelActivity.getExcelSticker(activity)) {
                activity.hideDialogFragment();
            }
        }
    }

    @Override
    public void onStickerResized(ShapeItem shapeItem, int x, int y) {
        // Only layers 5 and 11 are regenerated. The new size is the current width and height plus
        // the offsets; for example, a 300 by 100 sticker with x 20 and y -10 asks for 320 by 90.
        int layerIndex = shapeItem.getLayerIndex();
        if (layerIndex == 5 ||
            layerIndex == 11) {
            DrawableStickerView drawableSticker = (DrawableStickerView) shapeItem;
            int currentX = drawableSticker.getWidth2() + x;
            int currentY = drawableSticker.getHeight() + y;
            // 获取内容
            String text = drawableSticker.getExtraText();
            BarcodeFormat type = BarcodeUtils.parseBarCodeFormat(drawableSticker.getExtraType());
            boolean isRemote = drawableSticker.isExtraBoolean();
            if (EditLabelActivity.getPositionDialog(activity) != null) {
                EditLabelActivity.getPositionDialog(activity).setSize(currentX, currentY);
            }
            EditLabelActivity.getBarcodeGenerator(activity).generateBarcode(text, type, currentX, currentY, isRemote);
        }
    }

    @Override
    public void onStickerPropertyChanged(boolean canRedo, boolean canUndo, int currentStep, String reason) {
        // Both redo controls follow canRedo and both undo controls follow canUndo, so each pair is
        // enabled or disabled together.
        activity.binding.H2.setEnabled(canRedo);
        activity.binding.p.setEnabled(canRedo);
        activity.binding.I2.setEnabled(canUndo);
        activity.binding.q.setEnabled(canUndo);

        if (TextUtils.equals("pro", "test")) {
            activity.binding.j3.setVisibility(View.VISIBLE);
            activity.binding.l3.setVisibility(View.VISIBLE);
            activity.binding.l3.setText(reason);
            activity.binding.k3.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onLabelAdded(LabelLayout labelLayout) {
        // 更新显示标签
        EditLabelActivity.refreshLabelView(activity);
    }

    @Override
    public void onCopySticker(ShapeItem shapeItem) {
        // 复制的时候隐藏对话框
        EditLabelActivity.setSkipDialog(activity, true);
        // 处理复制贴纸
        shapeItem.setClippedT(Boolean.FALSE);
        activity.labelViewModel.copySticker(shapeItem);
    }

    @Override
    public void onLabelAutoLengthChange(boolean isFull, int autoLength) {
        // autoLength is passed through PaperUtils.displayPixelsToDots before setAutoLength; isFull
        // plays no part in the result.
        int labelLength = PaperUtils.displayPixelsToDots(autoLength);
        activity.setAutoLength(labelLength);
    }

    @Override
    public void onLabelFrameToast(boolean isEdited) {
        // While the label frame is not edited, a 200 ms timer shows the busy progress. A non-null
        // progress disposable means a timer is already pending, which keeps repeated calls from
        // stacking timers. When it fires, the callback disposes and clears the disposable so a
        // later call can start a new one.
        if (!isEdited) {
            if (EditLabelActivity.getProgressDisposable(activity) == null) {
                EditLabelActivity.setProgressDisposable(activity, Observable.timer(200L, TimeUnit.MILLISECONDS)
                        .subscribeOn(Schedulers.io()) // 运行在子线程
                        .observeOn(AndroidSchedulers.mainThread()) // 回调在主线程
                        .subscribe(aLong -> {
                            activity.showProgress(ResourceUtils.getString(R.string.font_download_busy));
                            if (EditLabelActivity.getProgressDisposable(activity) != null) {
                                EditLabelActivity.getProgressDisposable(activity).dispose();
                                EditLabelActivity.setProgressDisposable(activity, null);
                            }
                        }));
            }
            return;
        }
        // Once edited, any label disposable is disposed and a pending progress timer is cancelled
        // and cleared, so the busy message can't appear after the edit. The progress is then
        // dismissed after 500 ms; if the 200 ms timer had already fired, the message stays up for
        // that time.
        if (EditLabelActivity.getLabelDisposable(activity) != null) {
            EditLabelActivity.getLabelDisposable(activity).dispose();
        }

        if (EditLabelActivity.getProgressDisposable(activity) != null) {
            EditLabelActivity.getProgressDisposable(activity).dispose();
            EditLabelActivity.setProgressDisposable(activity, null);
        }

        EditLabelActivity.setDismissDisposable(activity, Observable.timer(500L, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.io()) // 运行在子线程
                .observeOn(AndroidSchedulers.mainThread()) // 回调在主线程
                .subscribe(aLong -> activity.dismissProgress()));
    }

    @Override
    public void onLabelMove(boolean isMoving) {
        if (isMoving) {
            activity.hideDialogFragment();
        }
        // The two controls are enabled only while the label is moving and disabled again when
        // movement ends.
        activity.binding.K2.setEnabled(isMoving);
        activity.binding.s.setEnabled(isMoving);
    }

    @Override
    public void onSelectedLabel(LabelLayout latestLabel, LabelLayout labelLayout) {
        // Selecting a different label turns multi-select off. The status refresh is deferred 200
        // ms through a Handler bound to the calling thread's Looper.
        if (latestLabel != labelLayout && EditLabelActivity.isMultiSelectEnabled(activity)) {
            EditLabelActivity.setMultiSelectEnabled(activity, false);
        }

        new Handler().postDelayed(() ->
                EditLabelActivity.refreshLabelStatus(activity)
        , 200L);
    }

    @Override
    public void onStickerClearSel() {
        // 空选中对话框隐藏
        activity.hideDialogFragment();
        // 更新对话框状态
        EditLabelActivity.updateDialogState(activity);

        // Clearing the selection also shows n3 and sets the operate margin to 250 dp converted to
        // pixels.
        activity.binding.n3.setVisibility(View.VISIBLE);
        activity.setOperateMargin(SizeUtils.dipConvertPx(250.0F));
    }

    @Override
    public void onStickerClick(int actionId, ShapeItem shapeItem, ArrayList<ShapeItem> shapeItemList) {
        // actionId chooses the response: 0 opens the type-specific dialog, and 1 and 6 open the
        // generic sticker dialog. 2 hides only when nothing is selected, 3 and 7 always hide, and
        // 4 picks the multi-select or single dialog. 5 sends an ExcelStickerView's function dialog
        // to its first tab, and any other id does nothing.
        switch (actionId) {
            case 0:
                if (shapeItem instanceof DrawableStickerView) {
                    EditLabelActivity.showDrawableStickerDialog(activity, (DrawableStickerView) shapeItem);
                } else if (shapeItem instanceof TextSticker) {
                    EditLabelActivity.showTextDialog(activity, (TextSticker) shapeItem);
                } else if (shapeItem instanceof MaterialSticker) {
                    EditLabelActivity.showMaterialDialog(activity, (MaterialSticker) shapeItem);
                } else if (shapeItem instanceof ExcelStickerView) {
                    EditLabelActivity.showExcelDialog(activity, (ExcelStickerView) shapeItem);
                }
                break;
            case 1:
                EditLabelActivity.showStickerDialog(activity, shapeItem);
                break;
            case 2:
                if (shapeItemList.size() == 0) {
                    // 取消选中
                    activity.hideDialogFragment();
                    // 更新对话框状态
                    EditLabelActivity.updateDialogState(activity);
                }
                break;
            case 3:
                // 隐藏对话框
                activity.hideDialogFragment();
                // 更新对话框状态
                EditLabelActivity.updateDialogState(activity);
                break;
            case 4:
                // In multi-select mode the whole list goes to the dialog; otherwise only shapeItem
                // gets one.
                if (EditLabelActivity.isMultiSelectEnabled(activity)) {
                    EditLabelActivity.showMultiSelectDialog(activity, shapeItemList);
                } else {
                    EditLabelActivity.showStickerDialog(activity, shapeItem);
                    // 更新对话框状态
                    EditLabelActivity.updateDialogState(activity);
                }
                break;
            case 5:
                if (shapeItem instanceof ExcelStickerView &&
                        EditLabelActivity.getFunctionDialog(activity) != null) {
                    LogHelper.printAll("已显示");
                    EditLabelActivity.getFunctionDialog(activity).showFirstTab();
                }
                break;
            case 6:
                EditLabelActivity.showStickerDialog(activity, shapeItem);
                break;
            case 7:
                // 隐藏对话框
                activity.hideDialogFragment();
                // 更新对话框状态
                EditLabelActivity.updateDialogState(activity);
                break;
        }
    }

    @Override
    public void onTextSizeChange(int textSize) {
        // The font index is applied only when the size fragment exists; otherwise the size change
        // is dropped.
        if (EditLabelActivity.getSizeFragment(activity) != null) {
            EditLabelActivity.getSizeFragment(activity).applyFontIndex(textSize);
        }
    }
}
