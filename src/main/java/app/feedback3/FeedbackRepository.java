/*
 * Wraps the feedback module's API calls. Each method subscribes an ApiCallback to one
 * AppApiService request and pushes the outcome into the MutableLiveData passed in. History and
 * question loads wrap data or the error code in CoreCallBackValue; the other loads post the data
 * or null, and most failures also toast the message. Submission runs in two stages:
 * uploadImagesAndSubmit uploads any local image and error-message files through OssUploader and
 * rewrites params with the resulting URLs, then submitFeedback posts true or false. The params map
 * is changed in place along that path.
 */
package app.feedback3;

import app.network.ApiCallback;

import toast.ToastUtils2;

import common.CollectionUtils;

import androidx.lifecycle.MutableLiveData;

import androidx.annotation.NonNull;

import app.ui.RxTransformers;

import app.oss.OssUploader;

import app.support.JsonUtils;

import com.obvenex.app.api.AppApiService;
import com.obvenex.app.feedback.bean.FeedbackDeviceTypeBean;
import com.obvenex.app.feedback.bean.FeedbackHistoryBean;
import com.obvenex.app.feedback.bean.FeedbackProblemTypeBean;
import com.obvenex.app.feedback.bean.FeedbackQuestionBean;
import com.obvenex.app.feedback.bean.MsgColumnFeedback;
import com.obvenex.core.function.http.response.BaseBean;
import com.obvenex.core.function.http.response.CoreCallBackValue;
import com.obvenex.core.function.oss.bean.OSSUploadResultBean;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * app.feedback3.FeedbackRepository
 * 反馈模块数据仓库：封装反馈相关API请求
 */
public class FeedbackRepository {

    /**
     * 获取设备类型列表
     *
     * @param liveData 设备类型列表LiveData
     */
    public void getDeviceTypes(@NonNull MutableLiveData<List<FeedbackDeviceTypeBean>> liveData) {
        // On failure null is posted, so observers must read null as a failed load rather than as
        // an empty list.
        AppApiService.getFeedbackDeviceTypes()
                .subscribe(new ApiCallback<List<FeedbackDeviceTypeBean>>() {
                    @Override
                    public void onSuccess(List<FeedbackDeviceTypeBean> data) {
                        liveData.postValue(data);
                    }

                    @Override
                    public void onFail(int code, String message) {
                        liveData.postValue(null);
                        ToastUtils2.show(message);
                    }
                });
    }

    /**
     * 获取反馈历史列表
     *
     * @param params   请求参数
     * @param liveData 历史列表LiveData
     */
    public void getFeedbackHistory(@NonNull Map<String, Object> params,
                                   @NonNull MutableLiveData<CoreCallBackValue<List<FeedbackHistoryBean>>> liveData) {
        AppApiService.getFeedbackHistory2(params)
                .subscribe(new ApiCallback<List<FeedbackHistoryBean>>() {
                    @Override
                    public void onSuccess(List<FeedbackHistoryBean> data) {
                        liveData.postValue(new CoreCallBackValue<>(data));
                    }

                    @Override
                    public void onFail(int code, String message) {
                        // The code is kept next to null data so that observers can react to a
                        // specific error, not just to missing data.
                        liveData.postValue(new CoreCallBackValue<>(code, null));
                        ToastUtils2.show(message);
                    }
                });
    }

    /**
     * 获取反馈详情
     *
     * @param params   请求参数
     * @param liveData 反馈详情LiveData
     */
    public void getFeedbackDetail(@NonNull Map<String, Object> params,
                                  @NonNull MutableLiveData<FeedbackHistoryBean> liveData) {
        // The detail request follows the same rule as the list loads: the bean on success, and
        // null plus a toast on failure.
        AppApiService.getFeedbackHistoryDetail2(params)
                .subscribe(new ApiCallback<FeedbackHistoryBean>() {
                    @Override
                    public void onSuccess(FeedbackHistoryBean data) {
                        liveData.postValue(data);
                    }

                    @Override
                    public void onFail(int code, String message) {
                        liveData.postValue(null);
                        ToastUtils2.show(message);
                    }
                });
    }

    /**
     * 获取问题类型列表
     *
     * @param liveData 问题类型列表LiveData
     */
    public void getProblemTypes(@NonNull MutableLiveData<List<FeedbackProblemTypeBean>> liveData) {
        AppApiService.getFeedbackProblemTypes()
                .subscribe(new ApiCallback<List<FeedbackProblemTypeBean>>() {
                    @Override
                    public void onSuccess(List<FeedbackProblemTypeBean> data) {
                        liveData.postValue(data);
                    }

                    @Override
                    public void onFail(int code, String message) {
                        liveData.postValue(null);
                        ToastUtils2.show(message);
                    }
                });
    }

    /**
     * 获取常见问题列表
     *
     * @param params   请求参数
     * @param liveData 常见问题列表LiveData
     */
    public void getQuestions(@NonNull Map<String, Object> params,
                             @NonNull MutableLiveData<CoreCallBackValue<List<FeedbackQuestionBean>>> liveData) {
        // Same request and posting rules as FeedbackDataLoader.getQuestions, including the
        // CoreCallBackValue pairing on failure.
        AppApiService.getFeedbackQuestions2(params)
                .subscribe(new ApiCallback<List<FeedbackQuestionBean>>() {
                    @Override
                    public void onSuccess(List<FeedbackQuestionBean> data) {
                        liveData.postValue(new CoreCallBackValue<>(data));
                    }

                    @Override
                    public void onFail(int code, String message) {
                        liveData.postValue(new CoreCallBackValue<>(code, null));
                        ToastUtils2.show(message);
                    }
                });
    }

