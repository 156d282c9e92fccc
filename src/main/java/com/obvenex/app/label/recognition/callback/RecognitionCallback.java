/*
 * Delivers a finished RecognitionResult on success, or a RecognitionError when recognition fails.
 */
package com.obvenex.app.label.recognition.callback;

import com.obvenex.app.label.recognition.error.RecognitionError;
import com.obvenex.app.label.recognition.request.RecognitionResult;

public interface RecognitionCallback {
    void onSuccess(RecognitionResult recognitionResult);
    void onError(RecognitionError error);
}
