// Stand-in for AndroidUtilCode's Utils (AAR, not served here): getApp() gives the Application. Nothing in the
// tree calls an init, so the Application is taken from ActivityThread.currentApplication() (reflection) and
// re-taken when it changes (a new Application per Robolectric test). Registering on it tracks the activities
// for ActivityUtils (getTopActivity(), the top activity).
package com.blankj.utilcode.util;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.util.LinkedList;

public final class Utils {

    private static Application sApp;
    /** Live activities, the most recently created or resumed last. */
    static final LinkedList<Activity> ACTIVITIES = new LinkedList<>();

    private static final Application.ActivityLifecycleCallbacks CALLBACKS = new Application.ActivityLifecycleCallbacks() {
        @Override public void onActivityCreated(Activity activity, Bundle savedInstanceState) { toTop(activity); }
        @Override public void onActivityStarted(Activity activity) { }
        @Override public void onActivityResumed(Activity activity) { toTop(activity); }
        @Override public void onActivityPaused(Activity activity) { }
        @Override public void onActivityStopped(Activity activity) { }
        @Override public void onActivitySaveInstanceState(Activity activity, Bundle outState) { }
        @Override public void onActivityDestroyed(Activity activity) {
            synchronized (ACTIVITIES) { ACTIVITIES.remove(activity); }
        }
    };

    private Utils() {
    }

    public static Application getApp() {
        Application current = currentApplication();
        if (current != null && current != sApp) {
            synchronized (ACTIVITIES) { ACTIVITIES.clear(); }
            sApp = current;
            current.registerActivityLifecycleCallbacks(CALLBACKS);
        }
        if (sApp == null) throw new IllegalStateException("no Application yet");
        return sApp;
    }

    private static void toTop(Activity activity) {
        synchronized (ACTIVITIES) {
            ACTIVITIES.remove(activity);
            ACTIVITIES.addLast(activity);
        }
    }

    private static Application currentApplication() {
        try {
            return (Application) Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
        } catch (ReflectiveOperationException | RuntimeException e) {
            return null;
        }
    }
}
