/*
 * Hosts an inflated label preview and drives its LabelView canvas. It sizes the canvas from a
 * PaperInfoBean and supplies a paper background. It rebuilds stickers from a saved LabelBean and
 * renders preview and print bitmaps, including page-by-page rendering of table text.
 * attachLabelView must run first: it sets viewBinding, paperInfo and autoWidth, then sizes the
 * canvas and installs the canvas listener, and many methods dereference viewBinding without a
 * check. Canvas events pass through the StickerListener built in bindStickerListener to
 * stickerListener, mostly only while listenerEnabled is true. State shared across methods includes
 * locked, previewMode, moreSel, the background bitmaps and bitmapCache.
 */
package com.obvenex.app.label;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;

import io.reactivex.rxjava3.core.Observable;

import com.bumptech.glide.request.target.CustomTarget;

import com.bumptech.glide.request.transition.Transition;

import listener.LoadCallback;

import listener.StickerListener;

import io.reactivex.rxjava3.schedulers.Schedulers;

import preview.PreviewStateStore;

import app.support.FileUtils;

import app.binding3.LabelPreviewBinding;

import app.label.sticker.BorderSticker;
import app.label.sticker.ExcelStickerView;
import app.label.sticker.MaterialSticker;
import app.label.sticker.ShapeItem;
import app.label.sticker.ShapeSticker;
import app.label.sticker.TextSticker;

import app.printer.PrinterUtils;

import app.support.BitmapUtils;
import app.support.ImageLoader;
import app.support.LogHelper;
import app.support.MathUtils;
import app.support.MmkvStorage;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import callback.BitmapCallback;
import callback.LabelOperationListener;
import callback.SearchHistoryAdapter;
import callback.LabelEditListener;

import image.filter.ImageFilters;

import bounds.BoundsUtils;
import text.TextLayoutUtils;

import app.network.ApiCallback;

import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.observers.DisposableObserver;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.obvenex.app.label.bean.LabelBean;
import com.obvenex.app.label.bean.LabelBitmapBean;
import com.obvenex.app.main.bean.MaterialBean;
import com.obvenex.core.constants.CoreConstants;
import com.obvenex.paper.bean.PaperInfoBean;
import com.obvenex.paper.utils.PaperUtils;
import com.obvenex.sticker.LabelView;
import com.obvenex.sticker.bean.ExcelBean;
import com.obvenex.sticker.bean.ExcelItemBean;
import com.obvenex.sticker.bean.FontBean;
import com.obvenex.sticker.bean.StickerBean;
import com.obvenex.sticker.bean.TextSyncBean;
import com.obvenex.sticker.type.StickerAlignment;
import com.obvenex.sticker.type.StickerPosition;
import com.obvenex.sticker.view.DrawableStickerView;
import com.brimera.puzzle.bean.FilterRunnable;
import com.brimera.puzzle.bean.ImageFilterEntity;

import dev.utils.app.ScreenUtils;
import dev.utils.app.SizeUtils;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import com.obvenex.app.R;

public class LabelLayout extends FrameLayout {

    /**
     * Binding of the inflated label_preview layout. It stays null until attachLabelView runs, so
     * only the methods that check it may be called earlier.
     */
    public LabelPreviewBinding viewBinding;
    /**
     * Set from attachLabelView's isLand. restoreLabel passes it to image stickers and stores it
     * under LABEL_IS_LANDSCAPE.
     */
    public boolean landscape;
    /**
     * Paper in use. applyLayoutSize, the background methods and getGuildViewContent read it, and
     * setPaperInfo replaces it.
     */
    public PaperInfoBean paperInfo;
    /**
     * Set to true only by lockLabel, and no method here sets it back. While it is true,
     * getPrintColor returns the paper's color, restored stickers are clipped to the label's bound
     * rect, and enableLabel turns into disableLabel.
     */
    public Boolean locked = false;
    /**
     * Set by setPreviewMode. On die-cut paper it makes applyLayoutSize use compactHeight, and it
     * turns off reversed text for stickers built in restoreLabel.
     */
    public Boolean previewMode = false;

    /**
     * Background actually handed to the canvas. updateBackgroundSize derives it from
     * backgroundSource, tiled for continuous paper and corner-rounded otherwise.
     */
    public Bitmap backgroundBitmap;
    /**
     * Source image for the background: the raw bitmap for continuous paper, or a copy resized to
     * the label for die-cut paper.
     */
    public Bitmap backgroundSource;
    /**
     * Subscription of the page-rendering chain. loadPageBitmaps disposes it before starting a new
     * chain, so at most one chain delivers pages at a time.
     */
    public Disposable loadDisposable;

    /**
     * Gate for forwarding canvas events. disableLabel clears it and enableLabel sets it.
     * onHistoryStateChanged and onLabelMove forward events without checking it.
     */
    public boolean listenerEnabled = true;

    public LabelEditListener stickerListener;
    public LabelOperationListener labelOperationListener;

    /**
     * Frame container height: screen height minus status bar minus 335dp. applyLayoutSize uses it
     * for continuous paper, and for die-cut paper outside preview mode.
     */
    public int defaultHeight = ScreenUtils.getScreenHeight() - ScreenUtils.getStatusHeight() - SizeUtils.dipConvertPx(335.0F);
    /**
     * Taller container height (screen minus status bar minus 60dp), used only for die-cut paper
     * when previewMode is true.
     */
    public int compactHeight = ScreenUtils.getScreenHeight() - ScreenUtils.getStatusHeight() - SizeUtils.dipConvertPx(60.0F);

    /**
     * Result of computeAutoWidth. When true, applyLayoutSize uses the auto-length sizes, and
     * refreshLabelView asks the canvas to recompute length.
     */
    public boolean autoWidth;

    /**
     * Load listener given to material frame stickers. It moves the result to the main thread
     * before touching views. Both outcomes are passed to onLabelFrameToast, and only success also
     * redraws the canvas.
     */
    public LoadCallback cb = new LoadCallback() {
        @Override
        public void onLoadStateChanged(boolean z) {
            // just(1) is subscribed on io but observed on main, so the lambda always runs on the
            // main thread, after the current main-thread work.
            Observable.just(1)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(integer -> {
                        if (z) {
                            if (viewBinding != null) {
                                viewBinding.labelView.invalidate();
                            }

                            if (stickerListener != null)
                                stickerListener.onLabelFrameToast(z);
                        } else {
                            if (stickerListener != null)
                                stickerListener.onLabelFrameToast(z);
                        }
                    });
        }
    };

