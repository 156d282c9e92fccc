package app.appcheck.interop;

import c.N_2;

/** Interface for listening for AppCheck token result changes. */
public interface AppCheckTokenListener {
    /**
     * Called with the current AppCheck token result.
     *
     * @param tokenResult The token result.
     */
    void onTokenChanged(@N_2 K6.a_2 tokenResult);
}
