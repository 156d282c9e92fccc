/*
 * Fixed build constants that mark this as a release build with DEBUG set to false.
 */
package app.config;

public final class BuildInfo {

    public static final boolean DEBUG = false;

    public static final String BUILD_TYPE = "release";

    public static final String PACKAGE_NAME = "com.bigkoo.pickerview";
}
