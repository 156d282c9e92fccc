/*
 * Shows a fixed-size progress dialog that makes a saved draft's label data and the remote
 * resources it references available locally, then reports success through LoadCallback. The
 * constructor starts the work: it downloads the draft's data file unless it is already at its
 * local path, then loadLabel parses it on a background thread and runs prepareLabel for one label
 * or for each label of a group. prepareLabel fetches materials, sticker images and fonts in that
 * order, stopping at the first failure or when the close icon sets cancelled. The dialog dismisses
 * itself once loading ends, whether or not it succeeded.
 */
package app.dialog2;

import app.binding3.LoadingIconBinding;

import app.label.sticker.ShapeItem;

import app.network.HttpHelper;

import common.CollectionUtils;
import app.support.FileUtils;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;

import com.obvenex.app.R;
import com.obvenex.app.history.bean.DraftBean;
import com.obvenex.app.label.bean.LabelBean;
import com.obvenex.app.main.bean.MaterialBean;
import com.obvenex.sticker.bean.ExcelItemBean;
import com.obvenex.sticker.bean.StickerBean;

import dev.utils.app.SizeUtils;

import app.support.JsonUtils;
import app.support.ImageLoader;
import app.support.LogHelper;

import dev.utils.app.AppPathUtils;

import toast.ToastUtils2;

import download.DownloadCallback;

import text.TextLayoutUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutionException;

public class LabelDownloadDialog extends Dialog {

    /** loaded callback */
    public LoadCallback callback;
    /** bindingView */
    public LoadingIconBinding binding;

    /** cancelled,to control loop flow */
    public boolean cancelled;

    /**
     * The window and close icon are set up first because loading may start right away and updates
     * binding's progress bar.
     */
    public LabelDownloadDialog(@NonNull final Context context, DraftBean draft) {
        super(context, R.style.StyleDialog);
        initWindow();
        bindClickListeners();

        String path = TextLayoutUtils.getLocalPath(draft.getDataUrl());

        // A cached data file skips the network; otherwise it is downloaded, and loadLabel reads
        // the same path computed above once the download succeeds.
        if (FileUtils.isFileExists(path)) {
            loadLabel(path);
        } else {
            HttpHelper.downloadFile(draft.getDataUrl(), AppPathUtils.getInstance().getFontDir(), new DownloadCallback() {
                @Override
                public void onSuccess() {
                    loadLabel(path);
                }

                @Override
                public void onFailure() {
                    // A failed data download dismisses the dialog with a toast, and the callback
                    // never runs.
                    dismiss();
                    ToastUtils2.showToast(R.string.downloadFail);
                }

                @Override
                public void onProgress(int progress) {

                }
            });
        }
    }

    /**
     * Returns true only when all three steps succeed. On a failed step it shows the failure toast
     * and dismisses; when cancelled it returns false silently, since the close icon already
     * dismissed the dialog. The flag is checked only between steps, so a step already running
     * completes first.
     */
    public final boolean prepareLabel(LabelBean labelBean) {
        boolean success = false;
        success = downloadMaterials(labelBean.getMaterialBean());
        binding.loading.setProgress(50);
        if (cancelled) return false;
        if (!success) {
            ToastUtils2.showToast(R.string.downloadFail);
            dismiss();
            return false;
        }

        success = downloadStickers(labelBean.getStickerBeans());
        binding.loading.setProgress(70);
        if (cancelled) return false;
        if (!success) {
            ToastUtils2.showToast(R.string.downloadFail);
            dismiss();
            return false;
        }

        success = downloadFonts(labelBean.getStickerBeans());
        binding.loading.setProgress(100);
        if (cancelled) return false;
        if (!success) {
            ToastUtils2.showToast(R.string.downloadFail);
            dismiss();
            return false;
        }

        return true;
    }


    /**
     * Fetches each qualifying sticker's image through the app request manager and waits for it; a
     * null file, or an ExecutionException or InterruptedException from get(), fails the whole step
     * and later stickers are not fetched.
     */
    public final boolean downloadStickers(List<StickerBean> stickerBeans) {
        //下载贴图
        for (StickerBean stickerBean : stickerBeans) {
            // Only stickers whose type passes ShapeItem.isResizeHandle are fetched; the rest are
            // skipped.
            if (!ShapeItem.isResizeHandle(stickerBean.getType())) {
                continue;
            }
            String resUrl = stickerBean.getResUrl();
            File stickerFile = null;
            try {
                stickerFile = (File) ImageLoader.getAppRequestManager().D().l(resUrl).I1().get();
            } catch (ExecutionException e) {
                e.printStackTrace();
                return false;
            } catch (InterruptedException e) {
                e.printStackTrace();
                return false;
            }
            if (stickerFile == null) {
                return false;
            }
        }
        return true;
    }