    /**
     * Renders one print bitmap per page of table text, in order. The canvas is hidden, and the
     * first page's text is loaded with page number len. Each bitmap is passed to onPageReady with
     * its index, and then the next page's text is loaded with page number len + index. With len 5
     * and three pages, the pages are drawn as 5, 6 and 7. pages must not be empty, because page 0
     * is read before the stream starts.
     */
    public void loadPageBitmaps(List<ArrayList<String>> pages, int len, boolean defRound, SearchHistoryAdapter bitmapCallback) {
        // Dropping the selection first keeps selection handles out of the rendered bitmaps.
        viewBinding.labelView.clearSelection();
        if (loadDisposable != null) {
            loadDisposable.dispose();
        }

        viewBinding.labelView.setVisibility(INVISIBLE);

        loadTextPages(pages.get(0), len);

        // concatMap subscribes to the next page's callable only after the previous one completes.
        // Completion is delivered on main after onNext, so the next page's text is always loaded
        // before that page is drawn. The strings argument itself is not used; page content reaches
        // the canvas through loadTextPages.
        loadDisposable = Observable.fromIterable(pages)
                .concatMap(strings -> Observable.fromCallable(() -> {

                            // Flag for the Bx1 or K2 current device type, passed straight to the
                            // canvas's bitmap creation. The same test is repeated wherever bitmaps
                            // are made.
                            boolean is1 = PrinterUtils.isBx1(PrinterUtils.getCurrentDeviceType()) || PrinterUtils.isK2(PrinterUtils.getCurrentDeviceType());
                            return viewBinding.labelView.createPrintBitmap(1, false, defRound, is1);
                        })
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                )
                .subscribeWith(new DisposableObserver<Bitmap>() {
                    // Index of the page just delivered. It is incremented before the next page's
                    // text is loaded, so onPageReady sees 0, 1, 2 and so on.
                    private int index = 0;

                    @Override
                    public void onNext(Bitmap bitmap) {
                        if (bitmapCallback != null) {
                            bitmapCallback.onPageReady(index, bitmap);
                        }

                        // On the last page nothing more is loaded, and the stream then completes.
                        if (index + 1 < pages.size()) {
                            ArrayList<String> strings = pages.get(++index);

                            loadTextPages(strings, len + index);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // An error also ends with onFinish, so the caller's page sequence still
                        // terminates.
                        e.printStackTrace();

                        if (bitmapCallback != null) {
                            bitmapCallback.onFinish();
                        }
                    }

                    @Override
                    public void onComplete() {
                        // The canvas is shown again only once every page has been rendered.
                        viewBinding.labelView.setVisibility(VISIBLE);

                        if (bitmapCallback != null) {
                            bitmapCallback.onFinish();
                        }
                    }
                });
    }

    /**
     * Builds a preview and/or print bitmap for one label and returns both in a LabelBitmapBean.
     * Both are made on the main thread, because the work sits after observeOn. The preview is made
     * only when printNum is 0, and the print bitmap only when hasRounded is true. The other field
     * stays null: with printNum 2 and hasRounded true, preBitmap is null and printBitmap is drawn
     * for copy 2.
     */
    public void renderBitmapsForPrint(PaperInfoBean paperInfoBean, boolean hasNotRound,
                                      boolean defRound, int index, int printNum, boolean hasRounded, boolean is42455,
                                      List<float[]> textXyList, BitmapCallback callback) {
        viewBinding.labelView.clearSelection();

        Observable.just(1)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(integer -> {

                    float offsetX = 0, offsetY = 0;
                    // Stored per-device horizontal and vertical offsets apply only to
                    // non-continuous paper. They are read under keys made from the prefix plus the
                    // current device type, and default to 0.
                    if (!PaperUtils.isContinuityType(paperInfoBean.getType())) {
                        offsetX = MmkvStorage.getDefault().getFloat("OFFSET_HOR_VALUE" + PrinterUtils.getCurrentDeviceType(), 0);
                        offsetY = MmkvStorage.getDefault().getFloat("OFFSET_VER_VALUE" + PrinterUtils.getCurrentDeviceType(), 0);
                    }

                    boolean is1 = PrinterUtils.isBx1(PrinterUtils.getCurrentDeviceType()) || PrinterUtils.isK2(PrinterUtils.getCurrentDeviceType());

                    Bitmap bitmap = null;
                    // With hasRounded or is42455, the preview ignores the stored offsets and is
                    // drawn at 0,0.
                    if (hasRounded || is42455) {
                        if (printNum == 0) {
                            bitmap = viewBinding.labelView.createPreviewBitmap(paperInfoBean.getPrintColorCode(), hasNotRound, defRound, 0, 0, is1, textXyList);
                        }
                    } else {
                        if (printNum == 0) {
                            bitmap = viewBinding.labelView.createPreviewBitmap(paperInfoBean.getPrintColorCode(), hasNotRound, defRound, offsetX, offsetY, is1, textXyList);
                        }
                    }

                    Bitmap callBitmap = null;
                    if (hasRounded) {
                        callBitmap = viewBinding.labelView.createPrintBitmap(printNum, hasNotRound, defRound, is1);
                    }

                    LabelBitmapBean labelBitmapBean = new LabelBitmapBean();
                    labelBitmapBean.setPreBitmap(bitmap);
                    labelBitmapBean.setPrintBitmap(callBitmap);

                    if (callback != null) {
                        callback.onBitmapsRendered(labelBitmapBean, index, printNum);
                    }
                });
    }


    /**
     * Only calls super. attachLabelView must follow before the layout can be used.
     */
    public LabelLayout(@NonNull Context context) {
        super(context);
    }

    /**
     * Returns null when q is at or beyond getStickerViewCount(), otherwise the canvas sticker at
     * that index.
     */
    public ShapeItem getStickerAt(int q) {
        if (q >= getStickerViewCount()) {
            return null;
        }

        return viewBinding.labelView.getStickers().get(q);
    }

    /**
     * Sets LabelView's minimum sticker size to 20 by 30 dots in display pixels, inflates the
     * preview without attaching it, and then adds it centered and filling this layout. paperInfo
     * and autoWidth are assigned before applyLayoutSize because that method reads both.
     */
    public void attachLabelView(boolean isLand, PaperInfoBean paperInfoBean) {
        LabelView.setMinWidth(PaperUtils.dotsToDisplayPixels(20));
        LabelView.setMinHeight(PaperUtils.dotsToDisplayPixels(30));

        View labelView = LayoutInflater.from(getContext()).inflate(R.layout.label_preview, this, false);
        LayoutParams params = new LayoutParams(
                LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        params.gravity = Gravity.CENTER;
        this.addView(labelView, params);

        viewBinding = LabelPreviewBinding.bind(labelView);

        this.landscape = isLand;
        this.paperInfo = paperInfoBean;
        this.autoWidth = computeAutoWidth();

        applyLayoutSize();
        bindStickerListener();
    }

    /**
     * Converts the paper's dot sizes into display pixels and configures the canvas. labelW/labelH
     * is the whole label and printW/printH the printable area, with the print X/Y offset passed
     * alongside. It then picks an initial zoom and container height. Continuous paper gets no
     * clipping and shrinks only when too wide; die-cut paper is clipped and scaled to fit the
     * screen.
     */
    public final void applyLayoutSize() {
        int pX = PaperUtils.dotsToDisplayPixels(paperInfo.getPrintX());
        int pY = PaperUtils.dotsToDisplayPixels(paperInfo.getPrintY());

        viewBinding.labelView.applyFillColor(getPrintColor());
        viewBinding.labelView.setAutoWidth(autoWidth);

        boolean autoFlag = autoWidth;
        int labelW;
        int labelH;
        int printW;
        int printH;
        boolean autoSize;

        viewBinding.labelView.configureSheet(PaperUtils.isContinuityType(paperInfo.getType()), PrinterUtils.isRotated0(paperInfo), pX, pY);

        // In auto-length mode, the growing dimension falls back when the paper gives 1 or less: 30
        // dots of height when rotated 0, otherwise 20 dots of width. The print offset is added to
        // get the label size. For example, height 0 and printY 2 give a label height of 32 dots.
        if (autoFlag) {
            if (PrinterUtils.isRotated0(paperInfo)) {
                float rawHeight = paperInfo.getHeight() > 1 ? paperInfo.getHeight() : 30;
                printW = PaperUtils.dotsToDisplayPixels(paperInfo.getPrintW());
                printH = PaperUtils.dotsToDisplayPixels(rawHeight);
                labelW = PaperUtils.dotsToDisplayPixels(paperInfo.getWidth());
                labelH = PaperUtils.dotsToDisplayPixels(rawHeight + paperInfo.getPrintY());
                viewBinding.labelView.setHorExtend(false);
            } else {
                float rawWidth = paperInfo.getWidth() > 1 ? paperInfo.getWidth() : 20;
                printW = PaperUtils.dotsToDisplayPixels(rawWidth);
                printH = PaperUtils.dotsToDisplayPixels(paperInfo.getPrintH());
                labelW = PaperUtils.dotsToDisplayPixels(rawWidth + paperInfo.getPrintX());
                labelH = PaperUtils.dotsToDisplayPixels(paperInfo.getHeight());
            }
            autoSize = true;
        } else {
            printW = PaperUtils.dotsToDisplayPixels(paperInfo.getPrintW());
            printH = PaperUtils.dotsToDisplayPixels(paperInfo.getPrintH());

            labelW = PaperUtils.dotsToDisplayPixels(paperInfo.getWidth());
            labelH = PaperUtils.dotsToDisplayPixels(paperInfo.getHeight());

            // The border sticker gets height and width swapped for rotated-0 paper, and width then
            // height otherwise.
            if (PrinterUtils.isRotated0(paperInfo)) {
                viewBinding.labelView.setHorExtend(false);

                viewBinding.labelView.resizeBorderSticker(printH, printW);
            } else {
                viewBinding.labelView.resizeBorderSticker(printW, printH);
            }
            autoSize = false;
        }

        // Records the print-area origin, the same offset passed to configureSheet, for other
        // bounds calculations.
        BoundsUtils.setOrigin(PaperUtils.dotsToDisplayPixels(paperInfo.getPrintX()), PaperUtils.dotsToDisplayPixels(paperInfo.getPrintY()));

        // The background is fitted to the new label size before the canvas receives that size.
        updateBackgroundSize(labelW, labelH);

        viewBinding.labelView.setLabelSizeConfig(labelW, labelH, printW, printH, pX, pY, autoSize);

        float iniScale = 1.0F;
        if (PaperUtils.isContinuityType(paperInfo.getType())) {

            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) viewBinding.frameContainer.getLayoutParams();
            params.height = defaultHeight;

            int screenWidth = ScreenUtils.getScreenWidth();

            if (labelW > screenWidth) {
                if (PrinterUtils.isRotated0(paperInfo)) {
                    // Scales down only rotated-0 rolls wider than ScreenUtils.getScreenWidth(). The ratio minus 0.1 is
                    // truncated to one decimal: 1080 / 1500 = 0.72, minus 0.1 = 0.62, which
                    // becomes 0.6. All other cases keep 1.0.
                    BigDecimal bigDecimal = new BigDecimal((screenWidth / (float) labelW) - 0.1f);
                    iniScale = (bigDecimal.setScale(1, BigDecimal.ROUND_DOWN).floatValue());
                }
            }

            viewBinding.labelView.setInitialScale(iniScale);
            viewBinding.labelView.setClipEnabled(false);
            viewBinding.labelView.setMoveEnabled(true);
            viewBinding.frameContainer.setLayoutParams(params);
        } else {
            // The side margin depends on paper width: SizeUtils.dipConvertPx(10) at 74 and above, SizeUtils.dipConvertPx(140) at
            // 25 and below, SizeUtils.dipConvertPx(40) in between. The division is float, so a labelW of 0 yields
            // infinity rather than throwing.
            float widthScale = (float) (ScreenUtils.getScreenWidth() - (
                    paperInfo.getWidth() >= 74 ? SizeUtils.dipConvertPx(10) : paperInfo.getWidth() <= 25 ?
                            SizeUtils.dipConvertPx(140) : SizeUtils.dipConvertPx(40))
            ) / labelW;
            // The vertical room is screen height minus navigation bar minus 455dp, divided by
            // labelH. A labelH of 0 gives infinity.
            float heightScale = (float) (ScreenUtils.getScreenHeight() - ScreenUtils.getNavigationBarHeight() - SizeUtils.dipConvertPx(455)) / labelH;

            // If either ratio is infinite or NaN, which happens when labelW or labelH is 0, the
            // zoom stays at 1.0.
            if (!Float.isInfinite(widthScale) && !Float.isNaN(widthScale)
                    && !Float.isInfinite(heightScale) && !Float.isNaN(heightScale)) {
                // Takes the tighter of the two ratios and truncates it to one decimal: widthScale
                // 2.37 and heightScale 1.94 give 1.9.
                BigDecimal heightBigDecimal = new BigDecimal(Math.min(widthScale, heightScale));
                iniScale = (heightBigDecimal.setScale(1, BigDecimal.ROUND_DOWN).floatValue());
            }

            LogHelper.printAll("初始缩放比", widthScale, heightScale, iniScale);

            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) viewBinding.frameContainer.getLayoutParams();
            // Preview mode gives die-cut paper the taller compactHeight container.
            params.height = previewMode ? compactHeight : defaultHeight;

            viewBinding.labelView.setInitialScale(iniScale);
            viewBinding.labelView.setClipEnabled(true);
            viewBinding.labelView.setMoveEnabled(true);
            viewBinding.frameContainer.setLayoutParams(params);
        }

        viewBinding.labelView.requestLayout();
    }

