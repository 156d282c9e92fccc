/*
 * Wraps the home screen's network calls. Each public method starts one AppApiService request,
 * subscribes an ApiCallback, and hands the answer to the caller's MutableLiveData instead of
 * returning it, so callers observe that LiveData for results that arrive later. Failures go into
 * the same LiveData as false, null, or a CoreCallBackValue carrying the error, and most methods
 * also show the server message as a toast. No state is kept between calls, and queryPaperTypes
 * alone passes its work to NorteNorManager.
 */
package repository;

import androidx.lifecycle.MutableLiveData;

import androidx.annotation.Nullable;

import com.obvenex.app.api.AppApiService;
import com.obvenex.app.history.bean.DraftBean;
import com.obvenex.app.main.bean.BannerBean;
import com.obvenex.app.main.bean.HomeFuncListBean;
import com.obvenex.app.main.bean.PrinterSelectBean;
import com.obvenex.app.template.bean.TemplateMenuBean;
import com.obvenex.core.function.http.response.CoreCallBackValue;
import com.obvenex.paper.bean.PaperTypeBean;

import app.network.ApiCallback;

import app.printer.PrinterUtils;

import nortenor.NorteNorManager;

import toast.ToastUtils2;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页相关数据仓库
 * 封装首页的一系列网络请求，对外提供统一接口
 */
public class HomeRepository {


    /**
     * 获取开关状态
     */
    public void fetchFlag(MutableLiveData<Boolean> liveData) {
        AppApiService.checkHomeShowLabel2().subscribe(new ApiCallback<Boolean>() {
            @Override
            public void onSuccess(Boolean result) {
                // postValue hands the value to the main thread. If several posts land before it
                // runs, observers see only the last one.
                liveData.postValue(result);
            }

            @Override
            public void onFail(int code, String msg) {
                // Failure posts false, the same value as a switched-off flag, so observers cannot
                // tell the two apart.
                liveData.postValue(false);
                ToastUtils2.showToast(msg);
            }
        });
    }


    /**
     * 获取首页的轮播图数据
     */
    public void fetchBanners(MutableLiveData<CoreCallBackValue<List<BannerBean>>> liveData) {
        AppApiService.getBanner2("home").subscribe(new ApiCallback<List<BannerBean>>() {
            @Override
            public void onSuccess(List<BannerBean> result) {
                liveData.postValue(new CoreCallBackValue<>(result));
            }

            @Override
            public void onFail(int code, String msg) {
                // Failure posts the error code with null data in place of the banner list.
                liveData.postValue(new CoreCallBackValue<>(code, null));
                ToastUtils2.showToast(msg);
            }
        });
    }

    /**
     * 获取草稿数据
     */
    public void fetchDrafts(int page, int size, String keyword, MutableLiveData<CoreCallBackValue> liveData) {
        AppApiService.getDraftList2(page, size, keyword).subscribe(new ApiCallback<List<DraftBean>>() {
            @Override
            public void onSuccess(List<DraftBean> result) {
                // The draft list travels under the key "historyData", so observers must read that
                // key and not a typed payload.
                liveData.postValue(CoreCallBackValue.create(true).add("historyData", result));
            }

            @Override
            public void onFail(int code, String msg) {
                liveData.postValue(new CoreCallBackValue<>(code, null));
                ToastUtils2.showToast(msg);
            }
        });
    }

    public void queryPaperTypes(int pageSize, @Nullable List<PaperTypeBean> paperTypes, MutableLiveData<CoreCallBackValue> liveData) {
        // Passes fixed "0" and "" arguments along with the caller's values. Any result reaches
        // liveData from NorteNorManager, not from this class.
        NorteNorManager.queryHistory("0", paperTypes, "", liveData, pageSize);
    }

    /**
     * 获取首页功能入口列表
     */
    public void fetchHomeFuncs(MutableLiveData<ArrayList<HomeFuncListBean>> liveData) {
        AppApiService.getFuncList2(PrinterUtils.getCurrentDeviceType()).subscribe(new ApiCallback<ArrayList<HomeFuncListBean>>() {
            @Override
            public void onFail(int code, String msg) {
                // Failure posts null rather than an empty list, so observers must check for null
                // before iterating.
                liveData.postValue(null);
                ToastUtils2.showToast(msg);
            }

            @Override
            public void onSuccess(ArrayList<HomeFuncListBean> result) {
                liveData.postValue(result);
            }
        });
    }

    public void fetchTemplateMenu(MutableLiveData<CoreCallBackValue<TemplateMenuBean>> liveData, String category) {
        AppApiService.getTemplateMenu(category).subscribe(new ApiCallback<TemplateMenuBean>() {
            @Override
            public void onSuccess(TemplateMenuBean result) {
                // Success and failure both send a CoreCallBackValue, keyed "data" or "msg".
                liveData.postValue(CoreCallBackValue.create(true).add("data", result));
            }

            @Override
            public void onFail(int code, String msg) {
                // No toast here; showing the message is left to whoever observes the "msg" key.
                liveData.postValue(CoreCallBackValue.create(false).add("msg", msg));
            }
        });
    }

    public void fetchPaperTypesByCategory(MutableLiveData<CoreCallBackValue<List<PaperTypeBean>>> liveData, String deviceType, String paperCategory) {
        AppApiService.getPaperTypeList2(deviceType, paperCategory).subscribe(new ApiCallback<List<PaperTypeBean>>() {
            @Override
            public void onSuccess(List<PaperTypeBean> result) {
                // Same "data" and "msg" keys as fetchTemplateMenu. Set at once (this runs on the main
                // thread): a posted value would be replaced by the other paper type's answer.
                // The device type asked for goes with the answer, which may land after another printer is chosen.
                liveData.setValue(CoreCallBackValue.create(true).add("data", result).add("deviceType", deviceType));
            }

            @Override
            public void onFail(int code, String msg) {
                // Failure still goes through postValue and shows no toast. It carries only "msg",
                // without the deviceType that success adds.
                liveData.postValue(CoreCallBackValue.create(false).add("msg", msg));
            }
        });
    }

    public void fetchPrinters(MutableLiveData<CoreCallBackValue<List<PrinterSelectBean>>> liveData) {
        AppApiService.getPrinterList2().subscribe(new ApiCallback<List<PrinterSelectBean>>() {
            @Override
            public void onSuccess(List<PrinterSelectBean> result) {
                liveData.postValue(new CoreCallBackValue<>(result));
            }

            @Override
            public void onFail(int code, String msg) {
                // The toast is shown before the post here, the reverse of the other methods; both
                // always run.
                ToastUtils2.showToast(msg);
                liveData.postValue(new CoreCallBackValue<>(code, null));
            }
        });
    }
}
