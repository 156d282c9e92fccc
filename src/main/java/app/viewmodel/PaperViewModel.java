/*
 * Sends the two list requests straight through AppApiService and posts their results into
 * paperTypes and papers, while uploading a recent paper goes through PaperRepository instead.
 * Observers must treat null as a failure, because onFail posts null rather than keeping the
 * previous list.
 */
package app.viewmodel;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.MutableLiveData;

import com.obvenex.app.api.AppApiService;
import com.obvenex.paper.bean.PaperInfoBean;
import com.obvenex.paper.bean.PaperTypeBean;
import com.obvenex.paper.utils.PaperUtils;

import app.network.ApiCallback;

import java.util.List;

import repository.PaperRepository;

/**
 * The paper pickers' data: the paper sizes of a printer type and paper series, and the papers a
 * signed-in user used last (kept by the server). A failed request posts null.
 */
public class PaperViewModel extends ViewModel {
    public MutableLiveData<List<PaperTypeBean>> paperTypes = new MutableLiveData<>();
    public MutableLiveData<List<PaperInfoBean>> papers = new MutableLiveData<>();
    public PaperRepository repository = new PaperRepository();

    public MutableLiveData<List<PaperTypeBean>> getPaperTypes() {
        return paperTypes;
    }

    public MutableLiveData<List<PaperInfoBean>> getPapers() {
        return papers;
    }

    /** type: the paper series code ("1" continuous, "2" clearance). */
    public void loadPaperTypes(String printerType, String type) {
        AppApiService.getPaperTypeList2(printerType, type).subscribe(new ApiCallback<List<PaperTypeBean>>() {
            @Override
            public void onSuccess(List<PaperTypeBean> data) {
                // postValue lets the callback run off the main thread; a later request's answer
                // replaces the earlier one in the same LiveData.
                paperTypes.postValue(data);
            }

            @Override
            public void onFail(int code, String message) {
                paperTypes.postValue(null);
            }
        });
    }

    /** The papers recently used on this printer type. */
    public void requestPapers(String printerType) {
        AppApiService.getRecentOperationList2(printerType).subscribe(new ApiCallback<List<PaperInfoBean>>() {
            @Override
            public void onSuccess(List<PaperInfoBean> data) {
                papers.postValue(data);
            }

            @Override
            public void onFail(int code, String message) {
                papers.postValue(null);
            }
        });
    }

    public void uploadRecentPaper(PaperInfoBean paper) {
        // The paper is first converted by PaperUtils.toDraftPaperInfo; nothing here reports
        // whether the upload succeeded.
        repository.submitPaperInfo(PaperUtils.toDraftPaperInfo(paper));
    }
}