    /**
     * Installs the single StickerListener on the canvas and forwards its events. Most events reach
     * stickerListener only when listenerEnabled is true and a listener is set.
     * onHistoryStateChanged skips the enabled check. onLabelMove calls stickerListener directly,
     * so it must be set before the label is moved.
     */
    public final void bindStickerListener() {
        viewBinding.labelView.setStickerListener(new StickerListener() {
            @Override
            public void onLabelClick() {
                if (!listenerEnabled || stickerListener == null) {
                    return;
                }

                stickerListener.onLabelClick();
            }

            @Override
            public void onStickerClick(int id, ShapeItem sticker, ArrayList<ShapeItem> stickers) {
                if (!listenerEnabled || stickerListener == null) {
                    return;
                }

                stickerListener.onStickerClick(id, sticker, stickers);

                // The sticker is notified after the listener, so any change made by the listener
                // is picked up.
                if (sticker != null) {
                    sticker.notifyChanged();
                }
            }

            @Override
            public boolean onStickerAction(int flag, ShapeItem currentSticker, ArrayList<ShapeItem> stickers) {
                // Returns false, and so never intercepts, unless forwarding is enabled; otherwise
                // the listener's answer decides.
                return (listenerEnabled && stickerListener != null) && stickerListener.onStickerIntercept(flag, currentSticker, stickers);
            }

            @Override
            public void onStickerAdded(@NonNull ShapeItem sticker, Boolean flag) {
                if (listenerEnabled) {
                    if (stickerListener != null)
                        stickerListener.onStickerSelected(sticker, flag);
                }
            }

            @Override
            public void onSelectionChanged(ArrayList<ShapeItem> sticker) {
                if (listenerEnabled) {
                    if (stickerListener != null)
                        stickerListener.onStickerSelectionChanged(sticker);
                }
            }

            @Override
            public void onStickerMoveFinished(ShapeItem currentSticker) {
                if (listenerEnabled) {
                    if (stickerListener != null)
                        stickerListener.onStickerMoveFinished(currentSticker);
                }

                // During multi-select the per-move label change notice is not sent. Cancelling the
                // pending history task runs after every move either way.
                if (!moreSel && labelOperationListener != null) {
                    labelOperationListener.onLabelChanged(LabelLayout.this);
                }

                viewBinding.labelView.cancelHistoryTask();
            }

            @Override
            public void onStickerTouched(ShapeItem sticker) {
                if (listenerEnabled) {
                    if (stickerListener != null)
                        stickerListener.onStickerMoveStart(sticker);
                }
            }

            @Override
            public void onTouchEnd() {
            }

            @Override
            public void onCopySticker(@NonNull ShapeItem sticker) {
                if (listenerEnabled) {
                    if (stickerListener != null)
                        stickerListener.onCopySticker(sticker);
                }
            }

            @Override
            public void onLabelAutoLengthChange(boolean z, int q) {
                // The background is refitted before the gate is checked, so a length change always
                // re-tiles or resizes it.
                updateBackground();

                if (listenerEnabled) {
                    if (stickerListener != null)
                        stickerListener.onLabelAutoLengthChange(z, q);
                }
            }

            @Override
            public void onLabelMove(boolean isMoveEnd) {
                stickerListener.onLabelMove(isMoveEnd);
            }

            @Override
            public void onTextSizeChange(int globalId) {
                if (listenerEnabled) {
                    if (stickerListener != null) {
                        stickerListener.onTextSizeChange(globalId);
                    }
                }
            }

            @Override
            public void onStickerDrag(@NonNull ShapeItem currentSticker, int logoTextWidth, int logoTextHeight) {
                if (listenerEnabled) {
                    if (stickerListener != null)
                        stickerListener.onStickerResized(currentSticker, logoTextWidth, logoTextHeight);
                }
            }

            @Override
            public void onStickerEdited(@Nullable ShapeItem currentSticker) {
                if (listenerEnabled) {
                    if (stickerListener != null)
                        stickerListener.onStickerEdited(currentSticker);
                }
            }

            @Override
            public void onHistoryStateChanged(boolean isText, boolean shouldDebounce, int viewType, String tag) {
                if (stickerListener != null) {
                    stickerListener.onStickerPropertyChanged(isText, shouldDebounce, viewType, tag);
                }
            }

            @Override
            public void onStickerClearSel() {
                if (listenerEnabled) {
                    if (stickerListener != null)
                        stickerListener.onStickerClearSel();
                }
            }
        });
    }

