/*
 * Drives the profile screen: it inflates its binding, takes a fragment-scoped view model and
 * routes throttled taps on its rows through onClick to router paths, logging tracking events for
 * some of them. The feedback message column observed from the view model swaps the feedback icon
 * and sets hasNewFeedbackMsg, which the feedback screen later receives. User info and feedback are
 * refreshed on every resume and whenever the fragment is shown again. A two-step guide is chained
 * through the event bus, and the course row checks for a connected printer before opening.
 */
package mine;

import androidx.annotation.Nullable;

import common.CollectionUtils;

import databinding.FragmentMineBinding;

import app.printer.dialog.PrinterScanDialog;

import router.Router;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.lifecycle.ViewModelProvider;

import com.obvenex.app.feedback.adapter.VideoStrategyAdapter;
import com.obvenex.core.base.BaseFragment;
import com.obvenex.core.bean.UserBean;
import com.obvenex.core.widget.TwoButtonDialog;
import com.obvenex.printer.PrinterManager;

import dev.utils.app.ResourceUtils;

import app.support.ActivityInitializer;
import app.support.GuideHelper;
import app.support.ImageLoader;
import app.support.UserUtil;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import tracking.EventTracker;

import event.TipEvent;

import app.ui.ViewClicks;

import app.feedback.viewmodel.FeedbackAttachmentViewModel;
import com.obvenex.app.R;

/**
 * <pre>
 *     desc   : 我的
 * </pre>
 */
public class MineFragment extends BaseFragment implements View.OnClickListener {
    /**
     * Set in createContentView; every other method reads views through it, so none of them may run
     * before inflation.
     */
    public FragmentMineBinding binding;
    public FeedbackAttachmentViewModel viewModel;
    /**
     * Holds the result of the latest observed feedback column and is forwarded as an extra when
     * the feedback row is tapped.
     */
    public boolean hasNewFeedbackMsg;
    /**
     * Assigned only in showFeedbackDialog, each call replacing the previous dialog;
     * onActivityResult forwards results to whatever it holds.
     */
    public PrinterScanDialog feedbackDialog;

