/*
 * Forwards three requests to helper objects and exposes two result channels. queryItem and
 * queryItemByKey both go through itemRepo and report on the shared queryResult, so the channel
 * alone does not tell which query answered. saveSetting passes wlanName to
 * settingsStore.uploadFile and reports on saveResult.
 */
package app.label;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import androidx.annotation.NonNull;

import com.obvenex.core.function.http.response.CoreCallBackValue;

import app.label.print.QrCodeUtils;

import repository.PrintRepository;

public class SettingsViewModel extends ViewModel {
    public PrintRepository settingsStore = new PrintRepository();
    public MutableLiveData<CoreCallBackValue> saveResult = new MutableLiveData<>();
    public QrCodeUtils itemRepo = new QrCodeUtils();
    public MutableLiveData<CoreCallBackValue> queryResult = new MutableLiveData<>();

    public MutableLiveData<CoreCallBackValue> getQueryResult() {
        return queryResult;
    }

    public MutableLiveData<CoreCallBackValue> getSaveResult() {
        return saveResult;
    }

    public void queryItem(String username) {
        itemRepo.createQrCodePath(username, queryResult);
    }

    public void queryItemByKey(@NonNull String id) {
        // Only the id varies; the second argument is always empty here.
        itemRepo.fetchQrCodePath(id, "", queryResult);
    }

    public void saveSetting(String wlanName) {
        settingsStore.uploadFile(wlanName, saveResult);
    }
}
