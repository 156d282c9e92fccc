/*
 * Records audio through a bound RecordingService, lets the user play back, clear or save the take,
 * and reports progress and the saved path to a RecordingCallback. show() binds the service and
 * dismiss() unbinds it and releases the MediaPlayer. recordingService stays null until
 * onServiceConnected, so the record, clear and save handlers need the connection to have
 * completed. Saving runs through SettingsViewModel in two steps: saveSetting on the output path,
 * then queryItemByKey with the returned upload URL, whose result supplies the path given to
 * onRecordingSaved. Service events drive the AudioTrackView, whose second counter feeds
 * recordedSeconds.
 */
package com.obvenex.app.label.dialog.func;

import app.binding3.RecordingLayoutBinding;

import common.CollectionUtils;

import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.media.MediaPlayer;
import android.os.IBinder;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import androidx.annotation.NonNull;

import app.label.SettingsViewModel;
import com.obvenex.app.main.service.RecordingService;
import com.obvenex.app.main.widget.recording.AudioTrackView;
import com.obvenex.app.main.widget.recording.RecordingButton;

import dev.utils.app.SizeUtils;

import listeners.RecordingCallback;

import toast.ToastUtils2;

import java.io.IOException;
import com.obvenex.app.R;

public class QRRecordingDialog extends Dialog implements RecordingService.RecordingCallback {

    public AppCompatActivity activity;
    /**
     * Holds the last second count reported by the audio track. Stopping while it is still 0 treats
     * the take as too short.
     */
    public int recordedSeconds;

    public RecordingLayoutBinding binding;
    public RecordingService recordingService;
    public MediaPlayer mediaPlayer;
    public RecordingCallback callback;
    /**
     * Drives the subtitle button and changes only through updateStateButton. PAUSE means audio is
     * playing and the pause icon is shown. RESTART means playback is paused and the play icon is
     * shown.
     */
    public RecordingFunctionState recordingState = RecordingFunctionState.PLAY;
    /**
     * Holds what bindService returned. unbindRecordingService clears it, so a second dismiss does
     * not unbind again.
     */
    public boolean serviceBound;
    public SettingsViewModel viewModel;
    public QRRecordingDialog(@NonNull AppCompatActivity context) {
        super(context, R.style.PopupDialogTheme);
        this.activity = context;
        // initDialog creates the binding and viewModel that setupListeners uses, so this order is
        // required.
        initDialog();
        setupListeners();

    }

    public final void setupListeners() {
        binding.rightPanel.setOnClickListener(v -> dismiss());
        // If the save succeeds but uploadUrl is empty, the flow ends with a failure toast.
        // Otherwise the URL is looked up, and the progress stays up until the query result
        // arrives. If the save fails, the result's message is shown.
        viewModel.getSaveResult().observe(activity, value -> {
            if (value.isSuccess()) {
                String uploadUrl = (String) value.get("uploadUrl");
                if(TextUtils.isEmpty(uploadUrl)){
                    ToastUtils2.showText(getContext().getResources().getString(R.string.upload_failed));
                    dismissProgress();
                }else{
                    viewModel.queryItemByKey(uploadUrl);
                }
            } else {
                dismissProgress();
                ToastUtils2.showText( value.get("message").toString());
            }
        });

        viewModel.getQueryResult().observe(activity, value -> {
            // Progress is dismissed whatever the outcome. Only a successful query passes the path
            // to the callback and closes the dialog.
            dismissProgress();
            if (value.isSuccess()) {
                String savePath = (String) value.get("path");
                if(null != callback){
                    callback.onRecordingSaved(savePath);
                }
                dismiss();
            }
        });
        binding.leftPanel.setOnClickListener(view -> {
            String outputPath = recordingService.getOutputPath();
            // With no output path, only a toast is shown. Otherwise, running playback is paused
            // through restartPlayback before the path is given to saveSetting.
            if (CollectionUtils.isEmpty(outputPath)) {
                ToastUtils2.showRes(R.string.recording_not_found);
                return;
            }
            showProgress();
            if(isPlaying()){
                restartPlayback();
            }
            viewModel.saveSetting(outputPath);

        });
        binding.recordButton.setRecordingListener(new RecordingButton.RecordingListener() {
            @Override
            public void onRecordingStart() {
                resetRecording();
            }

            @Override
            public void onRecordingStop() {
                if (recordedSeconds > 0) {
                    finishRecording();   // 录制完成
                } else {
                    ToastUtils2.showRes(R.string.recording_too_short);
                    resetPlayback();      // 未录到内容，重置
                }
            }

            @Override
            public void onRecordingCancel() {
                resetPlayback();
            }
        });
        binding.audioTrack.setAudioTrackUpdateListener(new AudioTrackView.AudioTrackListener() {
            @Override
            public void onSecondElapsed(int second) {
                recordedSeconds = second;
                displayDuration(second);
            }

            @Override
            public void onRecordingEnded() {
                resetRecordButton();
            }

            @Override
            public void onPlaybackEnded() {
                hidePlaybackControls();
            }
        });

        // Discards the current take: it resets the service state and returns the UI to record
        // mode.
        binding.titleText.setOnClickListener(view -> clearRecording());

        binding.subtitleText.setOnClickListener(view -> {
            // Example: the first tap in PLAY starts playback and moves to PAUSE. The next tap
            // pauses and moves to RESTART. The one after resumes from the track's position and
            // moves back to PAUSE.
            switch (recordingState) {
                case PLAY:
                    startPlayback();
                    break;
                case PAUSE:
                    restartPlayback();
                    break;
                case RESTART:
                    pausePlayback();
                    break;
            }
        });
    }

