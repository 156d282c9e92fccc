/*
 * Runs two independent fetches of the app version list. loadVersionInfo posts into versionInfo and
 * ignores failures; checkVersion posts into checkResult and toasts the failure message. The
 * separate LiveData keep the silent check and the tapped check from triggering each other's
 * observers.
 */
package viewmodel;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.MutableLiveData;

import app.network.ApiCallback;

import com.obvenex.app.api.AppApiService;
import com.obvenex.core.bean.AppVersionBean;

import java.util.List;

import toast.ToastUtils2;

/**
 * The About screen's update check, on the server's version list (every channel; the screen picks
 * the entry of its channel). loadVersionInfo feeds the red dot silently; checkVersion is the
 * user's tap and answers on its own LiveData, or with the error message when the check fails.
 */
public class AboutAppViewModel extends ViewModel {
    public MutableLiveData<List<AppVersionBean>> versionInfo = new MutableLiveData<>();
    public MutableLiveData<List<AppVersionBean>> checkResult = new MutableLiveData<>();

    public MutableLiveData<List<AppVersionBean>> getVersionInfo() {
        return versionInfo;
    }

    public MutableLiveData<List<AppVersionBean>> getCheckResult() {
        return checkResult;
    }

    public void loadVersionInfo() {
        AppApiService.getAppVersions().subscribe(new ApiCallback<List<AppVersionBean>>() {
            @Override
            public void onSuccess(List<AppVersionBean> result) {
                // postValue allows this callback to run on a background thread; when several posts
                // arrive before the main thread runs, only the last is delivered.
                versionInfo.postValue(result);
            }

            @Override
            public void onFail(int code, String msg) {
            }
        });
    }

    public void checkVersion() {
        AppApiService.getAppVersions().subscribe(new ApiCallback<List<AppVersionBean>>() {
            @Override
            public void onSuccess(List<AppVersionBean> result) {
                checkResult.postValue(result);
            }

            @Override
            public void onFail(int code, String msg) {
                // An empty message shows no toast, since ToastUtils2 drops empty text.
                ToastUtils2.showText(msg);
            }
        });
    }
}
