/*
 * Plays a single video in a full-screen-capable player, taking its URL, title and cover image from
 * intent extras. initView configures the player and starts playback. Back presses, pause, resume
 * and destroy are passed on to the player and its orientation helper. The fullscreen button
 * rotates the screen through the orientation helper, and a back press in landscape rotates back
 * instead of closing.
 */
package com.obvenex.app.feedback;

import H.i_2;

import app.binding3.VideoPlayerBinding;

import common.CollectionUtils;

import android.content.pm.ActivityInfo;
import android.view.View;
import android.widget.ImageView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.shuyu.gsyvideoplayer.utils.OrientationUtils;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

import dev.utils.app.BarUtils;

import app.support.ImageLoader;

import com.obvenex.app.R;
import com.obvenex.core.base.BaseActivity;

@Route(path = "/app/video_gsy")
public class VideoGSYActivity extends BaseActivity {

    /**
     * Stays null when no video URL is given, hence the null checks in the lifecycle methods.
     */
    public OrientationUtils orientationUtils;
    public StandardGSYVideoPlayer player;

    public VideoPlayerBinding binding;


    @Override
    public View viewBinding() {
        binding = VideoPlayerBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    public void setStatusBar() {
        // Black status bar with the light status-bar mode turned off.
        BarUtils.setStatusBarColor(VideoGSYActivity.this, getResources().getColor(R.color.common_black));
        BarUtils.setStatusBarLightMode(VideoGSYActivity.this, false);
    }

    @Override
    public void initView() {
        com.shuyu.gsyvideoplayer.player.e_2.b(com.shuyu.gsyvideoplayer.player.d_2.class);
        initPlayer();
    }


    private void initPlayer() {
        // Callers must pass the extras under exactly these keys.
        String videoUrl = getIntent().getStringExtra("videoUrl");
        String videoTitle = getIntent().getStringExtra("videoTitle");
        String coverUrl = getIntent().getStringExtra("videoCoverUrl");

        // Without a URL the method returns before player and orientationUtils are assigned, so
        // nothing plays and the lifecycle methods skip both.
        if (CollectionUtils.isEmpty(videoUrl)) return;

        player = binding.videoPlayer;


        // Passed to setUp as the player's caching flag.
        boolean cache = true;

        player.setUp(videoUrl, cache, videoTitle);

        //增加封面
        ImageView imageView = new ImageView(this);
        // The cover is shown whole, scaled down if larger than the view and never cropped, and
        // becomes the player's thumbnail.
        imageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);

        ImageLoader.loadImage(coverUrl, imageView);

        player.setThumbImageView(imageView);

        //增加title
        player.getTitleTextView().setVisibility(View.VISIBLE);

        //设置返回键
        player.getBackButton().setImageResource(R.drawable.ic_tiltbar_back_selector);
        player.getBackButton().setVisibility(View.VISIBLE);

        //设置运行全屏功能
        player.getFullscreenButton().setImageResource(R.drawable.ic_fullscreen_n);
        //设置全屏按键功能
        player.setShrinkImageRes(R.drawable.ic_fullscreen_n);
        //设置非全屏按键功能
        player.setEnlargeImageRes(R.drawable.ic_fullscreen_n);

        // The same seekbar_track drawable serves all three progress bars; only the shown progress
        // bar also gets a thumb.
        player.setBottomShowProgressBarDrawable(i_2.g(getResources(), R.drawable.seekbar_track, null), i_2.g(getResources(), R.drawable.seekbar_thumb, null));
        player.setBottomProgressBarDrawable(i_2.g(getResources(), R.drawable.seekbar_track, null));
        player.setDialogProgressBar(i_2.g(getResources(), R.drawable.seekbar_track, null));


        //绑定视频
        orientationUtils = new OrientationUtils(this, player);
        //设置全屏按键功能,这是使用的是选择屏幕，而不是全屏
        player.getFullscreenButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                orientationUtils.resolveByClick();
            }
        });

        player.setIsTouchWiget(true);

        //设置返回按键功能
        player.getBackButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Routes through onBackPressed, so the on-screen back button also leaves landscape
                // first.
                onBackPressed();
            }
        });

        player.startPlayLogic();
    }


    @Override
    public void onBackPressed() {
        //先返回正常状态
        if (orientationUtils != null && orientationUtils.getScreenType() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
            // Clicking the fullscreen button calls resolveByClick, which rotates back out of
            // landscape; the return keeps the activity open.
            player.getFullscreenButton().performClick();
            return;
        }

        if (player != null) {
            // Clears the player's callbacks before the activity closes.
            player.setVideoAllCallBack(null);
        }

        super.onBackPressed();
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        com.shuyu.gsyvideoplayer.c_2.I();
        // orientationUtils is null when no URL was given.
        if (orientationUtils != null) {
            orientationUtils.releaseListener();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pause and resume follow the activity, so playback stops while the activity is in the
        // background.
        if (player != null) {
            player.onVideoPause();
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        if (player != null) {
            player.onVideoResume();
        }

    }

}