    /**
     * Downloads uncached fonts into the font directory, blocking on each. Basic-type stickers
     * carry one font URL; type 10 stickers carry a table whose cells each have their own text
     * font. The first failed download ends the step with false.
     */
    public final boolean downloadFonts(List<StickerBean> stickerBeans) {
        //下载文字、表格用到的字体
        for (StickerBean stickerBean : stickerBeans) {
            if (ShapeItem.isBasicType(stickerBean.getType())) {
                String fontUrl = stickerBean.getFontUrl();
                // Empty URLs and fonts TextLayoutUtils already reports as cached need no download.
                if (!TextUtils.isEmpty(fontUrl) && !TextLayoutUtils.isFontCached(fontUrl)) {
                    boolean success = HttpHelper.downloadFileBlocking(fontUrl, AppPathUtils.getInstance().getFontDir(), false);
                    LogHelper.printAll("文本-字体下载。。。", success, fontUrl);
                    if (!success) {
                        return false;
                    }
                }
            } else if (stickerBean.getType() == 10) {
                // A type 10 sticker without a table has no cell fonts to fetch.
                if (stickerBean.getTable() != null) {
                    ArrayList<ExcelItemBean> excelItemBeans = stickerBean.getTable().getList();
                    for (int j = 0; j < excelItemBeans.size(); j++) {
                        String fontUrl = excelItemBeans.get(j).getTextBean().getFontUrl();
                        if (!TextUtils.isEmpty(fontUrl) && !TextLayoutUtils.isFontCached(fontUrl)) {
                            boolean success = HttpHelper.downloadFileBlocking(fontUrl, AppPathUtils.getInstance().getFontDir(), false);
                            LogHelper.printAll("表格-字体下载。。。", j, success, fontUrl);
                            if (!success) {
                                return false;
                            }
                        }

                    }
                }
            }
        }

        return true;
    }

    /**
     * Fetches up to eight border images of a material: four corners, then left, right, top and
     * bottom edges. A missing material or resource set means nothing to fetch and counts as
     * success.
     */
    public final boolean downloadMaterials(MaterialBean materialBean) {
        if (materialBean == null || materialBean.getResDto() == null) {
            return true;
        }

        //下载模板
        String topLeftUrl = materialBean.getResDto().getLeftTopUrl() == null ? "" : materialBean.getResDto().getLeftTopUrl().getPic();
        // A missing image entry becomes an empty string, which the isNotEmpty checks below skip.
        String topRightUrl = materialBean.getResDto().getRightTopUrl() == null ? "" : materialBean.getResDto().getRightTopUrl().getPic();
        String bottomLeftUrl = materialBean.getResDto().getLeftDownUrl() == null ? "" : materialBean.getResDto().getLeftDownUrl().getPic();
        String bottomRightUrl = materialBean.getResDto().getRightDownUrl() == null ? "" : materialBean.getResDto().getRightDownUrl().getPic();
        String leftUrl = materialBean.getResDto().getLeftUrl() == null ? "" : materialBean.getResDto().getLeftUrl().getPic();
        String rightUrl = materialBean.getResDto().getRightUrl() == null ? "" : materialBean.getResDto().getRightUrl().getPic();
        String topUrl = materialBean.getResDto().getTopUrl() == null ? "" : materialBean.getResDto().getTopUrl().getPic();
        String bottomUrl = materialBean.getResDto().getDownUrl() == null ? "" : materialBean.getResDto().getDownUrl().getPic();

        try {
            // Images are fetched one at a time in this order; the first null file returns false
            // and the rest are not requested.
            if (CollectionUtils.isNotEmpty(topLeftUrl)) {
                File file = (File) ImageLoader.getAppRequestManager().D().l(topLeftUrl).I1().get();
                if (file == null) {
                    return false;
                }
            }

            if (CollectionUtils.isNotEmpty(topRightUrl)) {
                File file = (File) ImageLoader.getAppRequestManager().D().l(topRightUrl).I1().get();
                if (file == null) {
                    return false;
                }
            }
            if (CollectionUtils.isNotEmpty(bottomLeftUrl)) {
                File file = (File) ImageLoader.getAppRequestManager().D().l(bottomLeftUrl).I1().get();
                if (file == null) {
                    return false;
                }
            }
            if (CollectionUtils.isNotEmpty(bottomRightUrl)) {
                File file = (File) ImageLoader.getAppRequestManager().D().l(bottomRightUrl).I1().get();
                if (file == null) {
                    return false;
                }
            }
            if (CollectionUtils.isNotEmpty(leftUrl)) {
                File file = (File) ImageLoader.getAppRequestManager().D().l(leftUrl).I1().get();
                if (file == null) {
                    return false;
                }
            }
            if (CollectionUtils.isNotEmpty(rightUrl)) {
                File file = (File) ImageLoader.getAppRequestManager().D().l(rightUrl).I1().get();
                if (file == null) {
                    return false;
                }
            }
            if (CollectionUtils.isNotEmpty(topUrl)) {
                File file = (File) ImageLoader.getAppRequestManager().D().l(topUrl).I1().get();
                if (file == null) {
                    return false;
                }
            }
            if (CollectionUtils.isNotEmpty(bottomUrl)) {
                File file = (File) ImageLoader.getAppRequestManager().D().l(bottomUrl).I1().get();
                if (file == null) {
                    return false;
                }
            }
        } catch (ExecutionException e) {
            // Either exception from a blocking get() fails the whole material step.
            e.printStackTrace();
            return false;
        } catch (InterruptedException e) {
            e.printStackTrace();
            return false;
        }

        return true;
    }