    /**
     * Recomputes label length in auto-length mode, then always redraws.
     */
    public void refreshLabelView() {
        if (autoWidth) {
            viewBinding.labelView.requestAutoLengthUpdate(true);
        }

        viewBinding.labelView.invalidate();
    }

    /**
     * Decides auto-length mode from the paper cached under PAPER_INFO_SELECTED, not from
     * paperInfo. It is true only when preview is active and that cached paper is continuous.
     */
    public final boolean computeAutoWidth() {
        PaperInfoBean lastColor = MmkvStorage.getDefault().getParcelable("PAPER_INFO_SELECTED", PaperInfoBean.class);

        if (lastColor == null) {
            //如果缓存纸张为空，那么就返回不显示了
            return false;
        } else {
            return PreviewStateStore.isPreviewActive()
                    && PaperUtils.isContinuityType(lastColor.getType());
        }
    }

    /**
     * Does not resize the layout: the compact height takes effect on the next applyLayoutSize.
     */
    public void setPreviewMode() {
        previewMode = true;
        if (viewBinding != null) {
            viewBinding.labelView.applyPreviewState();
        }
    }

    public boolean isLandscape() {
        return landscape;
    }

    /**
     * Locks for good, disables this layout and puts the canvas into its preview state. Stickers
     * restored after this call are clipped and drawn in the paper's print color.
     */
    public void lockLabel() {
        locked = true;
        setEnabled(false);

        if (viewBinding != null) {
            viewBinding.labelView.enablePreviewMode();
        }
    }

    public void redrawSelection() {
        viewBinding.labelView.cancelHistoryTask();
    }

    /**
     * Each adjustment is recorded to history right after it is made, so undo can step back past
     * it.
     */
    public void setStickerAlignment(StickerAlignment direction, ShapeItem sticker) {
        viewBinding.labelView.alignSticker(direction, sticker);
        viewBinding.labelView.recordHistory("调整对齐样式");
    }

    public void setStickerPosition(StickerPosition position, ShapeItem sticker) {
        viewBinding.labelView.nudgeSticker(position, sticker);
        viewBinding.labelView.recordHistory("调整位置样式");
    }

    /**
     * Undoes one step, then refreshes so auto length follows the restored stickers.
     */
    public void resetStickers() {
        viewBinding.labelView.undo();
        refreshLabelView();
    }

    public void setStickerAttribute(int position, String flag) {
        viewBinding.labelView.recordHistoryDelayed(position, flag);
    }

    public void recordHistory(String source) {
        viewBinding.labelView.recordHistory(source);
    }

    /**
     * stickerListener must be set: it is called without a null check after sticker positions are
     * reset.
     */
    public void onLabelMoveFinished() {
        viewBinding.labelView.resetAllStickerPositions();

        stickerListener.onLabelMove(false);
    }

