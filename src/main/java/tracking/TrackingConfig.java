/*
 * Fixed values for the release channel, build type, debug switch and tracking tag.
 */
package tracking;

public final class TrackingConfig {

    //channel渠道名
    public static final String channel = "google";

    //构建类型
    public static final String buildType = "release";

    public static final boolean debugEnabled = false;

    public static final String trackEventTag = "com.draterel.track";

}
