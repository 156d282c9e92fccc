/*
 * Each checkUpdate call starts a new fetch of the app version list and posts the answer into
 * appVersionLiveData.
 */
package viewmodel;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.MutableLiveData;

import app.network.ApiCallback;

import com.obvenex.app.api.AppApiService;
import com.obvenex.core.bean.AppVersionBean;

import java.util.List;

/**
 * The home screen's update check: posts the server's version list (every channel) for
 * MainHomeActivity to pick from. A failed check posts nothing, so no prompt appears.
 */
public class MainViewModel extends ViewModel {
    public MutableLiveData<List<AppVersionBean>> appVersionLiveData = new MutableLiveData<>();

    public MutableLiveData<List<AppVersionBean>> getAppVersionLiveData() {
        return appVersionLiveData;
    }

    public void checkUpdate() {
        AppApiService.getAppVersions().subscribe(new ApiCallback<List<AppVersionBean>>() {
            @Override
            public void onSuccess(List<AppVersionBean> result) {
                // postValue lets this callback run off the main thread; observers still receive
                // the list on the main thread.
                appVersionLiveData.postValue(result);
            }

            @Override
            public void onFail(int code, String msg) {
            }
        });
    }
}