    /**
     * 获取消息栏信息
     *
     * @param liveData 消息栏信息LiveData
     */
    public void getMsgColumn(MutableLiveData<MsgColumnFeedback> liveData) {
        AppApiService.getMsgColumnFeedback2().subscribe(new ApiCallback<MsgColumnFeedback>() {
            @Override
            public void onSuccess(MsgColumnFeedback data) {
                liveData.postValue(data);
            }

            @Override
            public void onFail(int code, String message) {
                // No toast here, so a failed message-column load is silent apart from the null
                // value.
                liveData.postValue(null);
            }
        });
    }

    /**
     * 上传图片并提交反馈
     *
     * @param errorMsgPath 错误信息图片路径
     * @param params       请求参数
     * @param liveData     结果LiveData
     */
    @SuppressWarnings("unchecked")
    public void uploadImagesAndSubmit(String errorMsgPath,
                                      @NonNull Map<String, Object> params,
                                      @NonNull MutableLiveData<Boolean> liveData) {
        // "images" must hold a List of local file paths before upload. If the value is some other
        // type, the cast throws ClassCastException. A missing key gives null, which the isNotEmpty
        // check below skips.
        List<String> imagePaths = (List<String>) params.get("images");
        // The image paths and the optional error-message path are merged into one upload batch, so
        // OssUploader runs once; e.g. two images plus an error path give three entries.
        List<String> allFiles = new ArrayList<>();

        if (CollectionUtils.isNotEmpty(imagePaths)) {
            allFiles.addAll(imagePaths);
        }
        if (CollectionUtils.isNotEmpty(errorMsgPath)) {
            allFiles.add(errorMsgPath);
        }

        // When neither source adds a path, params goes to submitFeedback unchanged, so "images"
        // keeps whatever it held.
        if (CollectionUtils.isEmpty(allFiles)) {
            // 无图片，直接提交
            submitFeedback(params, liveData);
        } else {
            // 上传图片
            OssUploader.getInstance()
                    .uploadFiles(allFiles)
                    .compose(RxTransformers.applyIoToMain())
                    .subscribe(new ApiCallback<List<OSSUploadResultBean>>() {
                        @Override
                        public void onSuccess(List<OSSUploadResultBean> data) {
                            List<String> uploadedUrls = new ArrayList<>();
                            String errorMsgUrl = "";

                            // Results are matched back to their source by local path. A successful
                            // result whose path is in imagePaths adds its URL, and one equal to
                            // errorMsgPath sets errorMsgUrl. Failed uploads are skipped, so
                            // submission goes ahead with whatever succeeded, in the order the
                            // results arrive.
                            for (OSSUploadResultBean result : data) {
                                String filePath = result.getLocalPath();
                                if (result.isSuccess()) {
                                    if (CollectionUtils.isNotEmpty(imagePaths) && imagePaths.contains(filePath)) {
                                        uploadedUrls.add(result.getUrl());
                                    }
                                    if (CollectionUtils.isNotEmpty(errorMsgPath) && errorMsgPath.equals(filePath)) {
                                        errorMsgUrl = result.getUrl();
                                    }
                                }
                            }

                            // "images" is overwritten with the JSON text of the URL list, so the
                            // key changes from a List of paths to a String. The cast above
                            // therefore expects the pre-upload form of the map.
                            params.put("images", JsonUtils.toJson(uploadedUrls));
                            // "errormsg" is always set here and stays empty when there was no
                            // error file or its upload failed.
                            params.put("errormsg", errorMsgUrl);
                            submitFeedback(params, liveData);
                        }

                        @Override
                        public void onFail(int code, String message) {
                            // An upload failure posts false and skips the submit call entirely, so
                            // nothing reaches the server.
                            liveData.postValue(false);
                            ToastUtils2.show(message);
                        }
                    });
        }
    }

    /**
     * 提交反馈
     *
     * @param params   请求参数
     * @param liveData 结果LiveData
     */
    public final void submitFeedback(Map<String, Object> params, MutableLiveData<Boolean> liveData) {
        // Sends params as they stand at call time. Each call leads to exactly one posted Boolean,
        // from either onSuccess or onFail.
        AppApiService.submitFeedback2(params)
                .subscribe(new ApiCallback<BaseBean>() {
                    @Override
                    public void onSuccess(BaseBean data) {
                        // Only ret == 0 posts true; any other ret posts false with the server's
                        // message, so the form's progress ends.
                        if (data.getHead().getRet() == 0) {
                            liveData.postValue(true);
                        } else {
                            liveData.postValue(false);
                            ToastUtils2.show(data.getHead().getMsg());
                        }
                    }

                    @Override
                    public void onFail(int code, String message) {
                        // Transport and API errors, already mapped to a code and message by
                        // ApiCallback.onError, also post false so the form leaves its waiting
                        // state.
                        liveData.postValue(false);
                        ToastUtils2.show(message);
                    }
                });
    }
}
