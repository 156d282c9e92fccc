/*
 * Sends template requests (collect, save, uncollect, list and search) and reports results through
 * a caller-supplied MutableLiveData using postValue, which may be called off the main thread. Each
 * method subscribes an ApiCallback. On failure it posts a CoreCallBackValue with the error code
 * and null data and shows the message as a toast. For collect, save and uncollect, a response that
 * is not a success only shows the header message and posts nothing. collect and uncollect also
 * change the hadCollected flag on the caller's TemplateBean objects.
 */
package app.template;

import app.network.ApiCallback;
import app.network.HttpHelper;
import app.printer.PrinterUtils;
import app.support.JsonUtils;
import app.ui.RxTransformers;

import toast.ToastUtils2;

import androidx.lifecycle.MutableLiveData;

import com.obvenex.app.R;
import com.obvenex.app.api.AppApiService;
import com.obvenex.app.template.bean.TemplateBean;
import com.obvenex.app.template.bean.TemplateSearchBean;
import com.obvenex.core.function.http.response.CoreCallBackValue;
import com.obvenex.core.function.http.response.CoreResponse;

import dev.utils.app.ResourceUtils;

import java.util.List;
import java.util.Map;

/**
 * 模板数据存储库
 */
public class TemplateRepository {

    /**
     * 收藏
     */
    public void collect(TemplateBean templateBean, MutableLiveData<CoreCallBackValue> liveData) {
        AppApiService.addTemplateToCollect(templateBean.getId()).subscribe(new ApiCallback<CoreResponse>() {
            @Override
            public void onSuccess(CoreResponse resData) {
                // A response that is not a success only shows its header message, and observers
                // get no value for that call; on success the caller's bean is marked collected (1)
                // before true is posted.
                if (resData.isSuccess()) {
                    templateBean.setHadCollected(1);
                    liveData.postValue(CoreCallBackValue.create(true));
                } else {
                    ToastUtils2.show(resData.getHead().getMsg());
                }
            }

            @Override
            public void onFail(int errCode, String errMsg) {
                // Failures post the error code with null data, then show the message.
                liveData.postValue(new CoreCallBackValue<>(errCode, null));
                ToastUtils2.show(errMsg);
            }
        });
    }

    /**
     * 保存
     */
    public void save(Map<String, Object> params, MutableLiveData<CoreCallBackValue> liveData) {
        // params is serialized to JSON and sent as the request body, with the io-to-main
        // transformer applied before subscribing; results are handled as in collect.
        HttpHelper.createService(AppApiService.IAppApi.class).addOrUpDateDraft(HttpHelper.createJsonBody(JsonUtils.toJson(params))).compose(RxTransformers.applyIoToMain()).subscribe(new ApiCallback<CoreResponse>() {
            @Override
            public void onSuccess(CoreResponse resData) {
                if (resData.isSuccess()) {
                    liveData.postValue(CoreCallBackValue.create(true));
                } else {
                    ToastUtils2.show(resData.getHead().getMsg());
                }
            }

            @Override
            public void onFail(int errCode, String errMsg) {
                liveData.postValue(new CoreCallBackValue<>(errCode, null));
                ToastUtils2.show(errMsg);
            }
        });
    }

    /**
     * 取消收藏
     */
    public void uncollect(List<TemplateBean> templateList, MutableLiveData<CoreCallBackValue> liveData) {
        // Ids are joined with commas into one request: ids 3, 7 and 9 give "3,7,9", and an empty
        // list sends the empty string.
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < templateList.size(); i++) {
            if (i != 0) {
                sb.append(",");
            }
            sb.append(templateList.get(i).getId());
        }
        AppApiService.cancelCollect2(sb.toString()).subscribe(new ApiCallback<CoreResponse>() {
            @Override
            public void onSuccess(CoreResponse resData) {
                if (resData.isSuccess()) {
                    // Each bean in the list is reset to 0 only after the server reports success,
                    // and then a success toast is shown.
                    for (TemplateBean templateBean : templateList) {
                        templateBean.setHadCollected(0);
                    }
                    liveData.postValue(CoreCallBackValue.create(true));
                    ToastUtils2.show(ResourceUtils.getString(R.string.Business_DeleteSuccess));
                } else {
                    ToastUtils2.show(resData.getHead().getMsg());
                }
            }

            @Override
            public void onFail(int errCode, String errMsg) {
                liveData.postValue(new CoreCallBackValue<>(errCode, null));
                ToastUtils2.show(errMsg);
            }
        });
    }

    /**
     * 模板列表
     */
    public void loadTemplates(int page, String type, String subType, MutableLiveData<CoreCallBackValue<List<TemplateBean>>> liveData) {
        // The page size is fixed at "20" and the current printer device type is sent with the
        // filters; the list is posted as received.
        AppApiService.getTemplates(page, "20", type, PrinterUtils.getCurrentDeviceType(), subType).subscribe(new ApiCallback<List<TemplateBean>>() {
            @Override
            public void onSuccess(List<TemplateBean> resData) {
                liveData.postValue(new CoreCallBackValue<>(resData));
            }

            @Override
            public void onFail(int errCode, String errMsg) {
                liveData.postValue(new CoreCallBackValue<>(errCode, null));
                ToastUtils2.show(errMsg);
            }
        });
    }

    /**
     * 搜索模板
     */
    public void searchTemplates(int page,
                                String key,
                                String keyword,
                                String type,
                                String subType,
                                MutableLiveData<CoreCallBackValue<List<TemplateBean>>> liveData) {
        AppApiService.searchTemplates(page, key, keyword, type, subType).subscribe(new ApiCallback<TemplateSearchBean>() {
            @Override
            public void onSuccess(TemplateSearchBean resData) {
                List<TemplateBean> resultList = resData.getResult();
                int totalCount = resData.getTotalCount();
                // A non-empty result is posted with the total count attached under "totalCount";
                // an empty result posts code -888 with null data and shows no toast.
                if (resultList.size() > 0) {
                    liveData.postValue(new CoreCallBackValue<>(resultList)
                            .add("totalCount", totalCount));
                } else {
                    CoreCallBackValue<List<TemplateBean>> listCoreCallBackValue = new CoreCallBackValue<>(-888, null);
                    liveData.postValue(listCoreCallBackValue);
                }
            }

            @Override
            public void onFail(int errCode, String errMsg) {
                liveData.postValue(new CoreCallBackValue<>(errCode, null));
                ToastUtils2.show(errMsg);
            }
        });
    }

    /**
     * 载入我的模板列表
     */
    public void loadTemplateList(int page,
                                 String type,
                                 String subType,
                                 String time,
                                 String category,
                                 MutableLiveData<CoreCallBackValue<List<TemplateBean>>> liveData) {
        // Requests the collection list by page, type and subType and posts it as received.
        AppApiService.getMyCollectionList2(page, type, subType).subscribe(new ApiCallback<List<TemplateBean>>() {
            @Override
            public void onSuccess(List<TemplateBean> resData) {
                liveData.postValue(new CoreCallBackValue<>(resData));
            }

            @Override
            public void onFail(int errCode, String errMsg) {
                liveData.postValue(new CoreCallBackValue<>(errCode, null));
                ToastUtils2.show(errMsg);
            }
        });
    }
}
