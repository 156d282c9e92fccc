package app.viewmodel;

import androidx.lifecycle.J_2;
import androidx.lifecycle.w_2;

import app.draft2.DraftRepository;

import com.obvenex.app.history.bean.DraftBean;
import com.obvenex.core.function.http.response.CoreCallBackValue;
import com.obvenex.paper.bean.PaperTypeBean;

import java.util.List;

/**
 * The Records lists (drafts and print history): from the server when logged in, else from the
 * local store. Each call posts into the LiveData its getter exposes.
 */
public class DraftListViewModel extends J_2 {
    public DraftRepository repository = new DraftRepository();
    public w_2<CoreCallBackValue<List<PaperTypeBean>>> paperTypeData = new w_2<>();
    /** "historyData" (the page) and "isRefresh". */
    public w_2<CoreCallBackValue> draftListData = new w_2<>();
    /** True after a draft was saved again (save as). */
    public w_2<Boolean> resetData = new w_2<>();
    public w_2<CoreCallBackValue> deleteData = new w_2<>();

    public w_2<CoreCallBackValue<List<PaperTypeBean>>> getPaperTypeData() {
        return paperTypeData;
    }

    public w_2<CoreCallBackValue> getDraftListData() {
        return draftListData;
    }

    public w_2<Boolean> getResetData() {
        return resetData;
    }

    public w_2<CoreCallBackValue> getDeleteData() {
        return deleteData;
    }

    public void loadDrafts(int page, int size, String draftType, String printerType,
                           String paperType, String keyword, boolean isRefresh) {
        repository.loadHistory(page, size, draftType, printerType, paperType, keyword, isRefresh, draftListData);
    }

    public void fetchPaperTypes(String printerType, String paperType) {
        repository.loadPaperTypes(paperTypeData, printerType, paperType);
    }

    public void loadLocalDrafts(String draftType, List<PaperTypeBean> paperTypes, String keyword) {
        repository.printLabels(draftType, paperTypes, keyword, draftListData);
    }

    /** ids: one id or several joined with commas. */
    public void deleteDrafts(String ids) {
        repository.deleteDraft(ids, deleteData);
    }

    public void saveDraft(DraftBean bean) {
        repository.saveDraft(bean, resetData);
    }
}
