/*
 * Result that carries only a status, with null JSON data and a null media error. CastPendingResult
 * builds it for failures and for a zzao thrown by execute.
 */
package app.cast.queue;

import com.google.android.gms.cast.MediaError;
import com.google.android.gms.common.api.Status;

import org.json.JSONObject;

public final class StatusOnlyResult implements CastChannel.CastChannelResult {
    public final Status status;


    public StatusOnlyResult(final CastPendingResult pendingResult, final Status status) {
        this.status = status;
    }

    @Override
    @androidx.annotation.Nullable
    public final JSONObject getJsonData() {
        return null;
    }

    @Override
    @androidx.annotation.Nullable
    public final MediaError getMediaError() {
        return null;
    }

    @Override
    public final Status getStatus() {
        return this.status;
    }
}
