/*
 * Every entry point ends in log(), which hands the message to LogManager.d under the fixed tag
 * "LogUtils2". show and showToast also pass the message to ToastUtils2.show after logging it.
 * debug, print and logInfo are plain aliases.
 */
package app.support;

import logging.LogManager;
import toast.ToastUtils2;

/** Debug log lines under one tag; show and showToast also toast the text. */
public class LogUtils2 {

    public static final String TAG = "LogUtils2";

    public static void log(String message) {
        LogManager.d(TAG, message);
    }

    public static void debug(String message) {
        log(message);
    }

    public static void print(String message) {
        log(message);
    }

    public static void logInfo(String message) {
        log(message);
    }

    public static void show(String message) {
        log(message);
        ToastUtils2.show(message);
    }

    public static void showToast(String message) {
        show(message);
    }
}
