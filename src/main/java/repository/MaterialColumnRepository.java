/*
 * Fetches material categories and filtered material lists from AppApiService. Each method
 * subscribes an ApiCallback and posts the outcome to the caller's LiveData, as a CoreCallBackValue
 * holding either the list or the error code with null. Failures also toast the server message
 * before posting. No state is kept between calls.
 */
package repository;

import androidx.lifecycle.MutableLiveData;

import com.obvenex.app.api.AppApiService;
import com.obvenex.app.main.bean.MaterialBean;
import com.obvenex.app.main.bean.MaterialColumn;
import com.obvenex.core.function.http.response.CoreCallBackValue;

import app.network.ApiCallback;

import toast.ToastUtils2;

import java.util.List;

/**
 * 素材分类相关数据仓库
 * 封装分类列表获取和按条件查询素材的网络请求
 */
public class MaterialColumnRepository {

    // 获取素材分类
    public void fetchMaterialColumnsPage(int page, int pageSize, MutableLiveData<CoreCallBackValue<List<MaterialColumn>>> liveData) {
        // page and pageSize are passed through unchanged; paging is left to the caller.
        AppApiService.getMaterialColumn2(page, pageSize).subscribe(new ApiCallback<List<MaterialColumn>>() {
            @Override
            public void onSuccess(List<MaterialColumn> result) {
                liveData.postValue(new CoreCallBackValue<>(result));
            }

            @Override
            public void onFail(int code, String msg) {
                // The toast comes first, then the error code is posted with null data.
                ToastUtils2.showToast(msg);
                liveData.postValue(new CoreCallBackValue<>(code, null));
            }
        });
    }

    // 按条件查询素材
    public void fetchFilteredMaterials(String column, String type, String keyword, MutableLiveData<CoreCallBackValue<List<MaterialBean>>> liveData) {
        // column, type and keyword go in that order. Any of them may be passed on as given.
        AppApiService.getMaterialList2(column, type, keyword).subscribe(new ApiCallback<List<MaterialBean>>() {
            @Override
            public void onSuccess(List<MaterialBean> result) {
                liveData.postValue(new CoreCallBackValue<>(result));
            }

            @Override
            public void onFail(int code, String msg) {
                ToastUtils2.showToast(msg);
                liveData.postValue(new CoreCallBackValue<>(code, null));
            }
        });
    }

}
