/*
 * Builds and loads label-editor content. It creates stickers of several kinds, downloads files,
 * opens drafts and parses label JSON, and reports each result through a caller-supplied
 * MutableLiveData. Most builders post at once; the two that load an image post from the
 * ImageLoader callback once the drawable is ready. Drafts resolve in order: a file already in the
 * font directory, then a data URL that is itself JSON, then a download into that directory which
 * is read afterwards. The only state is the labels list, replaced by every parseLabels call and
 * exposed through getLabels and setLabels.
 */
package repository;

import H3.n_2;

import app.label.sticker.ExcelStickerView;
import app.label.sticker.ShapeItem;
import app.label.sticker.ShapeSticker;
import app.label.sticker.TextSticker;

import app.main.LabelApp2;

import app.network.HttpHelper;

import app.barcode.BarcodeUtils;

import app.printer.PrinterUtils;

import app.support.ImageLoader;
import app.support.JsonUtils;
import app.support.MathUtils;

import android.graphics.drawable.Drawable;

import androidx.lifecycle.MutableLiveData;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.blankj.utilcode.util.SizeUtils;
import com.obvenex.app.R;
import com.obvenex.app.history.bean.DraftBean;
import com.obvenex.app.label.bean.LabelBean;
import com.obvenex.core.constants.CoreConstants;
import com.obvenex.core.function.http.response.CoreCallBackValue;
import com.obvenex.paper.bean.PaperInfoBean;
import com.obvenex.paper.bean.PaperTypeBean;
import com.obvenex.paper.utils.PaperUtils;
import com.obvenex.sticker.bean.ExcelBean;
import com.obvenex.sticker.bean.FontBean;
import com.obvenex.sticker.bean.SerialNumberBean;
import com.obvenex.sticker.bean.ShapeBean;
import com.obvenex.sticker.view.DrawableStickerView;

import dev.utils.app.AppPathUtils;

import helper.BitmapHelper;

import bounds.BoundsUtils;

import app.support.FileUtils;

import download.DownloadCallback;

import toast.ToastUtils2;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import org.json.JSONArray;
import org.json.JSONObject;
import org.json.JSONTokener;

// 标签编辑器界面的数据仓库
public class LabelEditorHelper {

    /**
     * Null until parseLabels or setLabels first runs. Afterwards it holds the list last posted by
     * parseLabels, even when that list is empty.
     */
    public List<LabelBean> labels;

    /**
     * Static entry that forwards to loadLabelsFromFile. loadDraft's download callback uses it to
     * read the downloaded file.
     */
    public static void loadLabelsInto(LabelEditorHelper helper, String str, MutableLiveData liveData) {
        helper.loadLabelsFromFile(str, liveData);
    }

    /**
     * True when JSONTokener reads an object or array first; text after that value is not checked.
     * (A bare word such as an address also reads as a value, a string, and is not JSON text.)
     */
    public static boolean isJsonText(String url) {
        try {
            Object value = new JSONTokener(url).nextValue();
            return value instanceof JSONObject || value instanceof JSONArray;
        } catch (Exception unused) {
            // Any parse error, and any other exception, yields false rather than propagating.
            return false;
        }
    }

    // 克隆贴纸
    public void cloneSticker(ShapeItem shapeItem,  MutableLiveData<ShapeItem> liveData) {
        ShapeItem cloneItem = shapeItem.clone();
        // A fresh UUID gives the copy its own identity instead of sharing the source sticker's.
        cloneItem.setUuid(UUID.randomUUID().toString());
        // The copy is always put on layer 1, whatever layer the source had.
        BoundsUtils.assignLayer(cloneItem, 1);
        // A cloned text sticker drops its Excel key and flag, so it is no longer bound to a table
        // column.
        if (cloneItem instanceof TextSticker) {
            ((TextSticker) cloneItem).setExcelKey("");
            ((TextSticker) cloneItem).setExcelFlag(false);
        }
        liveData.postValue(cloneItem);
    }


