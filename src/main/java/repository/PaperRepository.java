/*
 * Sends recently used paper settings to the server and fetches paper parameters by material name.
 * Both methods go through AppApiService with an ApiCallback. Only fetchPaperInfos reports back, by
 * posting the list or null to the caller's LiveData. Both show failures as a centered, styled
 * toast built through blankj ToastUtils rather than ToastUtils2.
 */
package repository;

import android.view.Gravity;

import androidx.lifecycle.MutableLiveData;

import com.blankj.utilcode.util.ToastUtils;
import com.obvenex.app.R;
import com.obvenex.app.api.AppApiService;
import com.obvenex.paper.bean.DraftPaperInfoBean;
import com.obvenex.paper.bean.PaperInfoBean;

import app.network.ApiCallback;

import app.printer.PrinterUtils;

import app.support.ColorUtils;

import java.util.List;

/**
 * 纸张相关数据仓库
 * 封装纸张信息的查询与上报方法
 */
public class PaperRepository {

    // 上报纸张信息
    public void submitPaperInfo(DraftPaperInfoBean bean) {
        // The third argument packs two values into one: paperType × 10 + material. Example: type 2
        // with material 3 sends 23. The two stay apart only while material is between 0 and 9.
        AppApiService.addRecentOperation2(bean.getPaperWidth(), bean.getPaperLength(),
                bean.getPaperType() * 10 + bean.getMatirial(), bean.getPaperColor(), PrinterUtils.getCurrentDeviceType()).subscribe(new ApiCallback() {
            @Override
            public void onFail(int code, String msg) {
                // These calls style the shared default toast maker, so the style also applies to
                // later default toasts.
                ToastUtils.getDefaultMaker().setGravity(Gravity.CENTER, 0, 0);
                ToastUtils.getDefaultMaker().setBgColor(ColorUtils.getColor(R.color.C1));
                ToastUtils.getDefaultMaker().setBgResource(R.drawable.shape_sendcode_bg);
                ToastUtils.getDefaultMaker().setTextColor(ColorUtils.getColor(R.color.C5));
                ToastUtils.showShort(msg);
            }

            // Success is ignored; the report is one-way.
            @Override
            public void onSuccess(Object o) {
            }
        });
    }



    // 查询纸张参数
    public void fetchPaperInfos(String materialName, MutableLiveData<List<PaperInfoBean>> liveData) {
        // The material name is passed through as the only query argument.
        AppApiService.getPaperInfoList2(materialName).subscribe(new ApiCallback<List<PaperInfoBean>>() {
            @Override
            public void onSuccess(List<PaperInfoBean> result) {
                liveData.postValue(result);
            }

            @Override
            public void onFail(int code, String msg) {
                // null is posted before the toast, so observers must handle a null list.
                liveData.postValue(null);
                ToastUtils.getDefaultMaker().setGravity(Gravity.CENTER, 0, 0);
                ToastUtils.getDefaultMaker().setBgColor(ColorUtils.getColor(R.color.C1));
                ToastUtils.getDefaultMaker().setBgResource(R.drawable.shape_sendcode_bg);
                ToastUtils.getDefaultMaker().setTextColor(ColorUtils.getColor(R.color.C5));
                ToastUtils.showShort(msg);
            }
        });
    }
}