    public static MineFragment newInstance() {
        Bundle args = new Bundle();
        MineFragment fragment = new MineFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View createContentView() {
        binding = FragmentMineBinding.inflate(getLayoutInflater());
        viewModel = new ViewModelProvider(this).get(FeedbackAttachmentViewModel.class);
        return binding.getRoot();
    }

    @Override
    public void initListener() {
        // These views reach onClick because this fragment is their listener; a view left out of
        // this list is never dispatched there.
        ViewClicks.throttleClicksDefault(this, binding.llSet, binding.llLanguage, binding.llClearCache, binding.llAbout,
                binding.llUser, binding.llCollect, binding.llFeedback, binding.llCourse, binding.layoutAvatar.image,
                binding.llPermissionManage, binding.llNetworkCheck);
        viewModel.getMsgColumn().observe(this, feedback -> {
            // A null column or a count of zero means no new messages; a count of 3 selects the
            // new-message icon.
            hasNewFeedbackMsg = feedback != null && feedback.getCount() > 0;
            Drawable drawable = getResources().getDrawable(hasNewFeedbackMsg ? R.mipmap.ic_feedback_new : R.mipmap.ic_feedback);
            // setCompoundDrawables draws with the drawable's own bounds, so they are set to its
            // intrinsic size first; without them the icon would draw nothing.
            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
            binding.tvFeedback.setCompoundDrawables(null, drawable, null, null);
        });
    }

    /**
     * 显示打印机扫描连接弹窗
     */
    public void showFeedbackDialog() {
        feedbackDialog = new PrinterScanDialog();
        feedbackDialog.setDismissWhenDone(Boolean.TRUE);
        // Shown through the activity's framework fragment manager, not the support one, under an
        // empty tag.
        feedbackDialog.show(requireActivity().getFragmentManager(), "");
    }

    public final void refreshFeedback() {
        // Only starts the load; the outcome comes back through the observer registered in
        // initListener.
        viewModel.loadMsgColumn();
    }

    /**
     * 设置app版本号
     */
    public final void showAppVersion() {
        String versionName = ActivityInitializer.getVersionName();
        binding.tvVersion.setText(versionName);
    }

    /**
     * 更新用户信息
     */
    public final void updateUserInfo() {
        UserBean userInfo = UserUtil.getUserInfo();
        // Signed-out state: default avatar, not-signed-in text, no edit icon, and an ID line both
        // hidden and emptied so an earlier user's ID does not linger.
        if (userInfo == null) {
            ImageLoader.loadCircleResource(R.mipmap.ic_avatar_default, binding.layoutAvatar.image);
            binding.tvNickname.setText(ResourceUtils.getString(R.string.not_signed_in));
            binding.tvNickname.setCompoundDrawables(null, null, null, null);
            binding.tvUserId.setVisibility(View.GONE);
            binding.tvUserId.setText("");
        } else {
            ImageLoader.loadCircleImage(userInfo.getUserPic(), binding.layoutAvatar.image);
            binding.tvNickname.setText(userInfo.getNickName());
            Drawable drawable = getResources().getDrawable(R.mipmap.ic_nickname_edit);
            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
            // The edit icon goes at the right of the nickname, with bounds set above for the same
            // reason as in initListener.
            binding.tvNickname.setCompoundDrawables(null, null, drawable, null);
            binding.tvUserId.setVisibility(View.VISIBLE);
            // A code id of 1024 shows as ID:1024.
            binding.tvUserId.setText("ID:" + userInfo.getCodeId());
        }
    }

    /**
     * Shows the first guide tip on guideTargetFirst under tag TAG_MINE_1; onEvent shows the second
     * tip when a TipEvent with that tag arrives.
     */
    public void showQrCode() {
        //显示新手指引
        GuideHelper.showTipsForViews(getContext(),
                80, new int[]{8}, new int[]{12},
                R.layout.image_text_row_alt, "TAG_MINE_1", binding.guideTargetFirst);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        feedbackDialog.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.ll_set) {
            EventTracker.logEvent("MineSet");
            Router.navigate("/app/setting");
        } else if (id == R.id.ll_language) {
            Router.build("/app/language").navigation();
        } else if (id == R.id.ll_permission_manage) {
            Router.build("/app/permission_manage").navigation();
        } else if (id == R.id.ll_feedback) {
            EventTracker.logEvent("MineFeekback");
            // The flag reflects the last observed column, so it can lag until the next refresh
            // completes.
            Router.build("/app/feedback_submit").withBoolean("hasNewFeedbackMsg", hasNewFeedbackMsg).navigation();
        } else if (id == R.id.ll_collect) {
            EventTracker.logEvent("MineCollect");
            Router.build("/app/my_collection").navigation();
        } else if (id == R.id.ll_course) {
            // With no connected printer a confirm dialog offers to connect, and its confirm button
            // opens the scan dialog and closes itself; with a printer the strategy screen opens.
            if (CollectionUtils.isEmpty(PrinterManager.INSTANCE.getPrinter())) {
                new TwoButtonDialog.Builder(getContext())
                        .setMessage(getResources().getString(R.string.no_printer_connect_now))
                        .setCancelText(R.string.dialog_cancel)
                        .setConfirmButton(getResources().getString(R.string.connect), (dialog, which) -> {
                            showFeedbackDialog();
                            dialog.dismiss();
                        }).show();
            } else {
                EventTracker.logEvent("MineCourse");
                Router.navigate("/app/strategy");
            }
        } else if (id == R.id.ll_user) {
            Router.navigate("/app/user_info");
        } else if (id == R.id.image_view_2) {
            Router.build("/app/update_avatar").navigation();
        } else if (id == R.id.ll_about) {
            EventTracker.logEvent("MineAbout");
            Router.navigate("/app/about_app");
        } else if (id == R.id.ll_clear_cache) {
            EventTracker.logEvent("MineClearCache");
            Router.navigate("/app/cache_manage");
        } else if (id == R.id.ll_network_check) {
            Router.navigate("/network/check");
        }
    }

    @Override
    public void onDestroy() {
        //注销事件总线的订阅者
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Subscribe
    public void onEvent(TipEvent event) {
        // Only the first tip's tag leads to the second tip; the second tip's own tag TAG_MINE_2
        // gets no follow-up here.
        if (TextUtils.equals(event.getTag(), "TAG_MINE_1")) {
            GuideHelper.showTipsForViews(getContext(),
                    0, new int[]{16}, new int[]{12},
                    R.layout.image_text_row_second, "TAG_MINE_2", binding.guideTargetSecond);
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Being shown again through hide and show does not trigger onResume, so user info and
        // feedback are refreshed here as well.
        if (!hidden) {
            updateUserInfo();
            refreshFeedback();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        updateUserInfo();
        refreshFeedback();
    }

    @Override
    public void registerEvents() {
        //注册事件总线的订阅者
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void initView() {
        ArrayList dataList = new ArrayList<>();
        VideoStrategyAdapter mAdapter = new VideoStrategyAdapter(dataList, VideoStrategyAdapter.Type.MINE);
        // Each item click opens the video route with the item's url, title and cover url as string
        // extras.
        mAdapter.setOnItemClickListener(videoStrategyBean -> {
            String url = videoStrategyBean.getUrl();
            String title = videoStrategyBean.getTitle();
            String coverUrl = videoStrategyBean.getCoverUrl();
            Router.build("/app/video_gsy")
                    .withString("videoUrl", url)
                    .withString("videoTitle", title)
                    .withString("videoCoverUrl", coverUrl)
                    .navigation();
        });
        showAppVersion();
    }
}
