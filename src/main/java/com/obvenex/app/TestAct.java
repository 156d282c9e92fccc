/*
 * Chains two routed screens and feeds their output to recognition. Tapping the title opens
 * /app/take_pic with request 108, and the PicPath it returns is sent to /app/crop_pic with request
 * 109. The JsonPath returned from that screen is read from a file and handed to
 * YKSmartRecognitionService.handleFinalResult, whose success and error callbacks only log.
 */
package com.obvenex.app;

import app.binding3.LabelItemBinding2;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.obvenex.app.label.recognition.YKSmartRecognitionService;
import com.obvenex.app.label.recognition.callback.RecognitionCallback;
import com.obvenex.app.label.recognition.error.RecognitionError;
import com.obvenex.app.label.recognition.request.RecognitionResult;

import app.temp.TempJsonStore;

import app.support.LogHelper;

import router.Router;

import com.obvenex.core.base.BaseActivity;

public class TestAct extends BaseActivity {

    public YKSmartRecognitionService recognitionService = new YKSmartRecognitionService();

    public LabelItemBinding2 binding ;

    @Override
    public void initView() {

        // Request code 108 tells onActivityResult that this result comes from the capture screen.
        binding.titleText.setOnClickListener(view -> Router.build("/app/take_pic").navigation(TestAct.this,
                108));

        // The subtitle listener does nothing.
        binding.subtitleText.setOnClickListener(view -> {
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results other than RESULT_OK are ignored, so backing out of either screen ends the
        // chain.
        if(resultCode==RESULT_OK){
            if(requestCode==108){
                String picPath = data.getStringExtra("PicPath");
                Router.build("/app/crop_pic")
                        .withString("PicPath", picPath)
                        .navigation(this,109);
            }else if(requestCode == 109){
                String jsonPath = data.getStringExtra("JsonPath");
                // A missing or empty JsonPath restarts the flow from the capture screen instead of
                // reading a file.
                if(TextUtils.isEmpty(jsonPath)){
                    Router.build("/app/take_pic").navigation(this,108);
                    return;
                }
                String jsonStr = TempJsonStore.readTextFile(jsonPath);
                recognitionService.handleFinalResult(jsonStr, new RecognitionCallback() {
                    @Override
                    public void onError(RecognitionError error) {
                        LogHelper.printAll("###");
                    }

                    @Override
                    public void onSuccess(RecognitionResult result) {
                        LogHelper.printAll("###");
                    }
                });
            }
        }
    }

    @Override
    public View viewBinding() {
        // binding stays null until this runs, and initView dereferences it.
        binding = LabelItemBinding2.inflate(getLayoutInflater());
        return binding.getRoot();
    }
}
