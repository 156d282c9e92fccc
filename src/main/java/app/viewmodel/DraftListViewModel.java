/*
 * Holds one LiveData per kind of result and forwards each request to a DraftRepository together
 * with the LiveData it should post into. The fields are public, and the getters return the same
 * objects.
 */
package app.viewmodel;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.MutableLiveData;

import app.draft2.DraftRepository;

import com.obvenex.app.history.bean.DraftBean;
import com.obvenex.core.function.http.response.CoreCallBackValue;
import com.obvenex.paper.bean.PaperTypeBean;

import java.util.List;

/**
 * The Records lists (drafts and print history): from the server when logged in, else from the
 * local store. Each call posts into the LiveData its getter exposes.
 */
public class DraftListViewModel extends ViewModel {
    public DraftRepository repository = new DraftRepository();
    public MutableLiveData<CoreCallBackValue<List<PaperTypeBean>>> paperTypeData = new MutableLiveData<>();
    /** "historyData" (the page) and "isRefresh". */
    public MutableLiveData<CoreCallBackValue> draftListData = new MutableLiveData<>();
    /** True after a draft was saved again (save as). */
    public MutableLiveData<Boolean> resetData = new MutableLiveData<>();
    public MutableLiveData<CoreCallBackValue> deleteData = new MutableLiveData<>();

    public MutableLiveData<CoreCallBackValue<List<PaperTypeBean>>> getPaperTypeData() {
        return paperTypeData;
    }

    public MutableLiveData<CoreCallBackValue> getDraftListData() {
        return draftListData;
    }

    public MutableLiveData<Boolean> getResetData() {
        return resetData;
    }

    public MutableLiveData<CoreCallBackValue> getDeleteData() {
        return deleteData;
    }

    public void loadDrafts(int page, int size, String draftType, String printerType,
                           String paperType, String keyword, boolean isRefresh) {
        // Remote pages and local lists from loadLocalDrafts post into the same draftListData. An
        // observer sees whichever answered last and tells a first page from a later one by the
        // isRefresh value passed here.
        repository.loadHistory(page, size, draftType, printerType, paperType, keyword, isRefresh, draftListData);
    }

    public void fetchPaperTypes(String printerType, String paperType) {
        repository.loadPaperTypes(paperTypeData, printerType, paperType);
    }

    public void loadLocalDrafts(String draftType, List<PaperTypeBean> paperTypes, String keyword) {
        // The local path takes the paper types as a list from the caller instead of fetching them.
        repository.printLabels(draftType, paperTypes, keyword, draftListData);
    }

    /** ids: one id or several joined with commas. */
    public void deleteDrafts(String ids) {
        // Failures and successes of the delete arrive only in deleteData, apart from the list
        // LiveData.
        repository.deleteDraft(ids, deleteData);
    }

    public void saveDraft(DraftBean bean) {
        // The outcome of saving arrives in resetData, which is separate from draftListData.
        repository.saveDraft(bean, resetData);
    }
}
