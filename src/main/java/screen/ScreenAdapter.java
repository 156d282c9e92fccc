/*
 * init adapts the application resources once, then each activity's resources as the activity is
 * created. Every call recomputes the density from the system metrics, not from the metrics it
 * overwrites.
 */
package screen;

import android.app.Activity;
import android.app.Application;
import android.content.res.Resources;
import android.os.Bundle;
import android.util.DisplayMetrics;

/**
 * Screen-density adaptation: every activity's density is set so that the screen is
 * DESIGN_WIDTH_DP wide, the width the layouts are drawn for. Font scale is kept. The density
 * class (densityDpi) stays the device's, the density of the bitmaps the app makes, so that a
 * bitmap's drawable measures what the canvas draws of it.
 */
public class ScreenAdapter {

    public static final float DESIGN_WIDTH_DP = 360f;

    public static void init(Application application) {
        adapt(application.getResources());
        application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                // Only creation adapts; the other callbacks are empty because the interface
                // requires every method.
                adapt(activity.getResources());
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
            }
        });
    }

    public static void adapt(Resources resources) {
        DisplayMetrics system = Resources.getSystem().getDisplayMetrics();
        DisplayMetrics metrics = resources.getDisplayMetrics();
        // Uses the shorter side, so the result doesn't change with orientation: a 1080 x 2340
        // screen gives 1080 / 360 = 3.0.
        int width = Math.min(system.widthPixels, system.heightPixels);
        float density = width / DESIGN_WIDTH_DP;
        // Keeps the user's font scale: with system density 2.75 and scaledDensity 3.1625 (a scale
        // of 1.15), the new scaledDensity is 3.0 * 1.15 = 3.45.
        metrics.scaledDensity = density * (system.scaledDensity / system.density);
        // Because the inputs come from Resources.getSystem(), adapting the same resources twice
        // gives the same values.
        metrics.density = density;
    }
}
