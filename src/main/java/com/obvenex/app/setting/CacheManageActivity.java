/*
 * Shows and clears two storage figures: the image cache size and the app data size. Each task runs
 * on its own CacheClearThread, away from the main thread, and posts a Message whose what is the
 * task type; for size tasks, its obj is the formatted size. CacheHandler, on the main looper,
 * turns each message into label and progress-bar updates through a weak reference to the activity.
 * Clearing the image cache also wipes the stored printer paper choices.
 */
package com.obvenex.app.setting;

import app.binding3.ProgressPageBinding;
import app.support.FileUtils;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;

import app.ui.ViewClicks;
import app.main.LabelApp2;
import util.FileHelper;
import app.support.MmkvStorage;
import app.support.UserUtil;
import toast.ToastUtils2;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.bumptech.glide.Glide;
import com.obvenex.app.R;
import com.obvenex.core.base.BaseActivity;
import com.obvenex.core.widget.TwoButtonDialog;
import com.obvenex.printer.PrinterConstants;

import java.io.File;
import java.lang.ref.WeakReference;

@Route(path = "/app/cache_manage")
public class CacheManageActivity extends BaseActivity implements View.OnClickListener {

    /**
     * 计算缓存的大小
     */
    public static final int MSG_CACHE_SIZE = 0x01;
    /**
     * 计算数据大小
     */
    public static final int MSG_DATA_SIZE = 0x02;
    /**
     * 清除Glide
     */
    public static final int MSG_CLEAR_GLIDE = 0x03;
    /**
     * 清除H5 WebView
     */
    public static final int MSG_CLEAR_WEBVIEW = 0x04;

    public ProgressPageBinding binding;
    public CacheHandler cacheHandler;

    public final void showClearConfirm(int msgType) {
        // MSG_CLEAR_GLIDE starts its thread at once, with no dialog; any other type waits for the
        // user to confirm, and the dialog is dismissed before the thread starts.
        if (MSG_CLEAR_GLIDE == msgType) {
            CacheClearThread thread = new CacheClearThread(cacheHandler, msgType);
            thread.start();
            return;
        }
        TwoButtonDialog.Builder builder = new TwoButtonDialog.Builder(this);
        builder.setMessage(getResources().getString(R.string.clear_cache_confirm));
        builder.setCancelText(getResources().getString(R.string.dialog_cancel));
        builder.setConfirmButton(getResources().getString(R.string.dialog_confirm), (dialog, which) -> {
            dialog.dismiss();
            CacheClearThread thread = new CacheClearThread(cacheHandler, msgType);
            thread.start();

        });
        builder.show();
    }


    /**
     * 清除打印纸缓存
     */
    public final void clearPrinterPaperCache() {
        // Clears three entries for every PrinterType by writing null under a fixed prefix joined
        // to that type's key. It then clears the global last selection and overwrites the selected
        // paper type with an empty string.
        PrinterConstants.PrinterType[] values = PrinterConstants.PrinterType.values();
        for (PrinterConstants.PrinterType value : values) {
            String prefix = value.getTypeKey();
            MmkvStorage.getDefault().putParcelable("PAPER_INFO_SELECTED_HALF_CLEARANCE_v3.8" + prefix, null);
            MmkvStorage.getDefault().putParcelable("PAPER_INFO_SELECTED_HALF_CONTINUE_v3.8" + prefix, null);
            MmkvStorage.getDefault().putParcelable("PAPER_TYPE_BUSINESS" + prefix, null);

        }
        //清除最后一次选择记录
        MmkvStorage.getDefault().putParcelable("PAPER_INFO_SELECTED", null);

        //清除打印纸缓存
        MmkvStorage.getDefault().putString("PRINTER_PAPER_TYPE_SELECTED", "");

    }


    @Override
    public View viewBinding() {
        binding = ProgressPageBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    public void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        // Bound to the main looper so that results from the worker threads are handled on the UI
        // thread.
        cacheHandler = new CacheHandler(getMainLooper(), this);
        //计算缓存大小
        CacheClearThread thread = new CacheClearThread(cacheHandler, MSG_CACHE_SIZE);
        thread.start();

        // A second thread computes the data size in parallel with the first; whichever finishes
        // first updates its label first.
        thread = new CacheClearThread(cacheHandler, MSG_DATA_SIZE);
        thread.start();
    }

