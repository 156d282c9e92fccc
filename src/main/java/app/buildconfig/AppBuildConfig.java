package app.buildconfig;

/**
 * Build time constants.
 */
public final class AppBuildConfig {
  // Fields from build type: release
  public static final boolean DEBUG = false;
  /**
   * Fixed release build constants; DEBUG is a compile-time false.
   */
  public static final String APPLICATION_ID = "com.obvenex.sticker";
  public static final String BUILD_TYPE = "release";
}
