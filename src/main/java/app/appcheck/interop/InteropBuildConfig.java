package app.appcheck.interop;

/**
 * Build time constants.
 */
public final class InteropBuildConfig {
    // Fields from build type: release
    public static final boolean DEBUG = false;
    /**
     * Values are fixed for the release build type and never change at runtime.
     */
    public static final String LIBRARY_NAME = "com.google.firebase.appcheck.interop";
    public static final String BUILD_TYPE = "release";
    public static final String VERSION_NAME = "17.0.0";
}
