/*
 * Loads the picture whose path arrives under "PicPath", shows it in the crop view and runs
 * recognition on it at once. A successful first pass replaces the shown bitmap with the dewarped
 * image and stores the result. Tapping the panel layout either recognizes the cropped image again
 * or, if its size matches the current bitmap, reuses the stored result. The final result is
 * serialized with Gson to a temporary JSON file, and its path goes back to the caller under
 * "JsonPath". mBitmap and mResult are shared between the first pass and completeCrop.
 */
package com.obvenex.app.label.recognition;

import app.binding3.CropPanelBinding;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.view.View;

import app.ui.ViewClicks;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.google.gson.Gson;
import com.obvenex.app.label.recognition.callback.RecognitionCallback;
import com.obvenex.app.label.recognition.error.RecognitionError;
import com.obvenex.app.label.recognition.request.RecognitionResult;
import com.obvenex.core.base.BaseActivity;

import app.temp.TempJsonStore;

import app.support.BitmapUtils;
import app.support.StatusBarUtils;
import com.obvenex.app.R;

@Route(path = "/app/crop_pic")
public class CropPicActivity extends BaseActivity implements View.OnClickListener {
  /**
   * Bitmap currently shown; after the first successful recognition it is the dewarped image, which
   * completeCrop compares crop sizes against.
   */
  private Bitmap mBitmap;
  private CropPanelBinding mBinding;
  /**
   * Last successful recognition result; while it is null a crop always triggers a fresh
   * recognition.
   */
  private RecognitionResult mResult;
  private YKSmartRecognitionService mService = new YKSmartRecognitionService();

  private void completeCrop() {
    Bitmap croppedImage = mBinding.cropView.getCroppedImage();
    // An uncropped image can reuse the result of the initial recognition
    if (mResult == null || croppedImage.getWidth() != mBitmap.getWidth() || croppedImage.getHeight() != mBitmap.getHeight()) {
      showProgress();
      if (ObjectUtils.isEmpty(croppedImage)) {
        dismissProgress();
        ToastUtils.showShort(R.string.font_file_missing);
        return;
      } else {
        recognizeImage(croppedImage, false);
        return;
      }
    }
    submit(mResult);
  }

  /**
   * With init true this is the first pass from init, which refreshes the view; with false it is a
   * crop pass whose result is submitted straight away.
   */
  private void recognizeImage(Bitmap bitmap, boolean init) {
    showProgress("");
    mService.recognizeImage(bitmap, new RecognitionCallback() {
      @Override
      public void onError(RecognitionError error) {
        dismissProgress();
        ToastUtils.showShort(R.string.font_file_missing);
      }

      @Override
      public void onSuccess(RecognitionResult result) {
        dismissProgress();
        // A result without a dewarped image changes no state and neither refreshes the view nor
        // submits.
        if (result.dewarpedImage != null) {
          if (init) {
            // The loaded bitmap is recycled only on the first pass, where the view is switched to
            // the dewarped image right after.
            mBitmap.recycle();
          }
          mBitmap = result.dewarpedImage;
          mResult = result;
          if (init) {
            mBinding.cropView.setImageBitmap(result.dewarpedImage);
            mBinding.cropView.v();
            return;
          }
          submit(result);
        }
      }
    });
  }

  private void submit(RecognitionResult result) {
    // The file name is the current time in milliseconds plus .json, so each submit normally writes
    // a new file.
    String writeJsonFile = TempJsonStore.writeJsonFile(new Gson().toJson(result), System.currentTimeMillis() + ".json");
    Intent intent = new Intent();
    intent.putExtra("JsonPath", writeJsonFile);
    // -1 is Activity.RESULT_OK.
    setResult(-1, intent);
    finish();
  }

  @Override
  public void init(Bundle bundle) {
    mBitmap = BitmapUtils.getBitmapFromPath(getIntent().getStringExtra("PicPath"));
    mBinding.cropView.setImageBitmap(mBitmap);
    mBinding.cropView.v();
    recognizeImage(mBitmap, true);
  }

  @Override
  public void onClick(View view) {
    int id = view.getId();
    if (id == R.id.icon_2) {
      finish();
    } else if (id != R.id.container_layout) {
      if (id == R.id.panel_layout) {
        completeCrop();
      }
    } else {
      // Unlike the back icon, which finishes without a result, this returns RESULT_OK with an
      // empty JsonPath.
      Intent intent = new Intent();
      intent.putExtra("JsonPath", "");
      setResult(-1, intent);
      finish();
    }
  }

  @Override
  public void setListener() {
    super.setListener();
    // Taps on these three views reach onClick through the throttling helper.
    ViewClicks.throttleClicksDefault(this, mBinding.containerLayout, mBinding.panelLayout, mBinding.imageView);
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
    mBinding = CropPanelBinding.inflate(getLayoutInflater());
    return mBinding.getRoot();
  }
}
