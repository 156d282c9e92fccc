/*
 * Keeps one boolean under KEY_AGREED in MMKV's default instance: report sets it true, and
 * isLoggedIn and isEnabled both read that same flag. Nothing here ever clears it. isDebug only
 * reflects the build type.
 */
package app.support;

import app.buildinfo.BuildConfig;

/**
 * The user's consent to the privacy agreement, kept in MMKV. Until it is given, statistics and the
 * network details of the user agent stay off.
 */
public class StatsTracker {

    public static final String KEY_AGREED = "sp_privacy_agreed";

    /** Records the consent (the agreement dialog's confirm). */
    public static void report() {
        MmkvStorage.getDefault().putBoolean(KEY_AGREED, true);
    }

    /** True once the user has agreed. */
    public static boolean isLoggedIn() {
        return MmkvStorage.getDefault().getBoolean(KEY_AGREED);
    }

    public static boolean isEnabled() {
        return isLoggedIn();
    }

    public static boolean isDebug() {
        return BuildConfig.DEBUG;
    }
}
