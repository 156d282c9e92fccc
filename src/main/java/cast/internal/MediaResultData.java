/*
 * Holds a media request result: optional custom JSON data and a media error.
 */
package cast.internal;

import com.google.android.gms.cast.MediaError;

import org.json.JSONObject;

public final class MediaResultData {
    @androidx.annotation.Nullable
    public JSONObject customData;

    public MediaError error;
}