    @Override
    public void setListener() {
        ViewClicks.throttleClicksDefault(this
                , binding.frameLayoutFirst
                , binding.frameLayoutSecond
                , binding.titleBar.getLeftView());
    }

    @Override
    public void onClick(View v) {
        int clickId = v.getId();
        // The image-cache row starts its clear and wipes the printer paper choices right away, on
        // the main thread; the data row asks for confirmation first.
        if (clickId == R.id.frameLayoutHint) {
            showClearConfirm(MSG_CLEAR_GLIDE);
            clearPrinterPaperCache();

        } else if (clickId == R.id.frameLayoutProgress) {
            showClearConfirm(MSG_CLEAR_WEBVIEW);

        } else if (clickId == R.id.title_left) {
            finish();
        }
    }

    /**
     * @Description : 缓存handler
     */
    public static class CacheHandler extends Handler {

        /**
         * Weak, so a pending message does not keep a closed activity alive; messages that arrive
         * after it has been collected are dropped.
         */
        public WeakReference<CacheManageActivity> activityRef;

        public CacheHandler(Looper looper, CacheManageActivity activity) {
            super(looper);
            activityRef = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            int msgType = msg.what;

            if (activityRef.get() == null) {
                return;
            }

            // Size messages put the formatted text from obj into a label and hide that label's
            // progress bar. Clear messages set the label to 0MB and show a toast, because the
            // thread sends no size for them.
            switch (msgType) {
                case MSG_CACHE_SIZE:
                    activityRef.get().binding.titleView.setText(msg.obj.toString());
                    activityRef.get().binding.progressBarFirst.setVisibility(View.GONE);
                    break;
                case MSG_DATA_SIZE:
                    activityRef.get().binding.subtitleView.setText(msg.obj.toString());
                    activityRef.get().binding.progressBarSecond.setVisibility(View.GONE);
                    break;
                case MSG_CLEAR_GLIDE:
                    activityRef.get().binding.titleView.setText("0MB");
                    ToastUtils2.showText(LabelApp2.getAppContext().getResources().getString(R.string.cache_cleared));
                    break;
                case MSG_CLEAR_WEBVIEW:
                    activityRef.get().binding.subtitleView.setText("0MB");
                    ToastUtils2.showText(LabelApp2.getAppContext().getString(R.string.cache_cleared));
                    break;
                default:
                    break;
            }

        }
    }

    /**
     * Runs the one task chosen by messageType and sends exactly one message back. If an exception
     * is thrown, it only prints the stack trace and no message is sent, so the matching progress
     * bar stays visible.
     */
    public static class CacheClearThread extends Thread {
        public Handler handler;
        public int messageType;

        public CacheClearThread(Handler handler, int messageType) {
            this.handler = handler;
            this.messageType = messageType;
        }

        @Override
        public void run() {
            try {
                Message message = new Message();
                message.what = messageType;

                switch (messageType) {
                    case MSG_CACHE_SIZE:
                        File cachePath = Glide.getPhotoCacheDir(LabelApp2.getAppContext());
                        message.obj = FileHelper.formatSize(FileUtils.getDirSize(cachePath));
                        break;
                    case MSG_DATA_SIZE:
                        File cacheDir = UserUtil.getCacheDirectory(null);
                        // The data folder is the files folder beside the cache directory; for
                        // example, a cache directory /x/cache gives /x/files.
                        String dataPath = cacheDir.getParent() + "/files";
                        message.obj = FileHelper.formatSize(FileUtils.getSize(dataPath));
                        break;
                    case MSG_CLEAR_GLIDE:
                        Glide.e(LabelApp2.getAppContext()).b();
                        break;
                    case MSG_CLEAR_WEBVIEW:
                        File cacheDir2 = UserUtil.getCacheDirectory(null);
                        String dataPath2 = cacheDir2.getParent() + "/files";
                        // Clearing data removes the two WebView databases, deletes the files
                        // folder if it exists, and blanks the stored MATERIAL_NEAR_DATA entry.
                        LabelApp2.getInstance().deleteDatabase("WebView.db");
                        LabelApp2.getInstance().deleteDatabase("WebViewCache.db");
                        if (FileUtils.isFileExists(dataPath2)) {
                            FileUtils.delete(dataPath2);
                        }
                        MmkvStorage.getDefault().putString("MATERIAL_NEAR_DATA", "");
                        break;
                    default:
                        break;
                }

                handler.sendMessage(message);

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }


}
