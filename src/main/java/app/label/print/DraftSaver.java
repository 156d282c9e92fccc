/*
 * Saves a label draft through a chain of asynchronous steps. saveLabelDraft writes the label
 * bitmap to a PNG when the image must be refreshed, uploadFile uploads that PNG, uploadJson
 * serializes the label list and uploads it, and saveDraft records the draft. saveDraft stores it
 * on the server for a user whose info is complete and in the local NorteNorManager store
 * otherwise. Every failure in the chain posts false to the shared result LiveData and shows a
 * toast. uploadAllStickers separately walks a ShapeItem list one item at a time, replacing each
 * uploaded item's url and ending in a single UploadCallback call.
 */
package app.label.print;

import app.label.sticker.ShapeItem;

import common.CollectionUtils;
import app.support.FileUtils;
import utils.RandomUtils;
import app.util.StringUtils;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.text.TextUtils;

import androidx.lifecycle.MutableLiveData;

import androidx.annotation.NonNull;

import com.obvenex.app.R;
import com.obvenex.app.api.AppApiService;
import com.obvenex.app.history.bean.DraftBean;
import com.obvenex.app.history.bean.PicBean;
import com.obvenex.app.label.bean.LabelBean;
import com.obvenex.core.function.http.response.CoreCallBackValue;
import com.obvenex.core.function.oss.bean.OSSUploadResultBean;
import com.obvenex.paper.bean.PaperInfoBean;
import com.obvenex.paper.utils.PaperUtils;
import com.obvenex.sticker.view.DrawableStickerView;

import app.network.ApiCallback;
import app.oss.OssUploader;
import app.main.LabelApp2;
import app.support.BitmapUtils;
import app.support.JsonUtils;
import app.support.UserUtil;

import dev.utils.app.AppPathUtils;
import dev.utils.app.image.ImageUtils;

import nortenor.NorteNorManager;

import helper.BitmapHelper;

import toast.ToastUtils2;

import java.util.List;

/**
 * 草稿保存工具类
 * 处理草稿的保存、上传和图片处理操作
 */
public class DraftSaver {

