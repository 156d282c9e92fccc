/*
 * Shows and edits the signed-in user's profile: avatar, sex, nickname and birthday. The user bean
 * is read once into the field user, and bindUserView copies it into the views. The sex list,
 * nickname dialog and birthday picker each change that same bean and pass it to
 * UserViewModel.updateUser. The observer set in setListener then reloads the avatar and names and
 * saves whatever user the view model publishes. An image path returned with request code 11 is
 * uploaded to OSS first; its URL is written into user and sent by uploadUserInfo, which saves
 * locally only when the server reports success.
 */
package com.obvenex.app.mine;

import app.viewmodel2.UserViewModel;

import app.binding3.TitleBarPanelBinding;

import common.CollectionUtils;
import app.support.FileUtils;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.EditorInfo;

import androidx.lifecycle.ViewModelProvider;

import app.network.ApiCallback;
import app.oss.OssUploader;
import app.support.ImageLoader;
import app.support.TimeUtils;
import app.support.UserUtil;
import app.ui.ViewClicks;

import com.bigkoo.pickerview.builder.TimePickerBuilder;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.hjq.bar.OnTitleBarListener;
import com.hjq.bar.TitleBar;
import com.obvenex.app.R;
import com.obvenex.app.api.AppApiService;
import com.obvenex.core.base.BaseActivity;
import com.obvenex.core.bean.UserBean;
import com.obvenex.core.constants.TimeConstants;
import com.obvenex.core.function.http.response.CoreResponse;
import com.obvenex.core.function.oss.bean.OSSUploadResultBean;
import com.obvenex.core.widget.BottomAlertDialog;
import com.obvenex.core.widget.LimitEditDialog;

import dev.utils.app.ResourceUtils;

import com.bigkoo.pickerview.listener.OnTimeSelectListener;

import toast.ToastUtils2;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * 用户信息界面
 * 修改用户的性别、昵称、生日信息
 */