    // type: 贴纸类型，未知类型不创建
    public void createDefaultSticker(int type, PaperInfoBean paperInfoBean, int layer, MutableLiveData<ShapeItem> liveData) {
        // Only types 0, 6, 8, 9 and 10 post anything. Any other type returns silently, and the
        // observer never hears back. paperInfoBean is read only for types 0 and 6.
        switch (type) {
            case 0:
            case 6:
                // The last argument is true only for continuous paper on a device that
                // isPrinterUtils.isRotated90 reports as rotated.
                liveData.postValue(BitmapHelper.createBitmapSticker(type, "",
                        layer, PaperUtils.getPrintOffsetForLength(0.0f),
                        PaperUtils.isContinuityType(paperInfoBean.getType()) && PrinterUtils.isRotated90(paperInfoBean)));
                break;
            case 8:  // 序列号
                liveData.postValue(BitmapHelper.createSerialNumberSticker(8, "01", layer, PaperUtils.getPrintOffsetForLength(0f), new SerialNumberBean()));
                break;
            case 9:  // 形状
                ShapeSticker shapeSticker = new ShapeSticker(new ShapeBean());
                BoundsUtils.assignLayer(shapeSticker, layer);
                liveData.postValue(shapeSticker);
                break;
            case 10: // 表格
                // Angle support is on only for Bx1 or K2 device types.
                boolean isSupportAngle = PrinterUtils.isBx1(PrinterUtils.getCurrentDeviceType()) || PrinterUtils.isK2(PrinterUtils.getCurrentDeviceType());

                ExcelBean excelBean = new ExcelBean();
                ExcelStickerView excelStickerView = new ExcelStickerView(LabelApp2.getAppContext(), excelBean, isSupportAngle);
                // Height is SizeUtils.dp2px(28f) per row from excelBean.getRowY(), less SizeUtils.dp2px(2).
                int rowY = SizeUtils.dp2px(28f) * excelBean.getRowY() - SizeUtils.dp2px(2);
                // Example: with getRowY() of 3 at a density where dp2px(28) is 84 and dp2px(2) is
                // 6, the height is 84 × 3 − 6 = 246 px.
                excelStickerView.setSize(excelStickerView.getWidth2(), rowY);
                BoundsUtils.assignLayer(excelStickerView, layer);
                liveData.postValue(excelStickerView);
                break;
        }
    }

    public void createImageSticker(String url, String uuid, boolean z, int tag, MutableLiveData<ShapeItem> liveData, int index, String textToStamp, String rawText, Boolean isPngUrl) {
        // Integer.MAX_VALUE for both point arguments selects layer placement. Arguments shift
        // position: tag becomes createImageStickerAt's centerX, which is used as the layer, and
        // index becomes its centerY, the fifth constructor argument.
        createImageStickerAt(url, uuid, z, tag, liveData, index, textToStamp, rawText, isPngUrl, Integer.MAX_VALUE, Integer.MAX_VALUE);
    }

    // screenWidth/screenHeight 为 Integer.MAX_VALUE 时按图层放置，否则以该点为中心放置
    public void createImageStickerAt(String id, String scene, boolean isCustomScene, int centerX, MutableLiveData<ShapeItem> liveData, int centerY, String url, String isExel, Boolean isPng, int screenWidth, int screenHeight) {
        // The drawn image always comes from generateSampleBarcode, at 0.7F with the Bx1/K2 flag,
        // and not from the id argument. id and scene go only to the sticker constructor.
        String generateSampleBarcode = BarcodeUtils.generateSampleBarcode(0.7F,
                PrinterUtils.isBx1(PrinterUtils.getCurrentDeviceType()) || PrinterUtils.isK2(PrinterUtils.getCurrentDeviceType()));
        // liveData receives a value only from this callback, after the drawable is ready.
        ImageLoader.loadScaledBitmapDefault(generateSampleBarcode, new n_2<Drawable>() {
            @Override
            public void i(@NonNull Drawable resource, @Nullable I3.f_2<? super Drawable> transition) {
                DrawableStickerView imageStickerView = new DrawableStickerView(resource, isCustomScene, id, scene, centerY);
                imageStickerView.setUrl(generateSampleBarcode);
                imageStickerView.setExtraText(url);
                imageStickerView.setExtraType(isExel);
                imageStickerView.setExtraBoolean(isPng);
                // The starting scale is DRAW_STICKER_DEFAULT_SIZE divided by the view height
                // through MathUtils.divideAndRound.
                imageStickerView.setScale2(MathUtils.divideAndRound(CoreConstants.DRAW_STICKER_DEFAULT_SIZE, imageStickerView.getHeight()));
                // If either coordinate is the MAX_VALUE sentinel, the sticker goes on the layer
                // named by centerX. Otherwise it is centered on the given point.
                if (screenWidth == Integer.MAX_VALUE || screenHeight == Integer.MAX_VALUE) {
                    BoundsUtils.assignLayer(imageStickerView, centerX);
                } else {
                    SerialNumberBean serialNumberBean = new SerialNumberBean();
                    serialNumberBean.setStart("12345678");
                    imageStickerView.setSerialNumber(serialNumberBean);
                    // placeAt gets the top-left corner, found by subtracting half the size from
                    // the point. Example: point (500, 300) with size 200×100 gives (400, 250).
                    BoundsUtils.placeAt(imageStickerView, screenWidth - (imageStickerView.getWidth2() / 2), screenHeight - (imageStickerView.getHeight() / 2));
                }
                liveData.postValue(imageStickerView);
            }
        });
    }