    /**
     * 保存草稿：登录用户保存到服务器，游客保存到本地
     * @param draftBean 草稿信息
     * @param imgUrl 草稿图片链接
     * @param dataUrl 草稿json链接
     * @param saveType 保存类型，为"1"时不带草稿id保存
     * @param labelList 标签列表
     * @param result 结果回调
     * @param finish 完成回调
     */
    public final void saveDraft(
            DraftBean draftBean,
            String imgUrl,
            String dataUrl,
            String saveType,
            List<LabelBean> labelList,
            MutableLiveData<CoreCallBackValue<Boolean>> result,
            MutableLiveData<Boolean> finish
    ) {
        // Any saveType other than "1" keeps draftBean's id, so the same value decides whether the
        // server call or the local store works on an existing record.
        String id = ("1".equals(saveType) ? "" : draftBean.getId());
        // 新增草稿需要传纸张信息
        PaperInfoBean paperInfoBean = labelList.get(0).getPaperBean();
        // Type and material are packed into one int, so type 2 with material 3 gives 23; the pair
        // can only be told apart while material stays below 10.
        int paperType = paperInfoBean.getType() * 10 + paperInfoBean.getMaterial(); // 纸张类型
        // The paper's width is passed on as its length and its height as its width, both to the
        // server call and to the local thumbnail size.
        float paperLength = paperInfoBean.getWidth(); // 纸长
        float paperWidth = paperInfoBean.getHeight(); // 纸宽
        int paperColor = paperInfoBean.getColorNum(); // 标签纸颜色

        // The fallback title comes from draftBean's own paper bean, not from the first label's
        // paper used above.
        if (TextUtils.isEmpty(draftBean.getTitle())) {
            draftBean.setTitle(draftBean.getPaperBean().getPaperName());
        }

        if (UserUtil.isUserInfoComplete()) {
            // 登录用户，保存到服务器并传纸张信息
            AppApiService.addOrUpdateDraft(id, draftBean.getTitle(), draftBean.isMirror()
                    , draftBean.getPaperBean().getPaperName(), draftBean.getPaperBean().getPaperIsBlackFlag()
                    , draftBean.getPaperBean().getPaperIsCustom()
                    , imgUrl, dataUrl, saveType
                    , paperLength, paperWidth, paperType, paperColor
            ).subscribe(new ApiCallback<DraftBean>() {

                @Override
                public void onSuccess(DraftBean data) {
                    // Only saveType "0" copies the new server id and both URLs back into draftBean
                    // and hands the label list to the observer under "draftLabelList"; other types
                    // post a bare true without a toast.
                    if ("0".equals(saveType)) {
                        draftBean.setId(data.getId());
                        draftBean.setPic(imgUrl);
                        draftBean.setDataUrl(dataUrl);
                        result.postValue(new CoreCallBackValue<>(true).add("draftLabelList", labelList));
                        ToastUtils2.showToast(R.string.toast_save_success);
                    } else {
                        result.postValue(new CoreCallBackValue<>(true));
                    }
                    // finish is posted only on success; the failure branch leaves it untouched, so
                    // an observer waiting on finish sees nothing after an error.
                    if (CollectionUtils.isNotEmpty(finish)) {
                        finish.postValue(true);
                    }
                }

                @Override
                public void onFail(int code, String msg) {
                    result.postValue(CoreCallBackValue.create(false));
                    ToastUtils2.showToast(R.string.toast_save_error);
                }

            });
        } else {
            // 游客，存入本地草稿
            NorteNorManager mNorteNorManager = NorteNorManager.getInstance(LabelApp2.getInstance());

            // A local update is a delete followed by a fresh save; id must parse as a long here,
            // or Long.valueOf throws NumberFormatException before anything is saved.
            if (!TextUtils.isEmpty(id)) {
                mNorteNorManager.deleteDraft(Long.valueOf(id));
            }

            // 缩略图信息
            PicBean picBean = new PicBean(imgUrl,
                    PaperUtils.dotsToDisplayPixels(paperLength),
                    BitmapHelper.computeTotalHeight(
                            PaperUtils.dotsToDisplayPixels(paperWidth),
                            labelList.size())
            );

            // The paper values computed from the first label are copied onto draftBean before the
            // store call, so the local record carries them the same way the server call receives
            // them as arguments.
            draftBean.setPic(imgUrl);
            draftBean.getPaperBean().setPaperColor(paperColor);
            draftBean.getPaperBean().setPaperType(paperType);
            draftBean.getPaperBean().setPaperLength(paperLength);
            draftBean.getPaperBean().setPaperWidth(paperWidth);
            draftBean.setDataUrl(dataUrl);
            draftBean.setPicBean(picBean);
            // The id returned by the local store replaces the old one, so the next save of this
            // draft deletes this record first.
            draftBean.setId(mNorteNorManager.saveDraft(draftBean, saveType));

            draftBean.setPic(imgUrl);
            draftBean.setDataUrl(dataUrl);
            // The local branch posts success with the label list for every saveType, unlike the
            // server branch.
            result.postValue(new CoreCallBackValue<>(true).add("draftLabelList", labelList));
            if (CollectionUtils.isNotEmpty(finish)) {
                finish.postValue(true);
            }
        }
    }