    public final void initDialog() {
        binding = RecordingLayoutBinding.inflate(getLayoutInflater());
        // NewInstanceFactory only constructs the model. The observers in setupListeners use the
        // activity as lifecycle owner.
        viewModel = new ViewModelProvider.NewInstanceFactory().create(SettingsViewModel.class);
        // 设置 dialog 的 contentView
        setContentView(binding.getRoot());
        displayDuration(0);
        // Also stores the state, so the initial PLAY value is applied to the subtitle button.
        updateStateButton(recordingState);
        // Back and outside taps are ignored. The dialog closes only through the right panel or a
        // successful save, and both run the overridden dismiss.
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        Window window = getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams params = window.getAttributes();
        window.setWindowAnimations(R.style.PopupDialogAnimation);
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        // The height is fixed at 282dp, converted to pixels.
        params.height = SizeUtils.dipConvertPx(282f);
        window.setAttributes(params);
    }

    public ServiceConnection serviceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            // Once connected, the dialog registers itself as the service callback. From then on
            // onTick, onLevelChanged and onRecordingError reach this class.
            RecordingService.LocalBinder binder = (RecordingService.LocalBinder) service;
            recordingService = binder.getService();
            recordingService.setCallback(QRRecordingDialog.this); // 设置回调
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {

        }
    };

    // 开始录制前重置状态并启动录制
    public final void resetRecording() {
        // 1. 重置录制状态
        recordedSeconds = 0; // 重置录制秒数
        binding.statusText.setVisibility(View.VISIBLE);
        // 2. 时长显示归零
        displayDuration(0);
        recordingService.startRecording();
    }

    // 录制停止时调用
    public final void finishRecording() {
        binding.statusText.setVisibility(View.GONE);
        // Switches to playback mode by hiding the record button and showing title and subtitle.
        // The thumbnail is chosen from the output path as it stands before stopRecorder runs.
        binding.audioTrack.restorePlayback();
        setRecordingControls(true);
        recordingService.stopRecorder();
    }

    public final void showProgress() {
        if (null != callback) {
            callback.onShowProgress();
        }
    }

    public final void dismissProgress() {
        if (null != callback) {
            callback.onDismissProgress();
        }
    }

    // 检查是否正在播放
    public final boolean isPlaying() {
        if (mediaPlayer == null) {
            return false;
        }
        return mediaPlayer.isPlaying();
    }

    // 初始化播放器，准备完成后自动播放
    public final void startPlayer() {
        String path = recordingService.getOutputPath();
        try {
            // Any earlier player is released first, so at most one MediaPlayer is held.
            releasePlayer();
            mediaPlayer = new MediaPlayer();
            // Playback begins only when asynchronous preparation finishes. An IOException from
            // setDataSource is printed and nothing plays.
            mediaPlayer.setOnPreparedListener(MediaPlayer::start);
            mediaPlayer.setDataSource(path);
            mediaPlayer.prepareAsync();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public final void releasePlayer() {
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }

    public final void resumePlayer() {
        if (mediaPlayer != null) {
            int curPosition = binding.audioTrack.getPlayProgress();
            // Seeks to the track view's progress before starting, so the audio continues where the
            // drawn position stands. seekTo takes milliseconds.
            mediaPlayer.seekTo(curPosition);
            mediaPlayer.start();
        }
    }

    public final void pausePlayer() {
        if (mediaPlayer != null) {
            mediaPlayer.pause();
        }
    }

    public final void clearRecording() {
        // Resets the service, zeroes the track and counter, and shows the record button again. It
        // then pauses the player but does not release it.
        prepareRecording();
        binding.statusText.setVisibility(View.VISIBLE);
        binding.audioTrack.switchToPlayback();
        binding.audioTrack.reset();
        displayDuration(0);
        setRecordingControls(false);
        updateStateButton(RecordingFunctionState.PLAY);
        pausePlayer();
    }

    // 暂停播放，按钮切回播放图标
    public final void restartPlayback() {
        // Pauses audio and the track view. RESTART shows the play icon, so the next subtitle tap
        // resumes.
        updateStateButton(RecordingFunctionState.RESTART);
        binding.audioTrack.switchToPlayback();
        pausePlayer();
    }

    public final boolean hasSavedFile() {
        // Returns false before the service connects and when the output path is empty.
        if (null == recordingService) {
            return false;
        }
        return CollectionUtils.isNotEmpty(recordingService.getOutputPath());
    }


    // 根据状态更新按钮
    public final void updateStateButton(RecordingFunctionState state) {
        this.recordingState = state;
        switch (state) {
            case PLAY:
            // RESTART shares the play icon with PLAY. The two differ only in what the next
            // subtitle tap does.
            case RESTART:
                binding.subtitleText.setCompoundDrawablesWithIntrinsicBounds(0, R.mipmap.ic_recording_play, 0, 0);
                binding.subtitleText.setText(getContext().getResources().getString(R.string.recording_play));
                break;
            case PAUSE:
                binding.subtitleText.setCompoundDrawablesWithIntrinsicBounds(0, R.mipmap.ic_recording_pause, 0, 0);
                binding.subtitleText.setText(getContext().getResources().getString(R.string.recording_pause));
                break;
        }
    }

    public final void setRecordingControls(boolean isRecording) {
        if (isRecording) {
            binding.titleText.setVisibility(View.VISIBLE);
            binding.subtitleText.setVisibility(View.VISIBLE);
            binding.recordButton.setVisibility(View.GONE);
        } else {
            binding.titleText.setVisibility(View.GONE);
            binding.subtitleText.setVisibility(View.GONE);
            binding.recordButton.setVisibility(View.VISIBLE);
        }
        // The saved icon appears only when the service reports a non-empty output path.
        binding.thumbnail.setImageResource(hasSavedFile() ? R.mipmap.ic_recording_saved : R.mipmap.ic_recording_empty);
    }

    // 重置录制按钮
    public final void resetRecordButton() {
        binding.recordButton.clearPending();
        finishRecording();
    }

    public final void bindRecordingService() {
        Intent intent = new Intent(getContext(), RecordingService.class);
        // bindService returns false when the service cannot be bound. In that case unbind is
        // skipped later.
        serviceBound = getContext().bindService(intent, serviceConnection, Context.BIND_AUTO_CREATE);
    }

    public void setCallback(RecordingCallback callback) {
        this.callback = callback;
    }

    public final void unbindRecordingService() {
        if (serviceBound) {
            getContext().unbindService(serviceConnection);
            serviceBound = false;
        }
    }

    // 停止播放和重置
    public final void resetPlayback() {
        // Used for too-short takes, cancels and errors. It restores and clears the track view,
        // zeroes the counter and stops everything in the service.
        binding.audioTrack.restorePlayback();
        binding.audioTrack.reset();
        displayDuration(0);
        recordingService.stopAll();
    }


    // 开始播放
    public final void startPlayback() {
        displayDuration(0);
        binding.statusText.setVisibility(View.VISIBLE);
        updateStateButton(RecordingFunctionState.PAUSE);
        binding.audioTrack.startPlaying();
        startPlayer();
    }

    // 继续播放
    public final void pausePlayback() {
        // Resumes playback: it sets PAUSE so the pause icon returns, resumes the track animation
        // and seeks the player to the track's position.
        updateStateButton(RecordingFunctionState.PAUSE);
        binding.audioTrack.resume();
        resumePlayer();
    }

    public final void displayDuration(int second) {
        // Example: 12 seconds shows as "12s".
        SpannableStringBuilder spannableBuilder = new SpannableStringBuilder(second + "s");
        binding.statusText.setText(spannableBuilder);
    }

    public final void hidePlaybackControls() {
        // Called when the track view reports that playback ended. The next subtitle tap then
        // starts from the beginning.
        updateStateButton(RecordingFunctionState.PLAY);
        binding.statusText.setVisibility(View.GONE);
    }

    public final void prepareRecording() {
        recordingService.resetState(); // 重置录制状态，准备录制
    }

    @Override
    public void dismiss() {
        // Every close path goes through here, so the service connection and the player are always
        // freed after the window is dismissed.
        super.dismiss();
        unbindRecordingService(); // 断开Service
        releasePlayer(); // 释放MediaPlayer资源
    }

    @Override
    public void show() {
        super.show();
        // Binding begins after the window is shown. The connection arrives asynchronously, and
        // only then is recordingService set.
        bindRecordingService();
    }

    @Override
    public void onTick() {
        // Each service tick advances the recording animation of the track view.
        binding.audioTrack.startRecording();
    }

    @Override
    public void onLevelChanged(int level) {
        // Each level from the service is appended to the drawn waveform.
        binding.audioTrack.addLevel(level);
    }

    @Override
    public void onRecordingError() {
        ToastUtils2.showRes(R.string.font_file_missing);
        // Clears the button's recording state, then stops the service and clears the track.
        binding.recordButton.resetState();
        resetPlayback();
    }

    public enum RecordingFunctionState {
        PLAY, PAUSE, RESTART;

        public static RecordingFunctionState[] allStates() {
            return new RecordingFunctionState[]{PLAY, PAUSE, RESTART};
        }
    }
}