    /**
     * Unlike createImageStickerAt, this loads the caller's url itself and adds a second scale step
     * before placement.
     */
    public void createScaledSticker(String url, String scene, String title, boolean isCustomScene, int centerX, MutableLiveData<ShapeItem> liveData, int centerY, String extra, int screenWidth, int screenHeight, String tag) {
        ImageLoader.loadScaledBitmapDefault(url, new n_2<Drawable>() {
            @Override
            public void i(@NonNull Drawable resource, @Nullable I3.f_2<? super Drawable> transition) {
                DrawableStickerView imageStickerView = new DrawableStickerView(resource, isCustomScene, scene, title, centerY);
                imageStickerView.setUrl(url);
                imageStickerView.setExtraText(extra);
                imageStickerView.setExtraType(tag);
                imageStickerView.setScale2(MathUtils.divideAndRound(CoreConstants.DRAW_STICKER_DEFAULT_SIZE, imageStickerView.getHeight()));
                // Extra scale is the ratio of SizeUtils.dp2px(60f) to the view height, applied from the
                // origin (0, 0).
                float k2ScaleRatio = (float) SizeUtils.dp2px(60f) / imageStickerView.getHeight();
                // The float cast keeps the ratio from truncating. Example: if dp2px(60f) is 180
                // and the height is 360, both axes scale by 0.5.
                imageStickerView.getMatrix().postScale(k2ScaleRatio, k2ScaleRatio, 0f, 0f);
                if (screenWidth == Integer.MAX_VALUE || screenHeight == Integer.MAX_VALUE) {
                    BoundsUtils.assignLayer(imageStickerView, centerX);
                } else {
                    imageStickerView.setSerialNumber(new SerialNumberBean());
                    // Centering uses the scaled size, so it reflects the postScale above. The
                    // results are truncated to int.
                    BoundsUtils.placeAt(imageStickerView, (int) (screenWidth - (imageStickerView.getScaledWidth() / 2f)), (int) (screenHeight - (imageStickerView.getScaledHeight() / 2f)));
                }
                liveData.postValue(imageStickerView);
            }
        });
    }

    public void createScaledStickerDefault(String url, String scene, String title, boolean isCustomScene, int centerX, MutableLiveData<ShapeItem> liveData, int centerY, String extra, String tag) {
        // Passes the MAX_VALUE sentinels, so this always takes the layer-placement path.
        createScaledSticker(url, scene, title, isCustomScene, centerX, liveData, centerY, extra, Integer.MAX_VALUE, Integer.MAX_VALUE, tag);
    }

    // 创建序列号
    public void createSerialNumberText(int x, MutableLiveData<ShapeItem> liveData, int y, int anchorY) {
        // Parameters go by position: x is the second TextSticker argument, y the horizontal center
        // and anchorY the vertical center passed to placeAt.
        String defaultVal = "01";
        FontBean fontBean = new FontBean();
        fontBean.setTextSize(PaperUtils.getPrintOffsetForLength(0.0F));
        boolean isSupportAngle = PrinterUtils.isBx1(PrinterUtils.getCurrentDeviceType()) || PrinterUtils.isK2(PrinterUtils.getCurrentDeviceType());
        TextSticker textSticker = new TextSticker(LabelApp2.getAppContext(), x, fontBean, defaultVal, true, isSupportAngle);
        textSticker.setText(defaultVal);
        textSticker.setSerialNumber(new SerialNumberBean());
        // Placement below reads getWidth2 and getHeight after this refresh.
        textSticker.refresh();
        BoundsUtils.placeAt(textSticker, y - textSticker.getWidth2() / 2, anchorY - textSticker.getHeight() / 2);
        liveData.postValue(textSticker);
    }

