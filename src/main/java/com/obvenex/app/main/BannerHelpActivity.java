/*
 * Full-screen help page that shows one image, using the tablet variant on tablets, and closes when
 * the title bar's left view is tapped.
 */
package com.obvenex.app.main;

import app.binding3.ImageTitleBarBinding;

import android.view.View;

import app.ui.ViewClicks;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.obvenex.app.R;
import com.obvenex.core.base.BaseActivity;

import app.support.ActivityInitializer;

@Route(path = "/app/banner_help")
public class BannerHelpActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Set in viewBinding; initView and setListener both expect it to be inflated already.
     */
    public ImageTitleBarBinding binding;

    @Override
    public View viewBinding() {
        binding = ImageTitleBarBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    public void initView() {
        if (ActivityInitializer.isTablet()) {
            binding.iconImage.setImageResource(R.mipmap.img_help_app_tablet);
        } else {
            binding.iconImage.setImageResource(R.mipmap.img_help_app);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.title_left:
                finish();
                break;
        }
    }

    @Override
    public void setListener() {
        // Clicks on the left title view are throttled and routed to onClick, which finishes the
        // activity.
        ViewClicks.throttleClicksDefault(this, binding.titleBar.getLeftView());
    }
}