    /**
     * 依次处理贴纸：图层类型为5或11的DrawableStickerView上传其位图，needsUpload()为true时上传其路径，
     * 其余跳过，全部处理完后回调
     *
     * @param index                         当前ShapeItem在ShapeItemList中的索引
     * @param shapeItemList                 ShapeItemList列表
     * @param callback                      上传结果回调
     */
    public final void uploadStickerImages(int index, List<ShapeItem> shapeItemList, UploadCallback callback) {
        // Every branch below either recurses with nextIndex, hands it to uploadStickerImage, or
        // ends the walk once nextIndex reaches the list size.
        int nextIndex = index + 1;
        ShapeItem shapeItem = shapeItemList.get(index);

        // Example: for [text item, sticker on layer 5, plain sticker], index 0 recurses to 1, item
        // 1 uploads and its success recurses to 2, and item 2 skips to onComplete.
        if (shapeItem instanceof DrawableStickerView) {
            DrawableStickerView drawableStickerView = (DrawableStickerView) shapeItem;
            if (shapeItem.getLayerIndex() == 5 || shapeItem.getLayerIndex() == 11) {
                try {
                    // The cast assumes the sticker's drawable is a BitmapDrawable; any other
                    // drawable throws here and is handled by the catch below.
                    String path = BitmapUtils.saveAsPng(((BitmapDrawable)drawableStickerView.getDrawable()).getBitmap());
                    uploadStickerImage(shapeItem, path, shapeItemList, nextIndex, callback);
                } catch (Exception e) {
                    // A failed save ends the whole walk with onComplete rather than onError, and
                    // the items after this one are not visited.
                    e.printStackTrace();
                    callback.onComplete();
                }
            } else if (drawableStickerView.needsUpload()) {
                // A sticker whose url is not a web address yet passes it as the upload path.
                uploadStickerImage(shapeItem, shapeItem.getUrl(), shapeItemList, nextIndex, callback);
            } else if (nextIndex < shapeItemList.size()) {
                // Skipped items recurse synchronously, so a long run of them nests one call per
                // item.
                uploadStickerImages(nextIndex, shapeItemList, callback);
            } else {
                callback.onComplete();
            }
        } else if (nextIndex < shapeItemList.size()) {
            uploadStickerImages(nextIndex, shapeItemList, callback);
        } else {
            callback.onComplete();
        }
    }

    /**
     * 上传单个贴纸资源，成功后记录链接并继续处理下一项
     */
    public final void uploadStickerImage(ShapeItem shapeItem, String path, List<ShapeItem> shapeItemList, int nextIndex, UploadCallback callback) {
        // An empty path stops the walk with an empty error message; no later items are processed.
        if (TextUtils.isEmpty(path)) {
            callback.onError("");
            return;
        }

        OssUploader.getInstance().uploadFileAsync(path).subscribe(new ApiCallback<OSSUploadResultBean>() {
            @Override
            public void onSuccess(OSSUploadResultBean result) {
                // The item now holds the uploaded URL in place of the local path or bitmap it came
                // from.
                shapeItem.setUrl(result.getUrl());
                // The walk continues only inside the upload's success callback, which keeps
                // uploads strictly one after another.
                if (nextIndex < shapeItemList.size()) {
                    uploadStickerImages(nextIndex, shapeItemList, callback);
                } else {
                    callback.onComplete();
                }
            }

            @Override
            public void onFail(int code, String msg) {
                // A failed upload ends the walk; earlier items keep their new URLs and later ones
                // keep their old ones.
                callback.onError(msg);
            }
        });
    }

    public void saveLabelDraft(String saveType, Bitmap labelBitmap, List<LabelBean> labelList,
                               boolean update, @NonNull DraftBean draftBean, boolean labelListUpdated,
                               MutableLiveData<CoreCallBackValue<Boolean>> result, MutableLiveData<Boolean> finish) {
        // The image is written again when update is set, the draft has no id yet, saveType is "1",
        // or the label list changed. Otherwise the stored pic and data URLs are reused, and no new
        // JSON is uploaded.
        if (update || CollectionUtils.isEmpty(draftBean.getId()) || "1".equals(saveType) || labelListUpdated) {
            // 需要保存图片
            String filePath = AppPathUtils.getInstance().u() + "/" + RandomUtils.randomString(10) + ".png";
            // The boolean from ImageUtils.h0 is treated as whether the PNG was written; only then
            // does the upload chain start.
            if (ImageUtils.h0(labelBitmap, filePath)) {
                uploadFile(saveType, filePath, draftBean, labelList, result, finish);
            } else {
                result.postValue(CoreCallBackValue.create(false));
                ToastUtils2.showToast(StringUtils.getStringRes(R.string.toast_save_error));
            }
        } else {
            // 不需要重新保存图片
            saveDraft(draftBean, draftBean.getPic(), draftBean.getDataUrl(), saveType, labelList, result, finish);
        }
    }