    // 下载全部文件，所有文件处理结束后回调
    public void uploadImages(ArrayList<String> list, MutableLiveData<CoreCallBackValue> liveData) {
        // A null or empty list returns without posting anything.
        if (list == null || list.size() == 0) {
            return;
        }
        final int size = list.size();
        if (size == 0) {
            liveData.postValue(CoreCallBackValue.create(true));
        }
        // A one-element array lets the anonymous callbacks change a counter that all downloads in
        // this call share.
        int completedCount[] = new int[1];
        for (int i = 0; i < list.size(); i++) {
            // Each file goes into the directory from AppPathUtils.getInstance().getFontDir(), the same one loadDraft reads
            // from.
            HttpHelper.downloadFile(list.get(i), AppPathUtils.getInstance().getFontDir(), new DownloadCallback() {
                @Override
                public void onSuccess() {
                    // Locking on the helper instance keeps the increments from racing. Success and
                    // failure count alike.
                    synchronized (LabelEditorHelper.this) { // 加锁保证线程安全
                        int count = ++completedCount[0];
                        // Whichever callback finishes last posts true, even if downloads failed.
                        // Example: three files with one failure still post true on the third
                        // callback.
                        if (count == size) {  // 全部文件处理完成
                            liveData.postValue(CoreCallBackValue.create(true));
                        }
                    }
                }

                @Override
                public void onFailure() {
                    synchronized (LabelEditorHelper.this) { // 加锁保证线程安全
                        int count = ++completedCount[0];
                        if (count == size) {  // 全部文件处理完成
                            liveData.postValue(CoreCallBackValue.create(true));
                        }
                    }
                }

                @Override
                public void onProgress(int progress) {

                }
            });
        }
    }

    // 打开草稿数据
    public void loadDraft(DraftBean item, MutableLiveData<List<LabelBean>> liveData) {
        // The local name comes from the data URL's file name inside the font directory. The
        // download below is expected to produce that same path.
        String localPath = AppPathUtils.getInstance().getFontDir() + "/" + FileUtils.getFileName(item.getDataUrl());
        if (FileUtils.isFileExists(localPath)) {
            // 本地已有文件，直接读取
            loadLabelsFromFile(localPath, liveData);
        } else {
            // 数据地址本身就是 JSON 内容时直接解析
            if (isJsonText(item.getDataUrl())) {
                parseLabels(item.getDataUrl(), liveData);
            } else {
                // 下载远程文件后再读取
                HttpHelper.downloadFileIfAbsent(item.getDataUrl(), AppPathUtils.getInstance().getFontDir(),
                        new DownloadCallback() {

                            @Override
                            public void onSuccess() {
                                // Reads the localPath computed before the download started.
                                loadLabelsInto(LabelEditorHelper.this, localPath, liveData);
                            }

                            @Override
                            public void onFailure() {
                                ToastUtils2.showToastResId(R.string.open_file_exception);
                                // On failure a toast is shown and null is posted, so observers
                                // must handle a null list.
                                liveData.postValue(null);
                            }

                            @Override
                            public void onProgress(int progress) {

                            }
                        });
            }
        }
    }

    public List<LabelBean> getLabels() {
        return labels;
    }

    public final void parseLabels(String json, MutableLiveData<List<LabelBean>> liveData) {
        // A single object is tried first. Only if it fails to parse is the text read as a list.
        LabelBean labelBean = JsonUtils.parseObject(json, LabelBean.class);
        ArrayList arrayList = new ArrayList();
        if (labelBean != null) {
            arrayList.add(labelBean);
        } else {
            // Text that is no JSON (an empty draft's folder reads as null) adds no labels.
            List<LabelBean> list = JsonUtils.parseList(json, LabelBean.class);
            if (list != null) {
                arrayList.addAll(list);
            }
        }
        // labels is replaced on every call, including with an empty list, before the same list is
        // posted.
        labels = arrayList;
        liveData.postValue(arrayList);
    }

    // 从本地读取标签数据
    public final void loadLabelsFromFile(String str, MutableLiveData<List<LabelBean>> liveData) {
        // Reads the whole file as text and parses it through parseLabels, which posts the result.
        parseLabels(FileUtils.readFileAsText(str), liveData);
    }

    /**
     * Unlike HomeRepository, failure shows no toast here.
     */
    public void loadPaperTypesStub(MutableLiveData<List<PaperTypeBean>> liveData, String paperName, String deviceType) {
        // Callers pass the device type first and the paper type code second
        // (printpaper/findSizesList?printerType=&type=); null on failure keeps their cached list.
        com.obvenex.app.api.AppApiService.getPaperTypeList2(paperName, deviceType).subscribe(new app.network.ApiCallback<List<PaperTypeBean>>() {
            @Override
            public void onSuccess(List<PaperTypeBean> data) {
                liveData.postValue(data);
            }

            @Override
            public void onFail(int code, String message) {
                liveData.postValue(null);
            }
        });
    }

    // Setters
    public void setLabels(List<LabelBean> labels) {
        this.labels = labels;
    }
}
