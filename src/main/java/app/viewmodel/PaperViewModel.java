package app.viewmodel;

import androidx.lifecycle.J_2;
import androidx.lifecycle.w_2;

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
public class PaperViewModel extends J_2 {
    public w_2<List<PaperTypeBean>> paperTypes = new w_2<>();
    public w_2<List<PaperInfoBean>> papers = new w_2<>();
    public PaperRepository repository = new PaperRepository();

    public w_2<List<PaperTypeBean>> getPaperTypes() {
        return paperTypes;
    }

    public w_2<List<PaperInfoBean>> getPapers() {
        return papers;
    }

    /** type: the paper series code ("1" continuous, "2" clearance). */
    public void loadPaperTypes(String printerType, String type) {
        AppApiService.getPaperTypeList2(printerType, type).subscribe(new ApiCallback<List<PaperTypeBean>>() {
            @Override
            public void onSuccess(List<PaperTypeBean> data) {
                paperTypes.n(data);
            }

            @Override
            public void onFail(int code, String message) {
                paperTypes.n(null);
            }
        });
    }

    /** The papers recently used on this printer type. */
    public void requestPapers(String printerType) {
        AppApiService.getRecentOperationList2(printerType).subscribe(new ApiCallback<List<PaperInfoBean>>() {
            @Override
            public void onSuccess(List<PaperInfoBean> data) {
                papers.n(data);
            }

            @Override
            public void onFail(int code, String message) {
                papers.n(null);
            }
        });
    }

    public void uploadRecentPaper(PaperInfoBean paper) {
        repository.submitPaperInfo(PaperUtils.toDraftPaperInfo(paper));
    }
}
