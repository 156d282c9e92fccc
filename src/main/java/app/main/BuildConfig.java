package app.main;

public final class BuildConfig {
    public static final boolean DEBUG = false;
    public static final String APPLICATION_ID = "com.obvenex.core";
    public static final String BUILD_TYPE = "release";
    public static final String FLAVOR = "pro";
}
