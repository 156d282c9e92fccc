/*
 * Runs the draft screen's data requests: deleting and listing drafts, loading paper types,
 * printing and saving. Each request goes through AppApiService or NorteNorManager, and the outcome
 * is handed back by posting to a MutableLiveData the caller observes. Network results arrive later
 * through ApiCallback, so they are posted with postValue, which works off the main thread. Saving
 * chooses online or local storage depending on whether UserUtil reports complete user info.
 */
package app.draft2;

import android.text.TextUtils;

import androidx.lifecycle.MutableLiveData;

import app.main.LabelApp2;
import app.network.ApiCallback;
import app.support.UserUtil;

import toast.ToastUtils2;

import androidx.annotation.Nullable;

import com.obvenex.app.api.AppApiService;
import com.obvenex.app.history.bean.DraftBean;
import com.obvenex.core.function.http.response.CoreCallBackValue;
import com.obvenex.core.function.http.response.CoreResponse;
import com.obvenex.paper.bean.PaperTypeBean;

import nortenor.NorteNorManager;

import java.util.List;
import com.obvenex.app.R;

/**
 * 处理网络请求和数据访问操作
 */
public class DraftRepository {

    /**
     * 删除历史记录
     * @param id 历史记录ID
     * @param liveData 用于返回结果的LiveData
     */
    public void deleteDraft(String id, final MutableLiveData<CoreCallBackValue> liveData) {
        // Success posts true. Failure posts false and shows the server message as a toast. The
        // response body itself is not passed on.
        AppApiService.deleteDraft2(id)
                .subscribe(new ApiCallback<CoreResponse>() {
                    @Override
                    public void onSuccess(CoreResponse result) {
                        liveData.postValue(CoreCallBackValue.create(true));
                    }

                    @Override
                    public void onFail(int code, String errorMsg) {
                        liveData.postValue(CoreCallBackValue.create(false));
                        ToastUtils2.showToast(errorMsg);
                    }
                });
    }

    /**
     * start and limit page the list. isRefresh is echoed in both the success and the failure
     * value, so the observer can tell which kind of load an answer belongs to.
     */
    public void loadHistory(int start, int limit, String paperName, String labelSize, String isBlackFlag, String isCustom, final boolean isRefresh, final MutableLiveData<CoreCallBackValue> liveData) {
        AppApiService.getDraftListFiltered(start, limit, paperName, labelSize, isBlackFlag, isCustom)
                .subscribe(new ApiCallback<List<DraftBean>>() {
                    @Override
                    public void onSuccess(List<DraftBean> result) {
                        liveData.postValue(CoreCallBackValue.create(true)
                                .add("historyData", result)
                                .add("isRefresh", isRefresh));

                    }

                    @Override
                    public void onFail(int code, String errorMsg) {
                        // Failure builds the value from the error code rather than create(false),
                        // and it carries no historyData entry.
                        liveData.postValue(new CoreCallBackValue<>(code, null).add("isRefresh", isRefresh));
                        ToastUtils2.showToast(errorMsg);
                    }
                });
    }

    public void printLabels(String imagePath, final @Nullable List<PaperTypeBean> paperTypeData, final String labelSize, final MutableLiveData<CoreCallBackValue> liveData) {
        // Delegates entirely to NorteNorManager.queryHistory, which gets the liveData to post
        // into. paperTypeData may be null.
        NorteNorManager.queryHistory(imagePath, paperTypeData, labelSize, liveData, 200);
    }

    public void loadPaperTypes(final MutableLiveData<CoreCallBackValue<List<PaperTypeBean>>> liveData, String isBlackFlag, String isCustom) {
        AppApiService.getPaperTypeList2(isBlackFlag, isCustom)
                .subscribe(new ApiCallback<List<PaperTypeBean>>() {
                    @Override
                    public void onSuccess(List<PaperTypeBean> result) {
                        // The printer type asked for goes with the answer, which may land after another printer is chosen.
                        liveData.postValue(CoreCallBackValue.create(true).add("data", result).add("printerType", isBlackFlag));
                    }

                    @Override
                    public void onFail(int code, String errorMsg) {
                        // Failure carries the error message under "msg" but no printerType, and
                        // unlike the other requests it shows no toast.
                        liveData.postValue(CoreCallBackValue.create(false).add("msg", errorMsg));
                    }
                });
    }

    public void saveDraft(final DraftBean bean, final MutableLiveData<Boolean> liveData) {
        // An untitled draft takes its paper's name as its title before either save path runs, so
        // both the online and the local copy get a title. getPaperBean() must not be null.
        if (TextUtils.isEmpty(bean.getTitle())) {
            bean.setTitle(bean.getPaperBean().getPaperName());
        }
        // 如果用户已登录，走在线保存流程
        if (UserUtil.isUserInfoComplete()) {
            // 用户已登录，走在线保存流程
            AppApiService.addOrUpdateDraft("",
                            bean.getTitle(),
                            bean.isMirror(),
                            bean.getPaperBean().getPaperName(),
                            bean.getPaperBean().getPaperIsBlackFlag(),
                            bean.getPaperBean().getPaperIsCustom(),
                            bean.getPic(),
                            bean.getDataUrl(),
                            "0",
                            bean.getPaperBean().getPaperLength(),
                            bean.getPaperBean().getPaperWidth(),
                            bean.getPaperBean().getPaperTypeAll(),
                            bean.getPaperBean().getPaperColor())
                    .subscribe(new ApiCallback<DraftBean>() {
                        @Override
                        public void onSuccess(DraftBean result) {
                            // The DraftBean returned by the server is not read. Only success is
                            // reported, as true, together with a toast.
                            ToastUtils2.showToastResId(R.string.draft_saved);
                            liveData.postValue(true);
                        }

                        @Override
                        public void onFail(int code, String errMsg) {
                            ToastUtils2.showToastResId(R.string.operation_failed);
                            liveData.postValue(false);
                        }
                    });

        } else {
            // 用户未登录，走本地保存流程
            NorteNorManager manager = NorteNorManager.getInstance(LabelApp2.getInstance());
            // The local save replaces rather than updates. A draft that already has an id is
            // deleted first, then stored again, and bean gets the id that saveDraft returns. The
            // id must be numeric, because Long.valueOf parses it.
            if(!TextUtils.isEmpty(bean.getId())) {
                manager.deleteDraft(Long.valueOf(bean.getId()));
            }
            bean.setId(manager.saveDraft(bean, "0"));// 本地保存
            // The local path posts true at once, with no toast and no failure branch.
            liveData.postValue(true);
        }
    }
}
