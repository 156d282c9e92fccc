/*
 * Walks through an avatar change from start to finish. A solid blue PNG is written to the app
 * cache, the Mine tab opens the avatar screen, and the picker chain is driven by hand, because
 * Robolectric only records started activities and never runs them. Each recorded request is
 * answered as an activity result, and the avatar screen's avatarPath is awaited. Then the Mine
 * tab's image, a fresh sign-in and the locally stored user info are all compared against that
 * path. Native graphics mode gives bitmaps real pixels, so showsBlue can read them.
 */
package com.obvenex.app.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.widget.ImageView;

import app.support.UserUtil;

import com.obvenex.app.TestServers;
import com.obvenex.app.main.MainHomeActivity;
import com.zhihu.matisse.ui.MatisseActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity.IntentForResult;

import java.io.File;
import java.io.FileOutputStream;

/** Changing the avatar from the Mine tab: the picked picture is uploaded, the server keeps it and Mine shows it. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
public class UserAvatarActivityTest {

    @Before
    public void signIn() throws Exception {
        TestServers.startBackend();
        TestServers.signIn("qq-avatar");
    }

    @After
    public void stopBackend() throws InterruptedException {
        TestServers.stopBackend();
    }

    /**
     * True only when the view holds a BitmapDrawable whose centre pixel is exactly blue. A
     * placeholder or any other drawable type gives false, so the wait below cannot succeed before
     * the picked picture is shown.
     */
    private static boolean showsBlue(ImageView view) {
        Drawable drawable = view.getDrawable();
        if (!(drawable instanceof BitmapDrawable)) {
            return false;
        }
        Bitmap bitmap = ((BitmapDrawable) drawable).getBitmap();
        // For an unscaled 120x120 picture this reads pixel (60, 60); sampling the centre still
        // works if the shown bitmap was scaled or its edges cropped.
        return bitmap.getPixel(bitmap.getWidth() / 2, bitmap.getHeight() / 2) == Color.BLUE;
    }

    @Test
    public void pickedAvatarIsKeptByTheServerAndShownOnMine() throws Exception {
        // A single-colour picture keeps the later pixel check independent of scaling. PNG is
        // lossless, so the colour stays exactly Color.BLUE after compression.
        Bitmap picture = Bitmap.createBitmap(120, 120, Bitmap.Config.ARGB_8888);
        picture.eraseColor(Color.BLUE);
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "avatar.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        ActivityController<MainHomeActivity> screen = Robolectric.buildActivity(MainHomeActivity.class).setup();
        MainHomeActivity home = TestServers.openMine(screen.get());

        TestServers.tap(home.mineFragment.binding.layoutAvatar.image);
        ActivityController<UserAvatarActivity> avatar = Robolectric.buildActivity(UserAvatarActivity.class,
                TestServers.started(UserAvatarActivity.class)).setup();
        avatar.get().binding.contentLayout.performClick();
        // The avatar screen's click asks for a result. The recorded request holds the intent that
        // launches the picker, and it is needed again later to route the picker's answer back
        // under the same request.
        IntentForResult pick = shadowOf(avatar.get()).getNextStartedActivityForResult();
        assertNotNull(pick);
        ActivityController<MatisseActivity> picker = Robolectric.buildActivity(MatisseActivity.class, pick.intent).setup();
        // The picker in turn asks the system for a picture. Answering that request with RESULT_OK
        // and the file's URI makes the picker finish with that picture as its own result, which
        // the next assertion checks through isFinishing.
        IntentForResult system = shadowOf(picker.get()).getNextStartedActivityForResult();
        shadowOf(picker.get()).receiveResult(system.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
        assertTrue(picker.get().isFinishing());
        // The picker's result code and data go back to the avatar screen under its original
        // request, which closes the chain from the avatar screen to the picker and back.
        shadowOf(avatar.get()).receiveResult(pick.intent, shadowOf(picker.get()).getResultCode(),
                shadowOf(picker.get()).getResultIntent());

        // avatarPath must be set before finishWithAvatar, because that call puts the path into the
        // result intent as the avatar extra, and the next assertion compares the two.
        assertTrue(TestServers.waitFor(() -> avatar.get().avatarPath != null));
        avatar.get().finishWithAvatar();
        assertEquals(avatar.get().avatarPath, shadowOf(avatar.get()).getResultIntent().getStringExtra("avatar"));
        // Destroying the avatar screen and then pausing and resuming the home activity mimics
        // returning to Mine, which is when the tab must show the new avatar.
        avatar.pause().stop().destroy();
        screen.pause().resume(); // back on Mine

        assertTrue(TestServers.waitFor(() -> showsBlue(home.mineFragment.binding.layoutAvatar.image)));
        // A fresh sign-in under the same name reads the user back from the server, so the path
        // must have been saved there, not only on the device. The last assertion ties the locally
        // cached user info to the same value.
        String kept = TestServers.signIn("qq-avatar").getUserInfoDto().getUserPic();
        assertEquals(avatar.get().avatarPath, kept);
        assertEquals(kept, UserUtil.getUserInfo().getUserPic());
    }
}