    /**
     * Second stage of the chain: path is already the uploaded image URL; it is carried through to
     * saveDraft together with the JSON URL.
     */
    public final void uploadJson(String saveType, String path, DraftBean draftBean, List<LabelBean> labelList,
                                 MutableLiveData<CoreCallBackValue<Boolean>> result, MutableLiveData<Boolean> finish) {
        String filePath = AppPathUtils.getInstance().u() + "/" + RandomUtils.randomString(10) + ".json";
        // The whole label list is serialized, so the uploaded JSON describes every label, not just
        // the first one.
        String json = JsonUtils.toJson(labelList);
        if (FileUtils.writeFile(filePath, StringUtils.toBytes(json))) {
            OssUploader.getInstance().uploadFileAsync(filePath).subscribe(new ApiCallback<OSSUploadResultBean>() {

                @Override
                public void onSuccess(OSSUploadResultBean data) {
                    // Both a non-empty result and isSuccess are required before saveDraft runs;
                    // either one missing counts as a failed save.
                    if (CollectionUtils.isNotEmpty(data) && data.isSuccess()) {
                        saveDraft(draftBean, path, data.getUrl(), saveType, labelList, result, finish);
                    } else {
                        result.postValue(CoreCallBackValue.create(false));
                        ToastUtils2.showToast(R.string.toast_save_error);
                    }
                }

                @Override
                public void onFail(int code, String msg) {
                    result.postValue(CoreCallBackValue.create(false));
                    ToastUtils2.showToast(R.string.toast_save_error);
                }

            });
        } else {
            result.postValue(CoreCallBackValue.create(false));
            ToastUtils2.showToast(StringUtils.getStringRes(R.string.toast_save_error));
        }
    }

    /**
     * First network stage: path is the local PNG, and its uploaded URL becomes the path argument
     * of uploadJson.
     */
    public final void uploadFile(String saveType, String path, DraftBean draftBean, List<LabelBean> labelList,
                                 MutableLiveData<CoreCallBackValue<Boolean>> result,
                                 MutableLiveData<Boolean> finish) {
        // 上传图片
        OssUploader.getInstance().uploadFileAsync(path).subscribe(new ApiCallback<OSSUploadResultBean>() {

            @Override
            public void onSuccess(OSSUploadResultBean data) {
                if (CollectionUtils.isNotEmpty(data) && data.isSuccess()) {
                    uploadJson(saveType, data.getUrl(), draftBean, labelList, result, finish);
                } else {
                    result.postValue(CoreCallBackValue.create(false));
                    ToastUtils2.showToast(data.getMessage());
                }
            }

            @Override
            public void onFail(int code, String msg) {
                result.postValue(CoreCallBackValue.create(false));
                ToastUtils2.showToast(msg);
            }

        });
    }

    public void uploadAllStickers(List<ShapeItem> shapeItemList, UploadCallback callback) {
        // A null or empty list completes at once; this guard is what makes the get(0) inside
        // uploadStickerImages valid.
        if (shapeItemList == null || shapeItemList.size() == 0) {
            callback.onComplete();
            return;
        }

        uploadStickerImages(0, shapeItemList, callback);
    }

    /**
     * A walk ends with onComplete when it runs past the last item or a bitmap cannot be saved, and
     * with onError when a path is empty or an upload fails.
     */
    public interface UploadCallback {
        void onComplete();
        void onError(String errorMsg);
    }
}
