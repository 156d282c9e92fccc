/*
 * Fetches material lists, categories and keyword searches from AppApiService. Each method
 * subscribes an ApiCallback and posts a CoreCallBackValue to the caller's LiveData: the list on
 * success, the error code with null data on failure, followed by a toast of the server message. No
 * state is kept, and all three methods handle results in the same way.
 */
package repository;

import androidx.lifecycle.MutableLiveData;

import app.network.ApiCallback;

import com.obvenex.app.api.AppApiService;
import com.obvenex.app.main.bean.MaterialBean;
import com.obvenex.app.main.bean.MaterialColumn;
import com.obvenex.core.function.http.response.CoreCallBackValue;

import java.util.List;

import toast.ToastUtils2;

/**
 * 素材相关数据仓库
 * 统一封装素材列表和素材搜索的网络请求
 */
public class MaterialRepository {

    // 获取素材列表
    public void fetchMaterials(MutableLiveData<CoreCallBackValue<List<MaterialBean>>> liveData) {
        // The material list is requested through getAllFonts2.
        AppApiService.getAllFonts2().subscribe(new ApiCallback<List<MaterialBean>>() {
            @Override
            public void onSuccess(List<MaterialBean> result) {
                liveData.postValue(new CoreCallBackValue<>(result));
            }

            @Override
            public void onFail(int code, String msg) {
                liveData.postValue(new CoreCallBackValue<>(code, null));
                ToastUtils2.showToast(msg);
            }
        });
    }

    // 获取素材分类
    public void fetchMaterialColumns(MutableLiveData<CoreCallBackValue<List<MaterialColumn>>> liveData) {
        // Fixed arguments 1 and 0 are sent; the caller has no paging control, unlike
        // fetchMaterialColumnsPage.
        AppApiService.getMaterialColumn2(1, 0).subscribe(new ApiCallback<List<MaterialColumn>>() {
            @Override
            public void onSuccess(List<MaterialColumn> result) {
                liveData.postValue(new CoreCallBackValue<>(result));
            }

            @Override
            public void onFail(int code, String msg) {
                liveData.postValue(new CoreCallBackValue<>(code, null));
                ToastUtils2.showToast(msg);
            }
        });
    }

    // 根据关键字搜索素材
    public void fetchMaterialsByKeyword(String keyword, MutableLiveData<CoreCallBackValue<List<MaterialBean>>> liveData) {
        // The keyword is passed in the first position, where fetchFilteredMaterials passes a
        // column, and the other two arguments are null.
        AppApiService.getMaterialList2(keyword, null, null).subscribe(new ApiCallback<List<MaterialBean>>() {
            @Override
            public void onSuccess(List<MaterialBean> result) {
                liveData.postValue(new CoreCallBackValue<>(result));
            }

            @Override
            public void onFail(int code, String msg) {
                liveData.postValue(new CoreCallBackValue<>(code, null));
                ToastUtils2.showToast(msg);
            }
        });
    }

}
