/*
 * Waits, on a Timer thread, for the recording's output file to hold data. It then switches to the
 * Android main thread to call onTick and stop the polling, reading the service only through its
 * static peek accessors.
 */
package com.obvenex.app.main.service;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;

import io.reactivex.rxjava3.core.Observable;

import java.io.File;
import java.util.TimerTask;

public class LevelPollTask extends TimerTask {
    public final RecordingService service;

    public LevelPollTask(RecordingService recordingService) {
        service = recordingService;
    }

    // once the output file has data, reports on the main thread and stops polling
    @Override
    public void run() {
        if (RecordingService.peekOutputPath(service) != null) {
            File file = new File(RecordingService.peekOutputPath(service));
            if (file.exists() && file.length() > 0) {
                Observable.just(1)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(integer -> {
                        // Java locks are reentrant, so stopPolling can take this same lock again
                        // inside the block. Posts queued before the timer is cancelled find
                        // recording false and skip onTick.
                        synchronized (RecordingService.peekLock(service)) {
                            if (RecordingService.peekRecording(service) && RecordingService.peekCallback(service) != null) {
                                RecordingService.peekCallback(service).onTick();
                            }
                            RecordingService.stopPollingFor(service);
                        }
                    });
            }
        }
    }
}