    /**
     * Sets progress to 30 and does the parsing and downloads on a new thread, since every step of
     * prepareLabel blocks on network work.
     */
    public final void loadLabel(String path) {
        binding.loading.setProgress(30);
        new Thread(() -> {
            boolean success = false;
            String content = FileUtils.readFileToString(path);
            // The file holds either a single label or a label group; a null single-label parse
            // falls back to parsing a list.
            LabelBean labelBean = JsonUtils.fromJson(content, LabelBean.class);
            if (labelBean != null) {
                success = prepareLabel(labelBean);
            } else {
                //标签组
                List<LabelBean> labelBeans = JsonUtils.fromJsonList(content, LabelBean.class);
                // Group labels are prepared in order and the loop stops at the first failure; each
                // label moves the bar through 50, 70 and 100 again. An empty group leaves success
                // false, so no callback fires.
                for (int i = 0; i < labelBeans.size(); i++) {
                    success = prepareLabel(labelBeans.get(i));
                    if (!success) {
                        break;
                    }
                }
            }

            // onFinished runs on this worker thread, and only after every label was prepared
            // successfully.
            if (success && callback != null) {
                //下载成功回调
                callback.onFinished();
            }
            //此处dismiss!
            LabelDownloadDialog.this.dismiss();
        }).start();
    }

    /**
     * Builds the loading layout in a non-cancelable centered window of 277 by 222 dp converted to
     * pixels, e.g. 831 by 666 px at density 3.0.
     */
    public final void initWindow() {
        this.binding = LoadingIconBinding.inflate(getLayoutInflater());
        setContentView(this.binding.getRoot());
        setCancelable(false); //触摸外部: 禁止消失
        setCanceledOnTouchOutside(false); //禁止 外部点击监听
        Window window = this.getWindow(); //弹窗window
        window.setGravity(Gravity.CENTER); //弹窗布局重力 居中
        window.getDecorView().setPadding(0, 0, 0, 0);  //弹窗布局padding 恒置0
        WindowManager.LayoutParams attr = window.getAttributes(); //布局参数
        window.setWindowAnimations(R.style.DialogThemeFade); //弹窗动画
        attr.width = SizeUtils.dipConvertPx(277.0F); //设置弹窗布局宽
        attr.height = SizeUtils.dipConvertPx(222.0F); //设置弹窗布局高
        window.setAttributes(attr);
    }

    /**
     * The callback is read once on the worker thread after preparation ends, so it must be set by
     * then; with a cached data file, loading already starts inside the constructor.
     */
    public void setCallback(LoadCallback callback) {
        this.callback = callback;
    }

    /**
     * The close icon is the user's only way out, since back and outside touches are disabled.
     */
    public final void bindClickListeners() {
        this.binding.fontIcon.setOnClickListener(view -> {
            // Setting cancelled makes prepareLabel return false at its next check without a toast;
            // the worker still dismisses at the end.
            this.cancelled = true;
            dismiss();
        });
    }

    /**
     * Implemented by callers that need to know when a draft's resources are ready.
     */
    public interface LoadCallback {
        void onFinished(); //下载完成回调
    }
}
