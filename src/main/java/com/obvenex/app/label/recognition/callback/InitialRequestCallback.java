/*
 * Reports the outcome of a request: a request id string on success, or a RecognitionError on
 * failure.
 */
package com.obvenex.app.label.recognition.callback;

import com.obvenex.app.label.recognition.error.RecognitionError;

public interface InitialRequestCallback {
    void onSuccess(String requestId);
    void onError(RecognitionError error);
}
