/*
 * Shows a camera preview that is as wide as the screen and as tall as the screen height minus 130
 * dp. It returns a picture path to the caller under "PicPath" with RESULT_OK. A captured picture
 * is decoded to a bitmap, kept in mPictureTakenBitmap, and written to a temporary file whose path
 * is returned. A result for request code 11 forwards its "pic" extra the same way. The flash
 * button toggles between torch and off, pausing turns the flash off and resets its icon, and the
 * held bitmap is recycled when it is replaced and when the activity is destroyed.
 */
package com.obvenex.app.label.recognition;

import app.binding3.CameraBinding;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;

import app.ui.ViewClicks;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.obvenex.core.base.BaseActivity;
import com.otaliastudios.cameraview.controls.Flash;

import app.support.StatusBarUtils;

import androidx.annotation.NonNull;

import com.otaliastudios.cameraview.CameraException;
import com.otaliastudios.cameraview.a_2;

import app.support.LogHelper;

import com.otaliastudios.cameraview.CameraListener;
import com.otaliastudios.cameraview.CameraUtils;

import app.temp.TempPicSaver;
import com.obvenex.app.R;

@Route(path = "/app/take_pic")
public class TakePicActivity extends BaseActivity implements View.OnClickListener {
  private CameraBinding mBinding;
  /**
   * The one captured bitmap this activity keeps; it is released only through
   * recyclePictureTakenBitmap.
   */
  private Bitmap mPictureTakenBitmap;

  /**
   * Both capture paths end here, and the path string is passed through unchanged.
   */
  final void gotoCropPic(String str) {
    Intent intent = new Intent();
    intent.putExtra("PicPath", str);
    setResult(-1, intent);
    finish();
  }

  private void lightSwitch() {
    // Any mode other than TORCH switches to TORCH, so the button only ever alternates between
    // TORCH and OFF.
    if (mBinding.cameraView.getFlash() == Flash.TORCH) {
      mBinding.cameraView.setFlash(Flash.OFF);
      mBinding.imageTwo.setImageResource(R.mipmap.ic_flash_off);
      return;
    }
    mBinding.cameraView.setFlash(Flash.TORCH);
    mBinding.imageTwo.setImageResource(R.mipmap.ic_flash_on);
  }

  private void recyclePictureTakenBitmap() {
    Bitmap bitmap = this.mPictureTakenBitmap;
    // Recycling is skipped when nothing is held or it was already recycled; the field is cleared
    // in every case, so a second call does nothing.
    if (!(bitmap == null || bitmap.isRecycled())) {
      this.mPictureTakenBitmap.recycle();
    }
    this.mPictureTakenBitmap = null;
  }

  final void setPictureTakenBitmap(Bitmap bitmap) {
    // Recycling first keeps at most one captured bitmap alive when pictures are taken repeatedly.
    recyclePictureTakenBitmap();
    this.mPictureTakenBitmap = bitmap;
  }

  @Override
  public void init(Bundle bundle) {
    int a = ScreenUtils.getScreenWidth();
    // Example: on a 1080x2340 screen at density 3, 130 dp is 390 px, so the preview becomes
    // 1080x1950.
    int a2 = ScreenUtils.getScreenHeight() - SizeUtils.dp2px(130.0f);
    mBinding.cameraView.getLayoutParams().width = a;
    mBinding.cameraView.getLayoutParams().height = a2;
    // Lets the camera view follow this activity's lifecycle instead of being opened and closed by
    // hand.
    mBinding.cameraView.setLifecycleOwner(this);
    mBinding.cameraView.o(new CameraListener() {
      @Override
      public void onCameraError(@NonNull CameraException cameraException) {
        super.onCameraError(cameraException);
        LogHelper.printAll(cameraException.toString());
      }

      @Override
      public void onOrientationChanged(int i) {
        super.onOrientationChanged(i);
      }

      @Override
      public void onPictureTaken(@NonNull a_2 picture) {
        super.onPictureTaken(picture);
        CameraUtils.decodeBitmap(picture.a(), bitmap -> {
          setPictureTakenBitmap(bitmap);
          // The decoded bitmap is both stored and saved, and only the saved file's path goes back
          // to the caller.
          gotoCropPic(TempPicSaver.saveTempPic(bitmap));
        });
      }
    });
  }

  @Override
  public void onActivityResult(int i, int i2, @Nullable Intent intent) {
    super.onActivityResult(i, i2, intent);
    // Result code -1 is RESULT_OK; the intent extra is read only when both checks pass.
    if (-1 == i2 && i == 11) {
      gotoCropPic(intent.getStringExtra("pic"));
    }
  }

  @Override
  public void onClick(View view) {
    switch (view.getId()) {
      case R.id.icon_2:
        finish();
        return;
      case R.id.image_two_3:
        lightSwitch();
        return;
      case R.id.image_three_3:
        com.zhihu.matisse.a_2.b(this, false);
        return;
      case R.id.image_four_3:
        mBinding.cameraView.T();
        return;
      default:
        return;
    }
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    recyclePictureTakenBitmap();
  }

  @Override
  public void onPause() {
    super.onPause();
    // The check avoids touching views when the binding has not been created.
    if (ObjectUtils.isNotEmpty(mBinding)) {
      mBinding.cameraView.setFlash(Flash.OFF);
      mBinding.imageTwo.setImageResource(R.mipmap.ic_flash_off);
    }
  }

  @Override
  public void setListener() {
    super.setListener();
    ViewClicks.throttleClicksDefault(this, mBinding.imageFour, mBinding.imageThree, mBinding.imageTwo, mBinding.imageOne);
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
    mBinding = CameraBinding.inflate(getLayoutInflater());
    return mBinding.getRoot();
  }
}
