package app.cast.queue;

import com.google.android.gms.cast.MediaError;
import com.google.android.gms.common.api.Status;

import org.json.JSONObject;

/**
 * Result with a status plus optional JSON data and media error, either of which may be null.
 */
public final class CastResult implements CastChannel.CastChannelResult {
    public final Status status;


    @annotation.Nullable
    public final JSONObject jsonData;
    @annotation.Nullable
    public final MediaError mediaError;

    public CastResult(final Status status, @annotation.Nullable final JSONObject jsonData, @annotation.Nullable final MediaError mediaError) {
        this.status = status;
        this.jsonData = jsonData;
        this.mediaError = mediaError;
    }

    @annotation.Nullable
    @Override
    public final JSONObject getJsonData() {
        return jsonData;
    }

    @Override
    public final Status getStatus() {
        return status;
    }

    @annotation.Nullable
    @Override
    public final MediaError getMediaError() {
        return mediaError;
    }
}
