/*
 * Backs the feedback screens (FAQ, videos, history, problem types, submission) with one LiveData
 * per result, all filled by a FeedbackRepository. Each load method builds its request map and
 * passes the matching holder to the repository, which is expected to post the result into it.
 * Screens observe the getters and trigger loads separately, so a reload simply pushes a new value
 * to existing observers. Submission first strips the trailing entry from the image list, then lets
 * the repository upload and submit in one step and report success through submitResult.
 */
package app.feedback.viewmodel;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import app.feedback3.FeedbackRepository;
import common.CollectionUtils;

import androidx.annotation.NonNull;

import com.obvenex.app.feedback.bean.FeedbackDeviceTypeBean;
import com.obvenex.app.feedback.bean.FeedbackHistoryBean;
import com.obvenex.app.feedback.bean.FeedbackProblemTypeBean;
import com.obvenex.app.feedback.bean.FeedbackQuestionBean;
import com.obvenex.app.feedback.bean.MsgColumnFeedback;
import com.obvenex.core.function.http.response.CoreCallBackValue;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FeedbackViewModel extends AndroidViewModel {
    //      常见问题,视频,反馈历史，遇到的问题、提交反馈
    public LiveData<CoreCallBackValue<List<FeedbackQuestionBean>>> textQuestions;
    public LiveData<CoreCallBackValue<List<FeedbackQuestionBean>>> videoQuestions;
    public LiveData<CoreCallBackValue<List<FeedbackHistoryBean>>> historyList;
    public LiveData<FeedbackHistoryBean> historyDetail;
    public LiveData<List<FeedbackDeviceTypeBean>> deviceTypes;
    public LiveData<List<FeedbackProblemTypeBean>> problemTypes;
    /**
     * Declared as MutableLiveData, unlike the others, so loadMsgColumn can pass it without a cast.
     */
    public MutableLiveData<MsgColumnFeedback> msgColumn;
    public LiveData<Boolean> submitResult;

    /**
     * Created once per view model and shared by every load method, so all requests from one screen
     * go through the same repository instance.
     */
    public FeedbackRepository repository;

    public FeedbackViewModel(@NonNull Application application) {
        super(application);
        repository = new FeedbackRepository();

        // Every holder is created as MutableLiveData because the load methods cast the LiveData fields back to
        // MutableLiveData. Constructing any of them as another LiveData type would make that cast fail at
        // runtime.
        historyList = new MutableLiveData<>();
        textQuestions = new MutableLiveData<>();
        submitResult = new MutableLiveData<>();
        videoQuestions = new MutableLiveData<>();
        historyDetail = new MutableLiveData<>();
        deviceTypes = new MutableLiveData<>();
        problemTypes = new MutableLiveData<>();
        msgColumn = new MutableLiveData<>();
    }

    public void loadDeviceTypes() {
        // The raw cast drops the generic type, so the compiler cannot check that the repository
        // posts FeedbackDeviceTypeBean lists into this holder.
        repository.getDeviceTypes((MutableLiveData) deviceTypes);
    }

    public void loadHistory() {
        Map<String, Object> map = new HashMap<>();
        // History is fetched as a single page of up to 1000 entries; entries beyond that are not
        // requested.
        map.put("pageno", 1);
        map.put("pagesize", 1000);
        repository.getFeedbackHistory(map, (MutableLiveData) historyList);
    }

    /**
     * Both identifiers go into the request map as given; the method does not check them for
     * emptiness.
     */
    public void loadHistoryDetail(@NonNull String id, @NonNull String mid) {
        Map<String, Object> map = new HashMap<>();
        map.put("id", id);
        map.put("mid", mid);
        repository.getFeedbackDetail(map, (MutableLiveData) historyDetail);
    }

    public void loadProblemTypes() {
        repository.getProblemTypes((MutableLiveData) problemTypes);
    }

    public void loadTextQuestions() {
        Map<String, Object> map = new HashMap<>();
        map.put("pageno", 1);
        map.put("pagesize", 1000);
        map.put("type", "text");
        // Unlike the attachment view model, these question requests carry no printerType entry.
        repository.getQuestions(map, (MutableLiveData) textQuestions);

    }

    public void loadVideoQuestions() {
        Map<String, Object> map = new HashMap<>();
        map.put("pageno", 1);
        map.put("pagesize", 1000);
        map.put("type", "video");
        repository.getQuestions(map, (MutableLiveData) videoQuestions);
    }

    public LiveData<CoreCallBackValue<List<FeedbackQuestionBean>>> getVideoQuestions() {
        return videoQuestions;
    }


    public void loadMsgColumn() {
        repository.getMsgColumn(msgColumn);
    }

    public LiveData<MsgColumnFeedback> getMsgColumn() {
        return msgColumn;
    }

    public LiveData<List<FeedbackDeviceTypeBean>> getDeviceTypes() {
        return deviceTypes;
    }

    public LiveData<FeedbackHistoryBean> getHistoryDetail() {
        return historyDetail;
    }

    public LiveData<CoreCallBackValue<List<FeedbackHistoryBean>>> getHistory() {
        return historyList;
    }

    public LiveData<List<FeedbackProblemTypeBean>> getProblemTypes() {
        return problemTypes;
    }

    public LiveData<CoreCallBackValue<List<FeedbackQuestionBean>>> getTextQuestions() {
        return textQuestions;
    }

    public LiveData<Boolean> getSubmitResult() {
        return submitResult;
    }

    /**
     * printerType is passed in by the caller rather than read from the device here, while
     * uploadUrl and formData may be null.
     */
    public void submitFeedback(@NonNull String type, @NonNull String qtype, @NonNull String content, @NonNull String mobile
            , @NonNull String printerType, String uploadUrl, List<String> formData) {
        Map<String, Object> params = new HashMap<>();
        params.put("type", type);
        params.put("qtype", qtype);
        params.put("content", content);
        params.put("mobile", mobile);
        // errormsg is always sent and always with the same fixed value.
        params.put("errormsg", "");
        params.put("printerType", printerType);
        // A null or empty image list skips this block, so the request then carries no images key
        // at all.
        if (!CollectionUtils.isEmpty(formData)) {
            // Removes the last element from the caller's own list before sending it. For a list
            // [a, b, c] the request carries [a, b] and the caller's list is left as [a, b]. A
            // one-element list is sent as an empty list.
            formData.remove(formData.size() - 1);
            params.put("images", formData);
        }
        // The same params map carries both the text fields and the image list; the repository
        // receives the upload URL separately to handle the images.
        repository.uploadImagesAndSubmit(uploadUrl, params, (MutableLiveData) submitResult);

    }

}
