// Stand-in for AndroidUtilCode's ActivityUtils (AAR, not served here): getTopActivity(), the
// most recently created or resumed activity that is not finishing, tracked by Utils; when Utils has tracked
// none (it registered after the activities started), the resumed one among ActivityThread's records
// (reflection); null when there is none.
package com.blankj.utilcode.util;

import android.app.Activity;

import java.lang.reflect.Field;
import java.util.Iterator;
import java.util.Map;

public final class ActivityUtils {
    private ActivityUtils() {
    }

    public static Activity getTopActivity() {
        Utils.getApp();
        synchronized (Utils.ACTIVITIES) {
            for (Iterator<Activity> it = Utils.ACTIVITIES.descendingIterator(); it.hasNext(); ) {
                Activity activity = it.next();
                if (!activity.isFinishing() && !activity.isDestroyed()) return activity;
            }
        }
        return fromActivityThread();
    }

    private static Activity fromActivityThread() {
        try {
            Class<?> threadClass = Class.forName("android.app.ActivityThread");
            Object thread = threadClass.getMethod("currentActivityThread").invoke(null);
            Field activities = threadClass.getDeclaredField("mActivities");
            activities.setAccessible(true);
            Activity found = null;
            for (Object record : ((Map<?, ?>) activities.get(thread)).values()) {
                Field activityField = record.getClass().getDeclaredField("activity");
                Field pausedField = record.getClass().getDeclaredField("paused");
                activityField.setAccessible(true);
                pausedField.setAccessible(true);
                Activity activity = (Activity) activityField.get(record);
                if (activity == null || activity.isFinishing() || activity.isDestroyed()) continue;
                if (!pausedField.getBoolean(record)) return activity;
                found = activity;
            }
            return found;
        } catch (ReflectiveOperationException | RuntimeException e) {
            return null;
        }
    }
}
