/*
 * Holds the live-data holders for the feedback attachment screen and fills them through a
 * FeedbackDataLoader created in the constructor. Each load method builds a request map for one
 * question type, tags it with the current printer type, and hands the map plus the target holder
 * to the loader. Observers read the same holders through the getters. Loading and observing are
 * independent, so a getter can be observed before or after its load call.
 */
package app.feedback.viewmodel;

import app.feedback3.FeedbackDataLoader;

import app.printer.PrinterUtils;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.obvenex.app.feedback.bean.FeedbackQuestionBean;
import com.obvenex.app.feedback.bean.MsgColumnFeedback;
import com.obvenex.core.function.http.response.CoreCallBackValue;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FeedbackAttachmentViewModel extends ViewModel {
    /**
     * Declared as LiveData but constructed as MutableLiveData, which the load methods rely on when
     * they cast it back to hand it to the loader.
     */
    public LiveData<CoreCallBackValue<List<FeedbackQuestionBean>>> textQuestions;
    public LiveData<CoreCallBackValue<List<FeedbackQuestionBean>>> videoQuestions;
    public MutableLiveData<MsgColumnFeedback> msgColumn;

    public FeedbackDataLoader repository;

    public FeedbackAttachmentViewModel() {
        repository = new FeedbackDataLoader();
        textQuestions = new MutableLiveData<>();
        videoQuestions = new MutableLiveData<>();
        msgColumn = new MutableLiveData<>();
    }

    public void loadTextQuestions() {
        Map<String, Object> map = new HashMap<>();
        // Asks for page 1 with a page size of 1000, so the whole list is expected in one response
        // and no further pages are ever requested.
        map.put("pageno", 1);
        map.put("pagesize", 1000);
        map.put("type", "text");
        // The printer type is read at call time, so reloading after the device type changes sends
        // the new value.
        map.put("printerType", PrinterUtils.getCurrentDeviceType());
        repository.getQuestions(map, (MutableLiveData) textQuestions);
    }


    public LiveData<CoreCallBackValue<List<FeedbackQuestionBean>>> getTextQuestions() {
        return textQuestions;
    }


    public void loadVideoQuestions() {
        Map<String, Object> map = new HashMap<>();
        map.put("pageno", 1);
        map.put("pagesize", 1000);
        map.put("type", "video");
        map.put("printerType", PrinterUtils.getCurrentDeviceType());
        repository.getQuestions(map, (MutableLiveData) videoQuestions);
    }

    public LiveData<CoreCallBackValue<List<FeedbackQuestionBean>>> getVideoQuestions() {
        return videoQuestions;
    }

    public void loadPdfQuestions() {
        Map<String, Object> map = new HashMap<>();
        map.put("pageno", 1);
        map.put("pagesize", 1000);
        map.put("type", "pdf");
        map.put("printerType", PrinterUtils.getCurrentDeviceType());
        repository.getQuestions(map, (MutableLiveData) textQuestions);
    }

    public void loadMsgColumn() {
        repository.getMsgColumn(msgColumn);
    }

    public LiveData<MsgColumnFeedback> getMsgColumn() {
        return msgColumn;
    }

}
