/*
 * Seeds three things: an image in Glide's photo cache, a file under the files directory, and a
 * selected paper saved in MMKV. It then clears the cache and the data one at a time from the
 * screen opened on the Mine tab. The first clear must remove the image and the saved paper but
 * leave the data file. The second clear goes through a confirm dialog and must remove the data
 * file. After each clear, the matching size label must read 0MB.
 */
package com.obvenex.app.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.view.View;

import app.support.MmkvStorage;

import com.bumptech.glide.Glide;
import com.obvenex.app.TestServers;
import com.obvenex.app.main.MainHomeActivity;
import com.obvenex.core.widget.TwoButtonDialog;
import com.obvenex.paper.bean.PaperInfoBean;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;

/** Clearing the image cache and then the app data from the Mine tab: the files go and both sizes read 0MB. */
@RunWith(RobolectricTestRunner.class)
public class CacheManageActivityTest {
    /**
     * Storage key of the chosen paper; the test reads it before clearing to prove it was set, and
     * after the cache clear to prove that clear removed it.
     */
    private static final String SELECTED_PAPER = "PAPER_INFO_SELECTED_HALF_CLEARANCE_v3.8hp1";

    @Before
    public void startBackend() throws Exception {
        TestServers.startBackend();
    }

    @After
    public void stopBackend() throws InterruptedException {
        TestServers.stopBackend();
    }

    @Test
    public void cacheAndDataAreCleared() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        File cachedImage = new File(Glide.getPhotoCacheDir(app), "downloaded-image");
        // 300 KB of zeros makes the cache size non-zero at the start, so a later 0MB can only come
        // from clearing.
        Files.write(cachedImage.toPath(), new byte[300 * 1024]);
        // The data file sits in a subfolder, so the parent must be created before writing. Its 200
        // KB are kept apart from the cached image so that each size label has its own content.
        File dataFile = new File(app.getFilesDir(), "fonts/downloaded.ttf");
        dataFile.getParentFile().mkdirs();
        Files.write(dataFile.toPath(), new byte[200 * 1024]);
        TestServers.chooseDieCutPaper();
        assertNotNull(MmkvStorage.getDefault().getParcelable(SELECTED_PAPER, PaperInfoBean.class));

        MainHomeActivity home = TestServers.openMine(Robolectric.buildActivity(MainHomeActivity.class).setup().get());
        TestServers.tap(home.mineFragment.binding.llClearCache);
        CacheManageActivity screen = Robolectric.buildActivity(CacheManageActivity.class,
                TestServers.started(CacheManageActivity.class)).setup().get();
        // The labels are read only after both progress bars are GONE. A size is expected as digits
        // and dots followed by KB or MB, such as 300KB or 0.29MB; the exact figure is not
        // asserted.
        assertTrue(TestServers.waitFor(() -> screen.binding.progressBarFirst.getVisibility() == View.GONE
                && screen.binding.progressBarSecond.getVisibility() == View.GONE));
        assertTrue(screen.binding.titleView.getText().toString().matches("[0-9.]+(KB|MB)"));
        assertTrue(screen.binding.subtitleView.getText().toString().matches("[0-9.]+(KB|MB)"));

        screen.binding.frameLayoutFirst.performClick();
        // Clearing the cache resets the first label to 0MB and drops the saved paper, while the
        // data file must survive, which shows the two actions touch different stores.
        assertTrue(TestServers.waitFor(() -> "0MB".contentEquals(screen.binding.titleView.getText())));
        assertFalse(cachedImage.exists());
        assertNull(MmkvStorage.getDefault().getParcelable(SELECTED_PAPER, PaperInfoBean.class));
        assertTrue(dataFile.exists());

        screen.binding.frameLayoutSecond.performClick();
        // Unlike the cache row, the data row asks first. The latest recorded dialog is that
        // prompt, and confirming it starts the deletion.
        TwoButtonDialog confirm = (TwoButtonDialog) ShadowDialog.getLatestDialog();
        confirm.binding.mTvConfirm.performClick();
        assertTrue(TestServers.waitFor(() -> "0MB".contentEquals(screen.binding.subtitleView.getText())));
        assertFalse(dataFile.exists());
    }
}
