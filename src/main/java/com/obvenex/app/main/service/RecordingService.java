/*
 * Runs a microphone recording with MediaRecorder and reports to one RecordingCallback.
 * startRecording picks a new output file, replaces any running recorder and then starts two loops.
 * The first is a 5 ms Timer running LevelPollTask, which calls onTick once the file holds data and
 * then stops itself. The second is a Handler loop in pollAmplitude that turns the peak amplitude
 * into a level every 100 ms until the recorder is gone. A failed prepare or start is reported
 * through onRecordingError, and bound clients reach the instance through LocalBinder.
 */
package com.obvenex.app.main.service;

import android.annotation.SuppressLint;
import android.app.Service;
import android.content.Intent;
import android.media.MediaRecorder;
import android.os.Binder;
import android.os.Environment;
import android.os.Handler;
import android.os.IBinder;

import app.support.FileUtils;
import app.support.UserUtil;

import java.io.File;
import java.util.Timer;
import java.util.TimerTask;

public class RecordingService extends Service {
    public static final String TAG = "RecordingService";

    public String outputPath = null;
    public MediaRecorder recorder = null;

    /**
     * Set true by startPolling and false by stopPolling; LevelPollTask calls onTick only while it
     * is true.
     */
    public boolean recording;
    public final Object lock = new Object();

    public Timer timer;
    public TimerTask timerTask;
    public static int pollIntervalMs = 100;
    public RecordingCallback callback;

    public LocalBinder binder = new LocalBinder();

    public int divisor = 600;

    public final Handler mHandler = new Handler();

    public class LocalBinder extends Binder {
        public RecordingService getService() {
            return RecordingService.this;
        }
    }

    /**
     * pollAmplitude posts this runnable again at its end, so each run schedules the next.
     */
    public Runnable recordLevelRunnable = this::pollAmplitude;

    public static String peekOutputPath(RecordingService service) {
        return service.outputPath;
    }

    public static Object peekLock(RecordingService service) {
        return service.lock;
    }

    public static boolean peekRecording(RecordingService service) {
        return service.recording;
    }

    public static RecordingCallback peekCallback(RecordingService service) {
        return service.callback;
    }

    public static void stopPollingFor(RecordingService service) {
        service.stopPolling();
    }

    /**
     * Clears the flag under the lock, so a pending main-thread LevelPollTask post cannot call
     * onTick after this. It then cancels the timer and task, and does nothing more when neither is
     * set.
     */
    public final void stopPolling() {
        synchronized (lock) {
            recording = false;
        }
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        if (timerTask != null) {
            timerTask.cancel();
            timerTask = null;
        }
    }

    public void stopAll() {
        resetState();
        stopRecorder();
    }

    @SuppressLint("CheckResult")
    public final void startPolling() {
        // Cancels any earlier timer first, so two LevelPollTasks never run at once.
        stopPolling();

        recording = true;
        timer = new Timer();
        timerTask = new LevelPollTask(this);
        // Runs at once and then every 5 ms until stopPolling cancels it.
        timer.schedule(timerTask, 0, 5);
    }

    public void resetState() {
        stopPolling();
        outputPath = null;
    }

    public String getOutputPath() {
        return outputPath;
    }

    public void createOutputFile() {
        File storageDir = new File(UserUtil.getCacheDirectory(Environment.DIRECTORY_MUSIC), "SoundRecorder");
        FileUtils.ensureDirectory(storageDir);
        // The file name is the current time in milliseconds, so calls in different milliseconds
        // get different files.
        String fileName = System.currentTimeMillis() + ".mp3";
        outputPath = storageDir.getPath() + "/" + fileName;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    @Override
    public void onCreate() {
        super.onCreate();
    }

    @Override
    public void onDestroy() {
        if (recorder != null) {
            stopRecorder();
        }
        super.onDestroy();
    }

    public void setCallback(RecordingCallback callback) {
        this.callback = callback;
    }

    public void startRecording() {
        // The path is set before stopRecorder, which stops polling and the old recorder but leaves
        // outputPath alone.
        createOutputFile();

        stopRecorder();

        recorder = new MediaRecorder();
        // MediaRecorder requires the source before the output format, and the file and encoder
        // settings after the format and before prepare.
        recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
        recorder.setOutputFormat(MediaRecorder.OutputFormat.AAC_ADTS);
        recorder.setOutputFile(outputPath);
        recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
        recorder.setAudioChannels(1);
        recorder.setAudioSamplingRate(44100);
        recorder.setAudioEncodingBitRate(192000);
        try {
            recorder.prepare();
            recorder.start();

            startPolling();
        } catch (Exception e) {
            recorder.release();
            recorder = null;
            if (callback != null) {
                callback.onRecordingError();
            }
        }

        pollAmplitude();
    }

    public void stopRecorder() {
        stopPolling();

        if (recorder != null) {
            try {
                // stop can throw, for example when no audio has been captured yet; the error is
                // only printed so that release still runs.
                recorder.stop();
            }
            catch (Exception e) {
                e.printStackTrace();
            }
            recorder.release();
            recorder = null;
        }
    }

    public final void pollAmplitude() {
        // This ends the repeating loop: once stopRecorder nulls recorder, the next scheduled call
        // returns without posting again.
        if (recorder == null) return;

        int maxAmp = 0;
        try {
            // getMaxAmplitude gives the peak since the previous call; divided by 600, a full-scale
            // peak of 32767 gives 54.
            maxAmp = recorder.getMaxAmplitude() / divisor;
        }
        catch (IllegalStateException e) {
            e.printStackTrace();
        }
        // decibel value scaled down to a level, at least 1
        int volume = 1;
        if (maxAmp > 1) {
            // For example, maxAmp 54 gives 34.6 dB, and the cast applies to db before the
            // division, so 34 / 4 = 8. maxAmp 2 gives 6 dB and level 1.
            double db = 20 * Math.log10(maxAmp);
            volume = (int) db / 4;
            if (volume <= 0) {
                volume = 1;
            }
        }

        // callback
        if (callback != null) {
            callback.onLevelChanged(volume);
        }

        mHandler.postDelayed(recordLevelRunnable, pollIntervalMs);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Asks the system to recreate the service after it is killed.
        return START_STICKY;
    }

    public interface RecordingCallback {
        void onTick();
        void onLevelChanged(int volume);
        void onRecordingError();
    }
}
