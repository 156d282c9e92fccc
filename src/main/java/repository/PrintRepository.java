/*
 * Submits print jobs and uploads files. Each method reports through the caller's LiveData as a
 * CoreCallBackValue with a success flag and, where present, keyed data. The upload uses
 * OssUploader and the job submission uses AppApiService. The two methods are independent; a caller
 * that needs an uploaded URL for submitPrintJob must wait for uploadFile's result first.
 */
package repository;

import androidx.lifecycle.MutableLiveData;

import com.obvenex.app.api.AppApiService;
import com.obvenex.app.main.bean.PrintResBean;
import com.obvenex.core.function.http.response.CoreCallBackValue;
import com.obvenex.core.function.oss.bean.OSSUploadResultBean;

import app.oss.OssUploader;

import app.network.ApiCallback;

import toast.ToastUtils2;

/**
 * 打印相关数据仓库
 * 封装打印任务提交、文件上传等网络和存储操作
 */
public class PrintRepository {


    // 提交打印任务
    public void submitPrintJob(String url, MutableLiveData<CoreCallBackValue> liveData) {
        // Sends the URL with fixed arguments 2 and "". The saved resource comes back under the key
        // "printRes".
        AppApiService.saveResource(url, 2, "").subscribe(new ApiCallback<PrintResBean>() {
            @Override
            public void onSuccess(PrintResBean result) {
                liveData.postValue(CoreCallBackValue.create(true).add("printRes", result));
            }

            @Override
            public void onFail(int code, String msg) {
                // The failure value carries no message; the message is only toasted.
                liveData.postValue(CoreCallBackValue.create(false));
                ToastUtils2.showToast(msg);
            }
        });
    }

    // 上传文件
    public void uploadFile(String filePath, MutableLiveData<CoreCallBackValue> liveData) {
        OssUploader.getInstance().uploadFileAsync(filePath).subscribe(new ApiCallback<OSSUploadResultBean>() {

            @Override
            public void onSuccess(OSSUploadResultBean result) {
                String url = result.getUrl();
                // The uploaded file's URL is posted under the key "uploadUrl".
                liveData.postValue(CoreCallBackValue.create(true).add("uploadUrl", url));
            }

            @Override
            public void onFail(int code, String msg) {
                // Failure uses the key "message", not "msg" as in other repositories, and shows no
                // toast.
                liveData.postValue(CoreCallBackValue.create(false).add("message", msg));
            }
        });
    }

}