    /**
     * Rebuilds the canvas from a saved label and returns the distinct non-empty font URLs used by
     * text and table stickers, in first-seen order. Centers are stored in dp and converted to px.
     * Image stickers get their drawable later, through async loads. With a null sticker list it
     * returns early, without recording history or scheduling the redraw.
     */
    public ArrayList<String> restoreLabel(LabelBean labelBean, boolean isLandscape, boolean clearStickers) {

        ArrayList<String> list = new ArrayList<String>();

        // In landscape, basic-type stickers are shifted up by this amount before SizeUtils.dipConvertPxf is
        // applied.
        float topOffset = 4.0f;

        PreviewStateStore.setPaper(labelBean.getPaperBean());

        // The background is loaded from the current paperInfo field, while PreviewStateStore
        // receives the label's own paper.
        loadBackgroundImage();
        MmkvStorage.getDefault().putBoolean("LABEL_IS_LANDSCAPE", this.landscape);

        if (clearStickers) {
            clearLabelStickers();
        }

        // 添加STICKER
        List<StickerBean> clientData = labelBean.getStickerBeans();
        if (clientData == null) {
            return new ArrayList<String>();
        }

        // labels saved before version 3120 without a frame sticker get their material frame added after the loop
        boolean hasFrame = false;
        String version = labelBean.getVersion();
        // The version must contain a dot after its first character. Dots are removed and the
        // digits parsed: "3.11.9" becomes 3119 and enables the legacy frame, while "3.12.0"
        // becomes 3120 and does not. A version that is not numeric once its dots are removed
        // throws NumberFormatException.
        if (!TextUtils.isEmpty(version) && version.indexOf(".") > 0) {
            int versionInt = Integer.parseInt(version.replace(".", ""));
            if (versionInt < 3120) {
                hasFrame = true;
            }
        }

        for (int i = 0; i < clientData.size(); i++) {
            StickerBean item = clientData.get(i);
            float centerX = item.getCenterPoint()[0];
            float centerY = item.getCenterPoint()[1];
            centerX = SizeUtils.dipConvertPxf(centerX);
            // Only basic-type stickers in landscape get the topOffset shift, and it is applied in
            // dp before conversion.
            if (isLandscape && ShapeItem.isBasicType(item.getType())) {
                centerY = SizeUtils.dipConvertPxf(centerY - topOffset);
            } else {
                centerY = SizeUtils.dipConvertPxf(centerY);
            }
            float[] center = new float[]{centerX, centerY};
            // A saved frame sticker is present, so the legacy frame is cancelled. The frame is
            // sized from the saved dp size and then moved so its center lands on the saved center.
            if (ShapeItem.isRotateHandle(item.getType())) {
                hasFrame = false;
                MaterialSticker frameDecoration = new MaterialSticker();
                // The Boolean locked is unboxed here, which relies on it never being set to null.
                frameDecoration.setClippedT(locked);

                if (locked) {
                    frameDecoration.setClipRectT(getLabelSticker().getBoundRect());
                }

                frameDecoration.setTargetSize(SizeUtils.dipConvertPx(item.getWidth()), SizeUtils.dipConvertPx(item.getHeight()));
                frameDecoration.loadMaterial(PaperUtils.dotsToDisplayPixels(labelBean.getPaperBean().getPrintW()), PaperUtils.dotsToDisplayPixels(labelBean.getPaperBean().getPrintH()),
                        getPrintColor(),
                        item.getResDto());

                frameDecoration.setLoadListener(cb);
                frameDecoration.setPicInfo(item.getDecorateId(), item.getMaterialId());

                frameDecoration.getMatrix().postTranslate(
                        center[0] - frameDecoration.getWidth2() / 2f,
                        center[1] - frameDecoration.getHeight() / 2f
                );

                viewBinding.labelView.addSticker(frameDecoration);
            } else if (ShapeItem.isTypeNine(item.getType()) && item.getShape() != null) {
                ShapeSticker shapeSticker = new ShapeSticker(item.getShape());
                shapeSticker.setClippedT(locked);
                shapeSticker.applyTransform(item, center);

                viewBinding.labelView.addSticker(shapeSticker);
            } else if (ShapeItem.isBasicType(item.getType())) {
                FontBean fontBean = new FontBean(item);

                // Text is reversed only on paper whose type starts with one, rotated 90, and
                // outside preview mode.
                boolean needReversed = PrinterUtils.startsWithOne(paperInfo.getType()) && PrinterUtils.isRotated90(paperInfo) && !previewMode;
                boolean realMode = PrinterUtils.isBx1(PrinterUtils.getCurrentDeviceType()) || PrinterUtils.isK2(PrinterUtils.getCurrentDeviceType());
                TextSticker textSticker = new TextSticker(getContext(), item.getType(), fontBean, item.getTextContent(), needReversed, realMode);
                textSticker.setClippedT(locked);
                // Type 8 text carries a serial number and always grows in width.
                if (item.getType() == 8) {
                    textSticker.setSerialNumber(item.getSerialNumber());
                    textSticker.setAutoWidth(true);
                }
                // The font is applied before the bean, so the bean's size and position are applied
                // with the saved font in place.
                textSticker.applyFont(fontBean, true, true);
                textSticker.applyBean(item, center);

                if (locked) {
                    textSticker.setClipRectT(getLabelSticker().getBoundRect());
                }

                viewBinding.labelView.addSticker(textSticker);

                String fontKey = item.getFontUrl();
                // A font URL is collected only when it is not blank and not empty, and each URL is
                // added once.
                if (!TextLayoutUtils.isBlank(fontKey) && !TextUtils.isEmpty(fontKey)) {
                    if (list.indexOf(fontKey) < 0) {
                        list.add(fontKey);
                    }
                }

                textSticker.refresh();

                // Text linked to a group: the leader always gets the group key with the flag true.
                // Followers get the key with the flag false only if the user never edited them. A
                // group id of 0 means no link.
                if (item.getTextSync() != null) {
                    TextSyncBean syncBean = item.getTextSync();
                    if (syncBean.getGroupId() != 0) {
                        String dataKey = String.valueOf(syncBean.getGroupId());
                        if (syncBean.isGroupLeader()) {
                            textSticker.setExcelKey(dataKey);
                            textSticker.setExcelFlag(true);
                        } else {
                            //没有被用户修改过才行
                            if (!syncBean.isModifiedByUser()) {
                                textSticker.setExcelKey(dataKey);
                                textSticker.setExcelFlag(false);
                            }
                        }
                    }
                }
            } else if (item.getType() == 10) {
                // table sticker
                ExcelBean excelBean = item.getTable();
                boolean realMode = PrinterUtils.isBx1(PrinterUtils.getCurrentDeviceType()) || PrinterUtils.isK2(PrinterUtils.getCurrentDeviceType());
                ExcelStickerView tableStickerView = new ExcelStickerView(getContext(), excelBean, realMode);
                tableStickerView.applySticker(item, center);

                if (locked) {
                    tableStickerView.setClipRectT(getLabelSticker().getBoundRect());
                }

                viewBinding.labelView.addSticker(tableStickerView);

                // Every table cell's font URL is collected with the same blank and duplicate
                // checks as text stickers.
                ArrayList<ExcelItemBean> tableItemBeans = excelBean.getList();
                for (int excelIndex = 0; excelIndex < tableItemBeans.size(); excelIndex++) {
                    String fontId = tableItemBeans.get(excelIndex).getTextBean().getFontUrl();
                    if (!TextLayoutUtils.isBlank(fontId) && !TextUtils.isEmpty(fontId)) {
                        if (list.indexOf(fontId) < 0) {
                            list.add(fontId);
                        }
                    }
                }

            } else if (ShapeItem.isResizeHandle(item.getType())) {

                DrawableStickerView decorate = new DrawableStickerView(null, landscape
                        , item.getDecorateId(), item.getMaterialId(), item.getType());
                decorate.setFromBean(item);
                decorate.setSerialNumber(item.getSerialNumber());

                if (locked) {
                    decorate.setClipRectT(getLabelSticker().getBoundRect());
                }

                viewBinding.labelView.addSticker(decorate);

                // The filtered path is taken only when the sticker has no text or tag value, its
                // layer index is 3 and its extra type is not "1". Every other image goes to the
                // plain drawable path below.
                if (decorate.getTextValue() == null && decorate.getTagValue() == null &&
                        decorate.getLayerIndex() != 11 && decorate.getLayerIndex() != 12 && decorate.getLayerIndex() == 3 && !TextUtils.equals(decorate.getExtraType(), "1")
                        && decorate.getLayerIndex() != 5 && decorate.getLayerIndex() != 4) {
                    // A bitmap kept in the bean is used directly; otherwise the image is fetched
                    // from resUrl and filtered when it arrives.
                    if (item.getTempBitmap() != null) {
                        applyFilterToSticker(item.getTempBitmap(), item, decorate, center);
                    } else {
                        BitmapUtils.loadBitmap(item.getResUrl(), new CustomTarget<Bitmap>() {
                            @Override
                            public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition transition) {
                                applyFilterToSticker(resource, item, decorate, center);
                            }
                        });
                    }
                } else {
                    if (item.getTempBitmap() != null) {
                        // The kept bitmap is written to a PNG so the sticker gets a file URL, and
                        // then loaded as a drawable for fitting.
                        String url = BitmapUtils.saveAsPng(item.getTempBitmap());
                        decorate.setUrl(url);

                        ImageLoader.loadBitmapInto(item.getTempBitmap(), new CustomTarget<Drawable>() {
                            @SuppressLint("LongLogTag")
                            @Override
                            public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                                fitDrawableToSticker(decorate, resource, item, center);
                            }
                        });
                    } else {
                        ImageLoader.loadScaledBitmapDefault(item.getResUrl(), new CustomTarget<Drawable>() {
                            @Override
                            public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                                fitDrawableToSticker(decorate, resource, item, center);
                            }
                        });
                    }
                }
            }
        }

        // Forces one more redraw 300 ms after the stickers are added, if the binding still exists.
        new Handler().postDelayed(() -> {
            if (viewBinding != null) {
                viewBinding.labelView.invalidate();
            }
        }, 300L);

        // The legacy frame is inserted at index 1, the slot getCurrentFrameSticker reads. It takes
        // the label's content size and is moved to the label's offset.
        if (hasFrame) {
            // 兼容老的框
            if (labelBean.getMaterialBean() != null) {
                MaterialBean frameSticker = labelBean.getMaterialBean();
                MaterialSticker materialFrame = new MaterialSticker();
                materialFrame.setClippedT(locked);

                if (locked) {
                    materialFrame.setClipRectT(getLabelSticker().getBoundRect());
                }

                materialFrame.setTargetSize(getLabelSticker().getContentWidth(), getLabelSticker().getContentHeight());
                materialFrame.loadMaterial(PaperUtils.dotsToDisplayPixels(labelBean.getPaperBean().getPrintW()), PaperUtils.dotsToDisplayPixels(labelBean.getPaperBean().getPrintH()),
                        getPrintColor(),
                        frameSticker.getResDto());

                materialFrame.setPicInfo(frameSticker.getId(), frameSticker.getMaterialColumnId());

                materialFrame.getMatrix().postTranslate(getLabelSticker().getOffsetX(),
                        getLabelSticker().getOffsetY());

                viewBinding.labelView.addStickerAt(materialFrame, 1);
            }
        }

        // The restored state becomes a history entry, so later undo returns to it.
        recordHistory("恢复数据");

        return list;

    }

    /**
     * Redoes one step, then refreshes for auto length.
     */
    public void resetLabelSelection() {
        viewBinding.labelView.redo();
        refreshLabelView();
    }

    public final void clearLabelStickers() {
        viewBinding.labelView.clearAllStickers();
    }

    public void deselectAllStickers() {
        viewBinding.labelView.removeSelectedStickers();
    }

    public void addFrameSticker(MaterialSticker materialSticker) {
        viewBinding.labelView.removeBorderSticker(materialSticker);
    }

    public void addSticker(ShapeItem shapeItem) {
        viewBinding.labelView.replaceSticker(shapeItem);
    }

    /**
     * Saves the loaded image to a PNG off-thread. When that succeeds, it rebuilds a bitmap from
     * the file with the bean's brightness and contrast and points both bean and sticker at the new
     * path. It then runs the image filter (filterPos 0) or text filter on that bitmap and fits the
     * result to the sticker. If saving fails, nothing happens and the sticker keeps no drawable.
     */
    public final void applyFilterToSticker(@NonNull Bitmap resource, StickerBean clientSticker, DrawableStickerView sticker, float[] center) {

        if (resource != null) {
            BitmapUtils.saveAsPngAsync(resource)
                    .subscribe(
                            new ApiCallback<String>() {
                                @Override
                                public void onSuccess(String result) {
                                    Bitmap bitmap = createAdjustedBitmap(clientSticker.getLightSize(), clientSticker.getContrastSize(), result);
                                    //修改resurl
                                    clientSticker.setResUrl(result);
                                    sticker.setUrl(result);

                                    ImageFilterEntity filterEntity = ImageFilters.createFilterEntity(
                                            clientSticker.getFilterPos() == 0
                                                    ? ImageFilters.getImageFilterName(clientSticker.getImageFilterPos())
                                                    : ImageFilters.getTextFilterName(clientSticker.getTextFilterPos()),
                                            result, clientSticker.getFilterPos());

                                    if (filterEntity != null) {
                                        FilterRunnable filterRunnable = filterEntity.getRunnable();
                                        // The filter runnable runs synchronously on the adjusted
                                        // bitmap before it is wrapped, so the drawable shows the
                                        // filtered pixels.
                                        filterRunnable.setBitmap(bitmap);
                                        filterRunnable.run();
                                    }

                                    Drawable drawable = new BitmapDrawable(LabelLayout.this.getResources(), bitmap);

                                    fitDrawableToSticker(sticker, drawable, clientSticker, center);
                                }

                                @Override
                                public void onFail(int errCode, String errMsg) {

                                }
                            }
                    );
        }
    }

    /**
     * Sizes and places an image sticker. It starts from a fresh matrix and scales the drawable's
     * minimum size to the saved size times the bean scale. It rotates about the scaled box's
     * center and then translates that center onto the target point. For example, a 200x100 image
     * with a 50x25 dp bean at density 2 and scale 1.2 targets 120x60, so it scales by 0.6 on both
     * axes.
     */
    public final void fitDrawableToSticker(DrawableStickerView decorate, @NonNull Drawable resource, StickerBean sticker, float[] center) {
        decorate.setMatrix(new Matrix());
        decorate.setDrawable(resource);

        float resW = resource.getMinimumWidth();
        float resH = resource.getMinimumHeight();
        float scale = sticker.getScale();
        float height;
        float width;

        // A height of 0 means no saved size: the default height is used, and width follows the
        // image's aspect ratio.
        if (sticker.getHeight() != 0f) {
            height = SizeUtils.dipConvertPx(sticker.getHeight());
            width = SizeUtils.dipConvertPx(sticker.getWidth());
        } else {
            height = CoreConstants.DRAW_STICKER_DEFAULT_SIZE_HIS;
            width = height * resW / resH;
        }

        float scaledWidth = width * scale;
        float scaledHeight = scale * height;

        // 缩放到自定义图片大小倍数
        float widthScale = resW / scaledWidth;
        float heightScale = resH / scaledHeight;

        decorate.getMatrix().postScale(1 / widthScale, 1 / heightScale);

        // Stores the unscaled height-to-image ratio as the sticker's secondary scale.
        decorate.setScale2(MathUtils.divideAndRound(height, resH));

        float halfWidth = scaledWidth / 2f;
        float halfHeight = scaledHeight / 2f;

        // Rotation pivots on the box at the origin, before the translate, so the sticker turns
        // about its own center.
        decorate.getMatrix().postRotate(sticker.getAngle(), halfWidth, halfHeight);
        decorate.getMatrix().postTranslate(center[0] - halfWidth, center[1] - halfHeight);

        viewBinding.labelView.setStickerAbsTranslate(decorate);
        decorate.notifyChanged();
    }

    /**
     * Maps 0–100 sliders to filter values, with 0 meaning unset. Contrast above 50 rises by 0.01
     * per step, so 80 gives about 1.3. From 1 to 50 it runs from just above 0.9 to 1.0, so 25
     * gives 0.95. Brightness is (lightSize − 50) × 0.3 truncated toward zero: 70 gives 6 and 20
     * gives −9, while 0 stays 0 instead of −15.
     */
    public final Bitmap createAdjustedBitmap(int lightSize, int contrastSize, String url) {

        float contrast = 1f;
        if (contrastSize != 0) {
            if (contrastSize > 50) {
                contrast += (contrastSize - 50) * 0.01f;
            } else {
                contrast = 0.9f + contrastSize * 0.1f / 50f;
            }
        }

        int brightness = 0;
        if (lightSize != 0) {
            brightness = (int) ((lightSize - 50) * 0.3);
        }

        return BitmapUtils.adjustContrastBrightness(brightness, contrast, BitmapUtils.getBitmapFromPath(url));
    }

    /**
     * Re-enables forwarding and the rounded outline, and reports the change. A locked label is
     * routed to disableLabel instead.
     */
    public void enableLabel() {
        if (locked) {
            disableLabel();
        } else {
            listenerEnabled = true;
            viewBinding.labelView.getLabelSticker().setRoundedVisible(true);

            if (labelOperationListener != null) {
                labelOperationListener.onLabelChanged(LabelLayout.this);
            }

            viewBinding.labelView.invalidate();
        }
    }

    /**
     * Applies the canvas's rotate step to each current sticker; it does nothing when there is no
     * binding.
     */
    public void rotateStickers() {
        ArrayList<ShapeItem> shapeItems = getCurrentStickers();
        if (shapeItems != null) {
            for (int i = 0; i < shapeItems.size(); i++) {
                ShapeItem shapeItem = shapeItems.get(i);
                viewBinding.labelView.setRotateRAngle(shapeItem);
            }
        }
    }

    /**
     * Shows one page of table text as a preview in an ImageView. The page text is loaded on every
     * call, but the bitmap is cached under subCount followed by real, so 3 and true give "3true".
     * A cached page is returned without redrawing; releaseBitmaps empties the cache.
     */
    public void showLabelPreview(ImageView imageView, ArrayList<String> vars, int subCount, PaperInfoBean colorBean, boolean real) {
        Bitmap bitmap = null;
        loadTextPages(vars, subCount);

        String key = subCount + "" + real;
        if (bitmapCache.get(key) == null) {
            float offsetX = 0, offsetY = 0;

            if (!PaperUtils.isContinuityType(colorBean.getType())) {
                offsetX = MmkvStorage.getDefault().getFloat("OFFSET_HOR_VALUE" + PrinterUtils.getCurrentDeviceType(), 0);
                offsetY = MmkvStorage.getDefault().getFloat("OFFSET_VER_VALUE" + PrinterUtils.getCurrentDeviceType(), 0);
            }

            boolean is1 = PrinterUtils.isBx1(PrinterUtils.getCurrentDeviceType()) || PrinterUtils.isK2(PrinterUtils.getCurrentDeviceType());

            bitmap = viewBinding.labelView.createPreviewBitmap(colorBean.getPrintColorCode(), false, real, offsetX, offsetY, is1, new ArrayList<>());
            bitmapCache.put(key, bitmap);
        } else {
            bitmap = bitmapCache.get(key);
        }

        imageView.setImageBitmap(bitmap);

        // Only with FrameLayout params: if the bitmap is wider than screen minus 44dp, the view
        // height is set to keep the aspect ratio. With 944 px of room and a 1200x600 bitmap, the
        // height becomes 472.
        if (imageView.getLayoutParams() instanceof FrameLayout.LayoutParams) {
            int iniW = ScreenUtils.getScreenWidth() - SizeUtils.dipConvertPx(44);
            if (bitmap.getWidth() > iniW) {
                FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) imageView.getLayoutParams();
                lp.height = iniW * bitmap.getHeight() / bitmap.getWidth();
                imageView.setLayoutParams(lp);
            }
        }
    }

    /**
     * Applies a material to the frame. Ids are taken only when the bean and its resDto exist, and
     * stay empty otherwise. With no frame sticker the canvas adds a new border sticker; otherwise
     * the existing one reloads the material for the current print area and gets cb as its load
     * listener.
     */
    public void applyMaterialToFrame(MaterialSticker materialSticker, MaterialBean materialMQ, float offset) {
        String markerId = "";
        String subType = "";
        if (materialMQ != null && materialMQ.getResDto() != null) {
            subType = materialMQ.getId();
            markerId = materialMQ.getMaterialColumnId();
        }

        if (materialSticker == null) {
            viewBinding.labelView.addBorderSticker(getPrintColor(), subType, markerId, materialMQ == null ? null : materialMQ.getResDto(), cb);
        } else {

            materialSticker.loadMaterial(PaperUtils.dotsToDisplayPixels(paperInfo.getPrintW()), PaperUtils.dotsToDisplayPixels(paperInfo.getPrintH()),
                    getPrintColor(),
                    materialMQ == null ? null : materialMQ.getResDto());
            materialSticker.setPicInfo(subType, markerId);
            materialSticker.setLoadListener(cb);
        }
    }

    /**
     * Draws a preview with no stored offsets and does not cache it.
     */
    public void showPrintBitmap(ImageView imageView, PaperInfoBean bean, List<float[]> xyList) {
        boolean is1 = PrinterUtils.isBx1(PrinterUtils.getCurrentDeviceType()) || PrinterUtils.isK2(PrinterUtils.getCurrentDeviceType());
        Bitmap bitmap = viewBinding.labelView.createPreviewBitmap(bean.getPrintColorCode(), false, false, 0, 0, is1, xyList);
        imageView.setImageBitmap(bitmap);
    }

    /**
     * Continuous paper keeps the raw image because it is tiled later, while die-cut paper resizes
     * it once to the label size. The background is then refitted.
     */
    public final void setBackgroundSource(Bitmap bitmap, int labelWidth, int labelHeight) {
        if (PaperUtils.isContinuityType(paperInfo.getType())) {
            backgroundSource = bitmap;
        } else {
            backgroundSource = BitmapUtils.resizeBitmap(bitmap, labelWidth, labelHeight);
        }

        updateBackground();
    }

    /**
     * The frame sticker, when present, sits at index 1 of the canvas list. Anything else there, or
     * a list shorter than 2, gives null.
     */
    public MaterialSticker getCurrentFrameSticker() {
        List<ShapeItem> stickers = viewBinding.labelView.getStickers();

        if (stickers == null) {
            return null;
        }

        if (stickers.size() >= 2) {
            ShapeItem stickerViewName = stickers.get(1);
            if (stickerViewName instanceof MaterialSticker) {
                return (MaterialSticker) stickerViewName;
            }
        }

        return null;
    }

    public ArrayList<ShapeItem> getCurrentStickers() {
        if (viewBinding != null) {
            return viewBinding.labelView.getCurrentStickers();
        }

        return null;
    }

    /**
     * Resizes the divider before returning it: 100dp tall with a 60dp top margin for continuous
     * paper, and full height with no margin otherwise. With no paper set, its params are left as
     * they are.
     */
    public View getGuildViewContent() {
        if (viewBinding.dividerView == null) {
            return null;
        }

        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) viewBinding.dividerView.getLayoutParams();
        if (paperInfo != null) {
            if (PaperUtils.isContinuityType(paperInfo.getType())) {
                layoutParams.height = SizeUtils.dipConvertPx(100);
                layoutParams.topMargin = SizeUtils.dipConvertPx(60);
                viewBinding.dividerView.setLayoutParams(layoutParams);
            } else {
                layoutParams.height = LayoutParams.MATCH_PARENT;
                layoutParams.topMargin = 0;
                viewBinding.dividerView.setLayoutParams(layoutParams);
            }
        }

        return viewBinding.dividerView;
    }

    public int getLabelContentHeight() {
        return viewBinding.labelView.getLabelSticker().getHeight();
    }

    public int getLabelContentWidth() {
        return viewBinding.labelView.getLabelSticker().getWidth2();
    }

    public int getLabelPrintWidth() {
        return viewBinding.labelView.getLabelSticker().getContentWidth();
    }

    public BorderSticker getLabelSticker() {
        return viewBinding.labelView.getLabelSticker();
    }

    public ShapeItem getLastSticker() {
        return viewBinding.labelView.getLastSticker();
    }

    /**
     * Reports 1, not 0, when there is no binding or sticker list.
     */
    public int getStickerViewCount() {
        if (viewBinding == null || viewBinding.labelView.getStickers() == null) {
            return 1;
        } else {
            return viewBinding.labelView.getStickers().size();
        }
    }

    public List<ShapeItem> getStickers() {
        return viewBinding.labelView.getStickers();
    }

    /**
     * Sets manual text, extra text and format id on the sticker, then refreshes it, recomputes
     * label length and redraws.
     */
    public void applyTextStyle(TextSticker textSticker, String text, String name, int fontId) {
        textSticker.setManualText(text);
        textSticker.setExtraText(name);
        textSticker.setExtraFormatId(fontId);
        textSticker.refresh();

        viewBinding.labelView.requestAutoLengthUpdate(true);
        viewBinding.labelView.invalidate();
    }

    //加载背景图片
    public void loadBackgroundImage() {
        int labelWidth = viewBinding.labelView.getLabelSticker().getWidth2();
        int labelHeight = viewBinding.labelView.getLabelSticker().getHeight();

        if (TextUtils.isEmpty(paperInfo.getResUrl())) {
            setBackgroundSource(BitmapFactory.decodeResource(getResources(), R.mipmap.bg_label_default), labelWidth, labelHeight);
        } else {
            BitmapUtils.loadBitmapFromAssets(paperInfo.getResUrl(), new CustomTarget<Bitmap>() {
                @Override
                public void onLoadFailed(@Nullable Drawable errorDrawable) {
                    Bitmap bitmap = BitmapFactory.decodeResource(LabelLayout.this.getResources(), R.mipmap.bg_label_default);
                    setBackgroundSource(bitmap, labelWidth, labelHeight);
                }

                @Override
                public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition transition) {
                    if (resource == null) {
                        resource = BitmapFactory.decodeResource(LabelLayout.this.getResources(), R.mipmap.bg_label_default);
                    }
                    setBackgroundSource(resource, labelWidth, labelHeight);
                }
            });
        }
    }

    /**
     * Stops forwarding and clears the selection. The click state and rounded outline are reset
     * only when not locked.
     */
    public void disableLabel() {
        listenerEnabled = false;

        if (!locked) {
            viewBinding.labelView.resetClickState();
            viewBinding.labelView.getLabelSticker().setRoundedVisible(false);
        }

        clearSelection();
    }

    /**
     * Redirects invalidation to the canvas alone, and needs viewBinding to be set.
     */
    @Override
    public void postInvalidate() {
        viewBinding.labelView.postInvalidate();
    }

    /**
     * Image stickers are recolored to the current print color before being added.
     */
    public void selectSticker(ShapeItem sticker, boolean flag) {
        if (sticker instanceof DrawableStickerView) {
            sticker.setColor(getPrintColor());
        }

        viewBinding.labelView.addStickerSafely(sticker, flag);
    }

    /**
     * Despite its name, this asks the canvas to recompute auto length with the given flag and
     * redraws; it does nothing without a binding.
     */
    public void setSelectionVisible(boolean allowWidth) {
        if (viewBinding != null) {
            if (viewBinding.labelView != null) {
                viewBinding.labelView.requestAutoLengthUpdate(allowWidth);
                viewBinding.labelView.invalidate();
            }
        }
    }

    /**
     * Fills table stickers with one page of text and its page number, recomputes length and
     * redraws. loadPageBitmaps and showLabelPreview depend on it to change what the next bitmap
     * shows.
     */
    public void loadTextPages(ArrayList<String> texts, int pageNumber) {
        if (viewBinding != null) {
            if (viewBinding.labelView != null) {
                viewBinding.labelView.updateExcelContent(texts, pageNumber);
                setSelectionVisible(true);
                postInvalidate();
            }
        }
    }

    /**
     * Black unless locked, in which case the paper's own print color code is used.
     */
    private String getPrintColor() {
        if (locked) {
            return paperInfo.getPrintColorCode();
        }

        return "#000000";
    }

    /**
     * Multi-select flag, kept in step with the canvas by setMoreSel. When it is true, the per-move
     * change notice is skipped and font changes cover whole tables.
     */
    public boolean moreSel = false;
    /**
     * Preview bitmaps from showLabelPreview, keyed by page number and real flag.
     */
    public HashMap<String, Bitmap> bitmapCache = new HashMap<>();

    public void setMoreSel(boolean noMore) {
        this.moreSel = noMore;
        viewBinding.labelView.setMoreSel(noMore);
    }

    public void setOnLabelOperationListener(LabelOperationListener listener) {
        this.labelOperationListener = listener;
    }

    public void setStickerOperationListener(LabelEditListener listener) {
        this.stickerListener = listener;
    }

    public void setTextTopIcon(boolean visible) {
        viewBinding.labelView.setShowTopLeft(visible);
    }

    public void setTextWidthIcon(boolean visible) {
        viewBinding.labelView.setShowTopRight(visible);
    }

    /**
     * Applies a font to every current text and table sticker. Tables change as a whole when
     * moreSel is set or no cell is selected. Length is recomputed and the canvas redrawn after
     * each sticker, and history is recorded only when z is true.
     */
    public void applyFontToTexts(FontBean fontBean, boolean z) {
        ArrayList<ShapeItem> shapeItems = viewBinding.labelView.getCurrentStickers();

        if (shapeItems != null) {
            for (int i = 0; i < shapeItems.size(); i++) {
                ShapeItem textSticker = shapeItems.get(i);

                if (textSticker instanceof TextSticker) {
                    ((TextSticker) textSticker).applyFont(fontBean, true, true);
                    viewBinding.labelView.requestAutoLengthUpdate(false);
                    viewBinding.labelView.invalidate();
                } else if (textSticker instanceof ExcelStickerView) {
                    ((ExcelStickerView) textSticker).applyFont(fontBean, moreSel || !((ExcelStickerView) textSticker).hasSelection());
                    viewBinding.labelView.requestAutoLengthUpdate(false);
                    viewBinding.labelView.invalidate();
                }
            }

            if (z) {
                viewBinding.labelView.recordHistory("修改文本样式");
            }
        }
    }

    public final void updateBackground() {
        updateBackgroundSize(viewBinding.labelView.getLabelSticker().getWidth2(), viewBinding.labelView.getLabelSticker().getHeight());
    }

    /**
     * Skipped when there is no source or either size is 0. Continuous paper tiles the source to
     * the given size. Die-cut paper ignores the sizes and rounds the source's corners by 4dp,
     * building a new bitmap each call.
     */
    public final void updateBackgroundSize(int userWidth, int userHeight) {
        if (backgroundSource != null && userWidth != 0 && userHeight != 0) {
            if (PaperUtils.isContinuityType(paperInfo.getType())) {
                backgroundBitmap = BitmapUtils.tileBitmap(backgroundSource, userWidth, userHeight);
            } else {
                backgroundBitmap = BitmapUtils.roundCorners(backgroundSource, SizeUtils.dipConvertPx(4));
            }

            viewBinding.labelView.setLabelBackground(backgroundBitmap);
        }
    }

    /**
     * The new paper's auto-length mode is recomputed before the layout is redone. The selection is
     * cleared first. The background is not reloaded here.
     */
    public void setPaperInfo(PaperInfoBean paper) {
        this.paperInfo = paper;
        this.autoWidth = computeAutoWidth();
        this.paperInfo.setWidth(paper.getWidth());

        clearSelection();
        applyLayoutSize();
    }

    /**
     * Uses the typeface file when typeface names an existing file, otherwise null together with
     * the URL. Tables apply it whole-table under the same rule as applyFontToTexts. History is
     * recorded even if no sticker matched, but not when there is no list.
     */
    public void applyTypeface(String typeface, String typefaceUrl) {
        ArrayList<ShapeItem> shapeItems = viewBinding.labelView.getCurrentStickers();

        if (shapeItems == null) {
            return;
        }

        for (int i = 0; i < shapeItems.size(); i++) {
            ShapeItem textSticker = shapeItems.get(i);

            if (textSticker instanceof TextSticker) {
                ((TextSticker) textSticker).setFontAndRefresh(FileUtils.isFile(typeface) ?
                        Typeface.createFromFile(typeface) : null, typefaceUrl);
                viewBinding.labelView.requestAutoLengthUpdate(false);
                viewBinding.labelView.invalidate();
            } else if (textSticker instanceof ExcelStickerView) {
                boolean noMore = moreSel || !((ExcelStickerView) textSticker).hasSelection();
                ((ExcelStickerView) textSticker).cacheTypeface(FileUtils.isFile(typeface) ?
                        Typeface.createFromFile(typeface) : null, typefaceUrl);
                ((ExcelStickerView) textSticker).applyFontUrl(typefaceUrl, noMore);
                viewBinding.labelView.requestAutoLengthUpdate(false);
                viewBinding.labelView.invalidate();
            }
        }

        viewBinding.labelView.recordHistory("修改文本字体");
    }

    /**
     * Recycles every cached preview and empties the cache. Any ImageView still showing one of
     * these bitmaps must stop using it first.
     */
    public void releaseBitmaps() {
        for (Map.Entry<String, Bitmap> entry : bitmapCache.entrySet()) {
            Bitmap bitmap = entry.getValue();
            if (bitmap != null)
                bitmap.recycle();
        }

        bitmapCache.clear();
    }

    public void clearSelection() {
        viewBinding.labelView.clearSelection();
    }
}
