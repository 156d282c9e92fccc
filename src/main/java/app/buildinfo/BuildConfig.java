package app.buildinfo;

public final class BuildConfig {
    public static final String VERSION_NAME = "3.25.0";
    public static final String FLAVOR = "google";
    public static final String BUILD_TYPE = "release";
    public static final String APPLICATION_ID = "com.obvenex.app";
    public static final boolean DEBUG = false;
    public static final int VERSION_CODE = 32500;
}
