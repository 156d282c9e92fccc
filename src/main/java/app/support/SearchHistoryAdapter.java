/*
 * Holds a crash log path and a device id. The path is built once, when the class loads, as
 * crash.log inside the directory UserUtil.getCacheDirectory gives for "crash". The device id stays
 * null until setDeviceId stores one.
 */
package app.support;

import java.io.File;

/**
 * Crash log of the last run: HISTORY_KEY is the file it is written to (by AppInitializer's crash
 * handler) and read from for the feedback dialog; the device id is written into it.
 */
public class SearchHistoryAdapter {

    public static final String HISTORY_KEY = new File(UserUtil.getCacheDirectory("crash"), "crash.log").getAbsolutePath();

    public static String deviceId;

    public static void setDeviceId(String id) {
        deviceId = id;
    }
}
