/*
 * Shows the current user's avatar and replaces it with a newly picked picture. A RESULT_OK result
 * for request code 11 carries the picture path in "pic". uploadAvatarFile sends that file through
 * OssUploader, and updateUserAvatar stores the returned URL via AppApiService.updateUserInfo2.
 * Only a successful server reply sets avatarPath, reloads the image and saves the user info. A
 * progress indicator stays up from the start of the upload until the server replies or a step
 * fails, and both the title-bar back button and the back key leave through finishWithAvatar.
 */
package com.obvenex.app.mine;

import app.binding3.TitleHeaderBinding;

import dev.utils.common.StringUtils;
import dev.utils.common.FileUtils;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;

import androidx.annotation.Nullable;

import app.ui.ViewClicks;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.hjq.bar.OnTitleBarListener;
import com.hjq.bar.TitleBar;
import com.obvenex.app.R;
import com.obvenex.app.api.AppApiService;
import com.obvenex.core.base.BaseActivity;
import com.obvenex.core.bean.UserBean;
import com.obvenex.core.function.http.response.CoreResponse;
import com.obvenex.core.function.oss.bean.OSSUploadResultBean;
import com.zhihu.matisse.a_2;

import dev.utils.app.BarUtils;

import app.support.ImageLoader;
import app.support.UserUtil;

import app.network.ApiCallback;

import Xb.e_2;

import app.oss.OssUploader;

import java.util.ArrayList;
import java.util.List;

/**
 * 修改头像
 */
@Route(extras = 0, path = "/app/update_avatar")
public class UserAvatarActivity extends BaseActivity implements View.OnClickListener {

    public TitleHeaderBinding binding;
    /**
     * Stays null until a server update succeeds, so a cancelled or failed change finishes without
     * a result.
     */
    public String avatarPath;

    @Override
    public View viewBinding() {
        binding = TitleHeaderBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    public void setStatusBar() {
        BarUtils.setStatusBarColor(this, getResources().getColor(R.color.white));
        BarUtils.setStatusBarLightMode(this, true);
    }

    @Override
    public void init(Bundle savedInstanceState) {
        UserBean userBean = UserUtil.getUserInfo();
        ImageLoader.loadCircleImageWithCallback(userBean.getUserPic(), R.mipmap.avatar_default, binding.content.image);
    }

    @Override
    public void setListener() {
        super.setListener();
        ViewClicks.throttleClicksDefault(this, binding.contentLayout);
        binding.titleBar.setOnTitleBarListener(new OnTitleBarListener() {
            @Override
            public void onLeftClick(TitleBar titleBar) {
                finishWithAvatar();
            }
        });
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        // Handling back on key up and returning true keeps super.onKeyUp from running its own back
        // handling, so finishWithAvatar decides the result.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finishWithAvatar();
            return true;
        }
        return super.onKeyUp(keyCode, event);
    }

    /**
     * Unless StringUtils.isEmpty holds for avatarPath, the new URL is returned under "avatar" with RESULT_OK.
     */
    public final void finishWithAvatar() {
        if (StringUtils.isEmpty(avatarPath)) {
            finish();
            return;
        }

        Intent intent = new Intent();
        intent.putExtra("avatar", avatarPath);
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any non-OK result, such as a cancelled pick, is ignored before data is read.
        if (Activity.RESULT_OK != resultCode) return;
        switch (requestCode) {
            case 11:
                // The picture path goes straight to uploadAvatarFile, which checks that the file
                // exists before doing anything else.
                String path = data.getStringExtra("pic");
                uploadAvatarFile(path);
                break;
        }
    }

    public final void uploadAvatarFile(String path) {
        // A missing file returns before showProgress, so no progress indicator is left showing.
        if (!FileUtils.isFileExists(path)) return;
        // The bean is read once here and captured by the callbacks. Its picture URL is changed
        // before the server call, while saving it happens only after a successful reply.
        UserBean userBean = UserUtil.getUserInfo();
        showProgress(getResources().getString(R.string.public_waiting));
        List<String> files = new ArrayList<>();
        files.add(path);
        addDisposable(OssUploader.getInstance().uploadFiles(files).subscribe(ossUploadResultBeans -> {
            // Only one file was queued, so the first result belongs to this avatar.
            OSSUploadResultBean uploadResult = ossUploadResultBeans.get(0);
            if (uploadResult.isSuccess()) {
                userBean.setUserPic(uploadResult.getUrl());
                updateUserAvatar(userBean);
            } else {
                dismissProgress();
                e_2.B(getResources().getString(R.string.upload_picture_error));
            }
        }, e -> {
            // An upload that throws (no connection) fails the same way.
            dismissProgress();
            e_2.B(getResources().getString(R.string.upload_picture_error));
        }));
    }

    public final void updateUserAvatar(UserBean userBean) {
        AppApiService.updateUserInfo2(userBean).subscribe(new ApiCallback<CoreResponse>() {
            @Override
            public void onSuccess(CoreResponse response) {
                dismissProgress();
                // onSuccess means the call completed. response.isSuccess still decides whether the
                // change is kept, and a false value only dismisses the progress, with no message.
                if (response.isSuccess()) {
                    avatarPath = userBean.getUserPic();
                    ImageLoader.loadCircleImageWithCallback(avatarPath, R.mipmap.avatar_default, binding.content.image);
                    UserUtil.saveUserInfo(userBean);
                }
            }

            @Override
            public void onFail(int errCode, String errMessage) {
                dismissProgress();
                e_2.B(errMessage);
            }
        });
    }

    @Override
    public void onClick(View v) {
        int resId = v.getId();
        if (resId == R.id.content_layout_4) {
            a_2.e(this, 1, 8, true);
        }
    }
}
