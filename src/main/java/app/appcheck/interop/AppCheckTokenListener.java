package app.appcheck.interop;

import androidx.annotation.NonNull;

/** Interface for listening for AppCheck token result changes. */
public interface AppCheckTokenListener {
    /**
     * Called with the current AppCheck token result.
     *
     * @param tokenResult The token result.
     */
    void onTokenChanged(@NonNull K6.a_2 tokenResult);
}
