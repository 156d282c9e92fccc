/*
 * Checks the start path: the Application class the manifest names, the launcher intent pointing at
 * SplashActivity, and splash starting MainHomeActivity. It then builds Home from splash's intent
 * and lets background work land with settle. It prints every visible text on the screen and draws
 * the window into target/start.png, using native graphics and a fixed screen so the picture has
 * real pixels at a known size.
 */
package com.obvenex.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.obvenex.app.main.MainHomeActivity;
import com.obvenex.app.main.SplashActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

/**
 * The start: the Application the manifest names, the launcher, then the screen it opens. Also the
 * README's start command: it prints the texts on that screen and saves a screenshot under target/.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
// the natively drawn tests share one class loader, in which the app's sizes taken from the screen once (CoreConstants)
// come from the first of them to run: they all have the same screen
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
public class StartTest {

    @Before
    public void startBackend() throws Exception {
        TestServers.startBackend();
    }

    @After
    public void stopBackend() throws InterruptedException {
        TestServers.stopBackend();
    }

    @Test
    public void launcherOpensTheMainScreen() throws Exception {
        // RuntimeEnvironment's application is the one the manifest names, so this fails if the
        // manifest names another class.
        assertEquals(LabelApp.class, RuntimeEnvironment.getApplication().getClass());
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        assertNotNull(launch);
        assertEquals(SplashActivity.class.getName(), launch.getComponent().getClassName());
        // setup runs splash through resume; the idle after it lets splash's posted start of the
        // next screen run.
        Robolectric.buildActivity(SplashActivity.class, launch).setup();
        shadowOf(Looper.getMainLooper()).idle();
        // getNextStartedActivity reads the recorded start without launching it.
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(MainHomeActivity.class.getName(), next.getComponent().getClassName());

        Activity main = Robolectric.buildActivity(MainHomeActivity.class, next).setup().get();
        // About ten seconds of looper time, so the screen's network answers are drawn before the
        // texts are read.
        TestServers.settle();
        View root = main.getWindow().getDecorView();
        StringBuilder texts = new StringBuilder();
        collectTexts(root, texts);
        System.out.println("Screen " + main.getClass().getSimpleName() + ":" + texts);
        save(root, new File("target/start.png"));
    }

    /**
     * Walks depth-first in child order, so texts come out in view-tree order; a view that is not
     * VISIBLE is skipped with its whole subtree, and empty TextViews add nothing.
     */
    private static void collectTexts(View view, StringBuilder out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.append("\n  ").append(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectTexts(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }

    private static void save(View root, File file) throws Exception {
        // Math.max keeps a window that has width or height 0 from making createBitmap throw; it
        // gives a 1-pixel side instead.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(root.getWidth(), 1), Math.max(root.getHeight(), 1),
                Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // Creates target/ when it is missing; mkdirs's result is not checked, so a failure
        // surfaces as the stream's exception.
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            // The quality of 100 has no effect on PNG, which is lossless.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screenshot: " + file.getAbsolutePath());
    }
}
