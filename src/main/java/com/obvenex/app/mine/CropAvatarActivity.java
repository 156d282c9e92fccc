/*
 * Shows the image named by the "srcPath" extra in a CropView and lets the user rotate or reset it.
 * On save it returns the path produced by cropCircle under "path" with RESULT_OK. init and
 * setListener read binding, so they rely on viewBinding having assigned it first.
 */
package com.obvenex.app.mine;

import app.binding3.CropBinding;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import app.ui.ViewClicks;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.obvenex.app.R;
import com.obvenex.core.base.BaseActivity;
import com.obvenex.core.widget.crop.CropView;

import dev.utils.app.BarUtils;

/**
 * 裁剪功能
 */
@Route(path = "/app/crop_avatar")
public class CropAvatarActivity extends BaseActivity implements View.OnClickListener {

    public CropBinding binding;

    @Override
    public View viewBinding() {
        binding = CropBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    public void setStatusBar() {
        BarUtils.setStatusBarColor(this, getResources().getColor(R.color.color_1C1C1C));
        // Light mode is turned off to go with the dark bar colour set just above.
        BarUtils.setStatusBarLightMode(this, false);
    }

    @Override
    public void init(Bundle savedInstanceState) {
        String srcPath = getIntent().getStringExtra("srcPath");
        binding.cropView.setPath(srcPath);
    }

    @Override
    public void setListener() {
        // Clicks on the four image views are throttled and routed to onClick, which dispatches on
        // the view id.
        ViewClicks.throttleClicksDefault(this, binding.imageOne, binding.imageTwo, binding.imageThree, binding.imageFour);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.btn_back) {
            finish();
        } else if (id == R.id.btn_reset) {
            binding.cropView.setRotate(CropView.ROTATE.ROTATE_0.getDegrees());
        } else if (R.id.btn_rotate == id) {
            // Adds 90 degrees to the current rotation, so repeated taps accumulate in steps of 90.
            // Reset goes back to ROTATE_0.
            binding.cropView.setRotate(binding.cropView.getRotate() + CropView.ROTATE.ROTATE_90.getDegrees());
        } else if (R.id.btn_save == id) {
            // The path from cropCircle is passed back unchanged, and the caller reads it from the
            // "path" extra.
            String path = binding.cropView.cropCircle();
            Intent intent = new Intent();
            intent.putExtra("path", path);
            setResult(Activity.RESULT_OK, intent);
            finish();
        }
    }
}
