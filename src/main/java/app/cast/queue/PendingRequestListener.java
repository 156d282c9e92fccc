/*
 * Turns the end of a request into a CastResult on the pending result; progress events are ignored.
 */
package app.cast.queue;

import com.google.android.gms.common.api.Status;

import org.json.JSONObject;

import cast.internal.RequestEventListener;

/**
 * Completes its pending result when the request ends, with the request's status code and any
 * JSON data that came back.
 */
public final class PendingRequestListener implements RequestEventListener {
    public final CastPendingResult pendingResult;

    public PendingRequestListener(CastPendingResult pendingResult) {
        this.pendingResult = pendingResult;
    }

    @Override
    public void onRequestEvent(String name, long requestId, int status, Object data, long firstValue, long secondValue) {
        // Data of any other type, including null, gives a result with no JSON rather than an
        // exception.
        JSONObject json = data instanceof JSONObject ? (JSONObject) data : null;
        pendingResult.setResult(new CastResult(new Status(status), json, null));
    }

    /**
     * Progress leaves the pending result untouched; only onRequestEvent completes it.
     */
    @Override
    public void onRequestProgress(String name, long requestId, long firstValue, long secondValue) {
    }
}
