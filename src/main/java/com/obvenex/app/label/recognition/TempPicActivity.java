/*
 * Reads the JSON text stored at the path passed under "JsonPath" and hands it to the recognition
 * service's handleFinalResult. On success it shows a bitmap drawn by RecognitionUtils.drawRect at
 * the scale from getMinScale, with that scale value as text. Failures are only logged with a
 * string resource message, and the back icon finishes the activity.
 */
package com.obvenex.app.label.recognition;

import app.binding3.IconTextBinding;

import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.view.View;

import app.ui.ViewClicks;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.obvenex.app.label.recognition.callback.RecognitionCallback;
import com.obvenex.app.label.recognition.error.RecognitionError;
import com.obvenex.app.label.recognition.request.RecognitionResult;
import com.obvenex.app.label.recognition.utils.RecognitionUtils;
import com.obvenex.core.base.BaseActivity;

import app.temp.TempJsonStore;

import app.support.StatusBarUtils;
import app.support.LogUtils2;
import com.obvenex.app.R;

@Route(path = "/app/temp_pic")
public class TempPicActivity extends BaseActivity implements View.OnClickListener {
  private IconTextBinding mBinding;
  private YKSmartRecognitionService mService = new YKSmartRecognitionService();

  @Override
  public void init(Bundle bundle) {
    // The path is passed to readTextFile as given, including the empty JsonPath that
    // CropPicActivity can return.
    String readTextFile = TempJsonStore.readTextFile(getIntent().getStringExtra("JsonPath"));
    mService.handleFinalResult(readTextFile, new RecognitionCallback() {
      @Override
      public void onError(RecognitionError recognitionError) {
        LogUtils2.print(TempPicActivity.this.getString(R.string.font_file_missing));
      }

      @Override
      public void onSuccess(RecognitionResult recognitionResult) {
        // The same minScale is used for drawing and for the label, so the text always matches the
        // drawn image.
        float minScale = RecognitionUtils.getMinScale(recognitionResult);
        Bitmap drawRect = RecognitionUtils.drawRect(recognitionResult, minScale);
        mBinding.imageFirst.setImageBitmap(drawRect);
        mBinding.text.setText("\u7f29\u653e\u6bd4\uff1a" + minScale);
      }
    });
  }

  @Override
  public void onClick(View view) {
    if (view.getId() == R.id.icon_2) {
      finish();
    }
  }

  @Override
  public void setListener() {
    super.setListener();
    // Only imageSecond is registered for throttled clicks here, while onClick reacts only to
    // icon_2.
    ViewClicks.throttleClicksDefault(this, mBinding.imageSecond);
  }

  @Override
  public void setStatusBar() {
    if (Build.VERSION.SDK_INT >= 23) {
      StatusBarUtils.setTranslucent(this, 0, null);
      StatusBarUtils.setLightMode(this);
      return;
    }
    StatusBarUtils.setColor(this, -16777216);
  }

  @Override
  public View viewBinding() {
    mBinding = IconTextBinding.inflate(getLayoutInflater());
    return mBinding.getRoot();
  }
}
