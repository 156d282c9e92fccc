/*
 * Bound Android service whose binder downloads a file through HttpHelper into
 * CoreConstants.Path.DOWNLOAD and reports how it goes. A caller binds, gets the DownloadBinder,
 * sets the foreground flag and calls startDownload. Each callback routes its report by that flag:
 * a notification when foreground is true, otherwise an AppDownloadStateBean posted on the default
 * EventBus. On success it also shows a toast and installs the file named by fileName. The binder's
 * downloading flag tells callers whether a download is in progress.
 */
package com.obvenex.app.setting.services;

import app.network.HttpHelper;

import toast.ToastUtils2;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;

import androidx.annotation.Nullable;

import com.obvenex.app.R;
import com.obvenex.core.constants.CoreConstants;
import com.obvenex.core.function.http.response.AppDownloadStateBean;

import dev.utils.app.ResourceUtils;
import dev.utils.app.AppUtils;

import app.support.DownloadNotifier;

import org.greenrobot.eventbus.EventBus;

import download.DownloadCallback;

public class DownloadService extends Service {

    /**
     * Created once in onCreate and returned from every onBind, so all bound clients share this
     * instance and its flags.
     */
    public DownloadBinder binder;

    @Override
    public void onCreate() {
        super.onCreate();
        binder = new DownloadBinder();
    }

    @Override
    @Nullable
    public IBinder onBind(Intent intent) {
        return binder;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Defers to the default behaviour; downloads start only through the binder, not through
        // start intents.
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    public class DownloadBinder extends Binder {

        /**
         * Set to true when a download starts and on each progress update, and back to false on
         * success or failure.
         */
        public boolean downloading;

        /**
         * Read inside each callback rather than once at start, so changing it mid-download
         * switches where later updates go.
         */
        public boolean foreground = false;

        public boolean isDownloading() {
            return downloading;
        }

        public void setForeground(boolean foreground) {
            this.foreground = foreground;
        }

        // silent: no notification, event or toast is shown
        public void startDownload(final String url, final String fileName, final boolean silent) {
            // Set before the request is issued so isDownloading already reports true while the
            // call is pending.
            downloading = true;
            HttpHelper.downloadFile(url, CoreConstants.Path.DOWNLOAD, new DownloadCallback() {

                @Override
                public void onSuccess() {
                    downloading = false;
                    if (!silent) {
                        if (foreground) {
                            DownloadNotifier.showDownloadProgress(100, R.mipmap.main_ic_1024);
                        } else {
                            // The posted states are 1 with the progress value, 2 on success and 3
                            // on failure.
                            EventBus.getDefault().post(new AppDownloadStateBean(2));
                        }
                        ToastUtils2.show(ResourceUtils.getString(R.string.download_succeed));
                        // The install path comes from fileName alone while the download goes to
                        // CoreConstants.Path.DOWNLOAD, so the two have to name the same file for
                        // the install to find it.
                        AppUtils.installApp(fileName);
                    }
                }

                @Override
                public void onFailure() {
                    downloading = false;
                    if (!silent) {
                        if (foreground) {
                            // In foreground mode a failure cancels the notification with id 0
                            // instead of updating it.
                            DownloadNotifier.cancelDownloadNotice(0);
                        } else {
                            EventBus.getDefault().post(new AppDownloadStateBean(3));
                        }
                        ToastUtils2.show(ResourceUtils.getString(R.string.download_failure));
                    }

                }

                @Override
                public void onProgress(int progress) {
                    downloading = true;
                    if (!silent) {
                        if (foreground) {
                            DownloadNotifier.showDownloadProgress(progress, R.mipmap.main_ic_1024);
                        } else {
                            EventBus.getDefault().post(new AppDownloadStateBean(1, progress));
                        }
                    }
                }
            });
        }
    }
}
