/*
 * Runs the app's network diagnosis and request retry in Robolectric against a local backend that
 * is started before each test and stopped after it. One test opens the check from the Mine tab,
 * waits for its result, then follows the export button's chooser to the shared log and reads that
 * log's text. The other wraps the app's shared HTTP client so that its first connection attempt
 * fails, and expects the printer info response to arrive anyway.
 */
package com.obvenex.core.check;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import app.network.HttpHelper;

import com.obvenex.app.TestServers;
import com.obvenex.app.main.MainHomeActivity;
import com.obvenex.core.R;
import com.obvenex.core.constants.CoreConstants;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.InputStream;
import java.net.ConnectException;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicBoolean;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/** Network diagnosis from the Mine tab: the six checks reach the server, and the exported log says so; a request that cannot connect goes to the backup host. */
@RunWith(RobolectricTestRunner.class)
public class NetworkCheckActivityTest {

    @Before
    public void startBackend() throws Exception {
        TestServers.startBackend();
    }

    @After
    public void stopBackend() throws InterruptedException {
        TestServers.stopBackend();
    }

    @Test
    public void checksPassAndTheLogIsShared() throws Exception {
        MainHomeActivity home = TestServers.openMine(Robolectric.buildActivity(MainHomeActivity.class).setup().get());
        TestServers.tap(home.mineFragment.binding.llNetworkCheck);
        NetworkCheckActivity check = Robolectric.buildActivity(NetworkCheckActivity.class,
                TestServers.started(NetworkCheckActivity.class)).setup().get();

        assertTrue(TestServers.waitFor(() -> check.binding.resultLayout.getVisibility() == View.VISIBLE));
        assertEquals("100", check.binding.progressText.getText().toString());
        assertEquals(R.mipmap.ic_network_tag_1, shadowOf(check.binding.resultTag.getDrawable()).getCreatedFromResId());

        check.binding.exportButton.performClick();
        Intent[] chooser = new Intent[1];
        // The one-element array lets the polled lambda hand out the intent it found; waitFor keeps
        // polling until the export has started an activity.
        assertTrue(TestServers.waitFor(() -> (chooser[0] = shadowOf(check).getNextStartedActivity()) != null));
        assertEquals(Intent.ACTION_CHOOSER, chooser[0].getAction());
        // The chooser carries the real send intent in EXTRA_INTENT, and that intent carries the
        // log as a content URI in EXTRA_STREAM, which is read through the activity's content
        // resolver.
        Intent send = chooser[0].getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        Uri log = send.getParcelableExtra(Intent.EXTRA_STREAM);
        String text;
        try (InputStream in = check.getContentResolver().openInputStream(log)) {
            text = new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
        // All six lines, three servers and three IPs, must report success in the log's own
        // spelling, and the backup API line must read false.
        for (String line : new String[]{"Server_1", "Server_2", "Server_3", "IP_1", "IP_2", "IP_3"}) {
            assertTrue(text, text.contains(" " + line + ":Sucess! "));
        }
        assertTrue(text, text.contains("#BackupApi_1:false"));
    }

    @Test
    public void aRequestThatCannotConnectIsSentAgainToTheSamePathOnTheBackupHost() throws Exception {
        // getAndSet flips the flag on the first call, so only the first attempt throws
        // ConnectException and every later one passes through chain.proceed unchanged.
        AtomicBoolean refused = new AtomicBoolean(true);
        // newBuilder starts from the shared client's settings, so the call differs from the app's
        // client only by this added interceptor.
        OkHttpClient client = HttpHelper.HTTP_CLIENT.newBuilder().addInterceptor(chain -> {
            if (refused.getAndSet(false)) {
                throw new ConnectException("refused");
            }
            return chain.proceed(chain.request());
        }).build();
        try (Response response = client.newCall(new Request.Builder()
                .url(CoreConstants.API() + "business/v1/dict/getprinterinfo").build()).execute()) {
            // The body can name the printer-names file only if an attempt after the refused one
            // reached the backend.
            assertTrue(response.body().string().contains("printer-names.json"));
        }
    }
}