@Route(extras = 0, path = "/app/user_info")
public class UserInfoActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Request code handled in onActivityResult: the "name" extra becomes the nickname and goes
     * through viewModel.updateUser.
     */
    public final static int REQUEST_NAME = 9;  // 名称请求码
    /**
     * Request code whose "avatar" extra only updates the in-memory user and the shown image, with
     * no upload; code 11 is the path that uploads.
     */
    public final static int REQUEST_AVATAR = 10;   // 头像请求码

    public UserViewModel viewModel;

    /**
     * Stored sex values: bindUserView compares against maleText and showSexPicker writes these
     * literals back, while the text on screen comes from string resources.
     */
    public final String maleText = "男";
    public final String femaleText = "女";

    /**
     * Read once when the activity object is created; every editor changes this same instance
     * before sending it, so each later update also carries earlier edits.
     */
    public UserBean user = UserUtil.getUserInfo();
    /**
     * Set only in uploadUserInfo, to the picture URL of a bean the server accepted.
     */
    public String avatar;

    public TitleBarPanelBinding binding;

    @Override
    public View viewBinding() {
        // Creates both viewModel and binding; init, initView and setListener all dereference them,
        // so this has to run before them.
        viewModel = new ViewModelProvider(this).get(UserViewModel.class);
        binding = TitleBarPanelBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    /**
     * 初始化数据
     *
     * @param savedInstanceState 存储的数据
     */
    @Override
    public void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);

        bindUserView();
    }

    @Override
    public void initView() {
        binding.tvNickname.setImeOptions(EditorInfo.IME_ACTION_DONE);
    }

    public final void bindUserView() {
        ImageLoader.loadCircleImageWithPlaceholder(user.getUserPic(), R.mipmap.icon_default_user_portrait, binding.ivAvatar);

        // Any sex value other than exactly "男", including null or empty, is shown as female.
        if (maleText.equals(user.getSex())) {
            binding.tvSex.setText(getResources().getString(R.string.sex_male));
        } else {
            binding.tvSex.setText(getResources().getString(R.string.sex_female));
        }

        binding.tvBirthday.setText(user.getBirthDay());
        binding.tvId.setText("ID:" + user.getCodeId());
        binding.tvNickname.setText(user.getNickName());
        // The nickname appears in two views; the observer and the nickname editor both update both
        // of them.
        binding.tvUserName.setText(user.getNickName());
    }

    @Override
    public void setListener() {
        super.setListener();

        // Fires whenever the view model publishes a user; the sex, nickname and birthday editors
        // never call UserUtil.saveUserInfo themselves, so saving happens here.
        viewModel.getUserLiveData().observe(this, userBean -> {
            ImageLoader.loadCircleImageWithPlaceholder(userBean.getUserPic(), R.mipmap.icon_default_user_portrait, binding.ivAvatar);
            UserUtil.saveUserInfo(userBean);
            binding.tvNickname.setText(userBean.getNickName());
            binding.tvUserName.setText(userBean.getNickName());
        });

        // Clicks on these four views are throttled and delivered to this activity's onClick.
        ViewClicks.throttleClicksDefault(this,
                binding.ivAvatar,
                binding.tvSex,
                binding.tvNickname,
                binding.tvBirthday
        );

        binding.titleBar.setOnTitleBarListener(new OnTitleBarListener() {
            @Override
            public void onLeftClick(TitleBar titleBar) {
                finish();
            }
        });
    }

    /**
     * 把用户信息更新到服务器，成功后刷新头像并保存到本地
     *
     * @param userBean 本地用户信息
     */
    private void uploadUserInfo(final UserBean userBean) {
        AppApiService.updateUserInfo2(userBean).subscribe(new ApiCallback<CoreResponse>() {
            @Override
            public void onSuccess(CoreResponse response) {
                dismissProgress();
                // A response that arrives but reports failure only dismisses progress, with no
                // toast and no local save.
                if (response.isSuccess()) {
                    avatar = userBean.getUserPic();
                    ImageLoader.loadCircleImageWithCallback(avatar, R.mipmap.icon_default_user_portrait, binding.ivAvatar);
                    UserUtil.saveUserInfo(userBean);
                }
            }

            @Override
            public void onFail(int code, String message) {
                dismissProgress();
                ToastUtils2.showToast(message);
            }
        });
    }


    private void uploadAvatar(String file) {
        // A path to a file that doesn't exist returns quietly, before any progress is shown.
        if (!FileUtils.isFileExists(file)) {
            return;
        }

        // 1、先上传头像到OSS
        showProgress(getResources().getString(R.string.uploading));
        // The uploader takes a list, so the single path is wrapped and the result read back from
        // index 0.
        List<String> list = new ArrayList<>();
        list.add(file);
        // The progress shown above stays up through both the OSS upload and uploadUserInfo; each
        // failure branch here and both callbacks there dismiss it.
        addDisposable(OssUploader.getInstance().uploadFiles(list).subscribe(results -> {
            OSSUploadResultBean result = results.get(0);
            if (result.isSuccess()) {
                // 2、上传图片成功
                String url = result.getUrl();
                // The URL is written into user before the server confirms it, so the field keeps
                // it even if uploadUserInfo then fails.
                user.setUserPic(url);
                // 3、把用户信息也更新到服务器
                uploadUserInfo(user);
            } else {
                // 2.1、上传图片失败
                dismissProgress();
                ToastUtils2.showToast(getResources().getString(R.string.failed_to_upload));
            }
        }, e -> {
            // An upload that throws (no connection) fails the same way.
            dismissProgress();
            ToastUtils2.showToast(getResources().getString(R.string.failed_to_upload));
        }));
    }

    /**
     * 生日选择器
     */
    public final void showBirthdayPicker() {
        String date;
        // With no stored birthday, the picker opens on 1990-01-01.
        if (CollectionUtils.isEmpty(user.getBirthDay())) {
            date = "1990-01-01";
        } else {
            date = user.getBirthDay();
        }

        // 设置默认选中的日期
        int year = Integer.parseInt(date.split("-")[0]);
        // Expects a yyyy-MM-dd string; Calendar months are zero-based, so "1990-03-15" gives month
        // 2.
        int month = Integer.parseInt(date.split("-")[1]) - 1;
        int day = Integer.parseInt(date.split("-")[2]);
        Calendar startDate = Calendar.getInstance();
        startDate.set(year, month, day);

        TimePickerBuilder pickerBuilder = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onDateSelect(Date date, View v) {
                String birthdayText = TimeUtils.formatDate(date, TimeConstants.yyyy_MM_dd);
                // The text is shown and stored in user before updateUser runs, so the view changes
                // whatever the update's outcome.
                binding.tvBirthday.setText(birthdayText);

                // 更新生日信息
                user.setBirthDay(birthdayText);
                viewModel.updateUser(user);
            }
        });
        // 设置日期限制
        Calendar minDate = Calendar.getInstance();
        // The earliest selectable date is 1 January 1900 (month 0).
        minDate.set(1900, 0, 1);
        Calendar maxDate = Calendar.getInstance();
        // Rebuilds today's date from its own fields, which makes today the last selectable day.
        maxDate.set(maxDate.get(Calendar.YEAR), maxDate.get(Calendar.MONTH), maxDate.get(Calendar.DATE));

        pickerBuilder.setDate(startDate);
        pickerBuilder.setRangeDate(minDate, maxDate);
        pickerBuilder.setCyclic(false);
        pickerBuilder.setTitleSize(16);
        pickerBuilder.setButtonSize(18);
        pickerBuilder.setButtonColor(getResources().getColor(R.color.application));
        pickerBuilder.setTitleColor(Color.BLACK);
        pickerBuilder.setTitleText(getResources().getString(R.string.birthday));
        pickerBuilder.build().show();
    }

    /**
     * 性别选择器
     */
    public final void showSexPicker() {
        final BottomAlertDialog dialog = new BottomAlertDialog(this);

        // One color for each of the two items.
        dialog.setItemColors(new int[]{
                getResources().getColor(R.color.color_333333),
                getResources().getColor(R.color.color_333333)
        });
        dialog.setCancelTextColor(getResources().getColor(R.color.color_666666));
        dialog.setItems(new String[]{
                        getResources().getString(R.string.sex_male),
                        getResources().getString(R.string.sex_female)},
                (item, position) -> {
                    dialog.startExitAnimation();
                    binding.tvSex.setText(item);

                    String sex;
                    // The chosen item is the localized label, so it is mapped back to the literal
                    // "男" or "女" that bindUserView compares against.
                    if (getResources().getString(R.string.sex_male).equals(item)) {
                        sex = "男";
                    } else {
                        sex = "女";
                    }
                    user.setSex(sex);
                    viewModel.updateUser(user);
                });
        dialog.show();
    }

    /**
     * 昵称修改
     */
    public final void showNicknameEditor() {
        LimitEditDialog dialog = new LimitEditDialog(this, ResourceUtils.getString(R.string.user_nickname), ResourceUtils.getString(R.string.nickname_hint), 2, 20);
        // Starts from the shown text rather than user.getNickName(), so it matches what the screen
        // displays.
        dialog.setInputText(binding.tvNickname.getText().toString());
        dialog.setCallback(value -> {
            binding.tvNickname.setText(value);
            binding.tvUserName.setText(value);
            user.setNickName(value);
            viewModel.updateUser(user);
        });
        dialog.show();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK is handled; a cancelled result, or any request code not listed, does
        // nothing.
        if (Activity.RESULT_OK == resultCode) {
            switch (requestCode) {
                // Code 11 carries a local image path under "pic", which uploadAvatar sends to OSS
                // and then to the server.
                case 11: // 头像图片回调
                    String pic = data.getStringExtra("pic");
                    uploadAvatar(pic);
                    break;
                case REQUEST_AVATAR: // 头像修改
                    String avatar = data.getStringExtra("avatar");
                    user.setUserPic(avatar);
                    ImageLoader.loadCircleImage(avatar, binding.ivAvatar);
                    break;
                case REQUEST_NAME:
                    String name = data.getStringExtra("name");
                    user.setNickName(name);
                    viewModel.updateUser(user);
                    break;
            }
        }
    }

    @Override
    public void onClick(View v) {
        // Dispatch is by view id.
        switch (v.getId()) {
            case R.id.ll_birthday:
                showBirthdayPicker();
                break;
            case R.id.ll_edit_name:
                showNicknameEditor();
                break;
            case R.id.ll_sex:
                showSexPicker();
                break;
            case R.id.iv_avater:
                com.zhihu.matisse.a_2.e(this, 1, 8, true);
                break;
        }
    }
}
