/*
 * Starts two feedback requests through AppApiService and writes each outcome into a
 * MutableLiveData that the caller supplies, so callers observe results instead of receiving return
 * values. Each request is subscribed with an ApiCallback, and its onSuccess and onFail are the
 * only places the LiveData is written. postValue hands the value to the main thread, so these
 * callbacks may run on any thread.
 */
package app.feedback3;

import app.network.ApiCallback;

import toast.ToastUtils2;

import androidx.lifecycle.MutableLiveData;

import androidx.annotation.NonNull;

import com.obvenex.app.api.AppApiService;
import com.obvenex.app.feedback.bean.FeedbackQuestionBean;
import com.obvenex.app.feedback.bean.MsgColumnFeedback;
import com.obvenex.core.function.http.response.CoreCallBackValue;

import java.util.List;
import java.util.Map;

/**
 * app.feedback3.FeedbackDataLoader
 * 反馈数据加载器：封装各种数据请求逻辑
 */
public class FeedbackDataLoader {

    /**
     * 获取常见问题列表
     *
     * @param params   请求参数
     * @param liveData 常见问题列表LiveData
     */
    public void getQuestions(@NonNull Map<String, Object> params,
                             @NonNull MutableLiveData<CoreCallBackValue<List<FeedbackQuestionBean>>> liveData) {
        AppApiService.getFeedbackQuestions2(params)
                .subscribe(new ApiCallback<List<FeedbackQuestionBean>>() {
                    @Override
                    public void onSuccess(List<FeedbackQuestionBean> data) {
                        liveData.postValue(new CoreCallBackValue<>(data));
                    }

                    @Override
                    public void onFail(int code, String message) {
                        // A failure is posted as the code paired with null data inside
                        // CoreCallBackValue, so observers can tell a failed load from an empty
                        // list. The message is also toasted.
                        liveData.postValue(new CoreCallBackValue<>(code, null));
                        ToastUtils2.show(message);
                    }
                });
    }

    /**
     * 获取消息栏数据
     *
     * @param liveData 消息栏数据LiveData
     */
    public void getMsgColumn(MutableLiveData<MsgColumnFeedback> liveData) {
        // Unlike getQuestions, a failed message-column load posts a bare null and shows no toast,
        // so observers see only the missing value.
        AppApiService.getMsgColumnFeedback2().subscribe(new ApiCallback<MsgColumnFeedback>() {
            @Override
            public void onSuccess(MsgColumnFeedback data) {
                liveData.postValue(data);
            }

            @Override
            public void onFail(int code, String message) {
                liveData.postValue(null);
            }
        });
    }
}
