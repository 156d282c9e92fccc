/*
 * Immutable result of a channel request that pairs the returned status with optional JSON data and
 * an optional media error, and exposes each through the CastChannelResult getters.
 */
package app.cast.queue;

import com.google.android.gms.cast.MediaError;
import com.google.android.gms.common.api.Status;

import org.json.JSONObject;

public final class CastResult implements CastChannel.CastChannelResult {
    public final Status status;


    /**
     * Both extras may be null, so callers must check before reading them.
     */
    @androidx.annotation.Nullable
    public final JSONObject jsonData;
    @androidx.annotation.Nullable
    public final MediaError mediaError;

    public CastResult(final Status status, @androidx.annotation.Nullable final JSONObject jsonData, @androidx.annotation.Nullable final MediaError mediaError) {
        this.status = status;
        this.jsonData = jsonData;
        this.mediaError = mediaError;
    }

    @androidx.annotation.Nullable
    @Override
    public final JSONObject getJsonData() {
        return jsonData;
    }

    @Override
    public final Status getStatus() {
        return status;
    }

    @androidx.annotation.Nullable
    @Override
    public final MediaError getMediaError() {
        return mediaError;
    }
}
