/*
 * Picks Russian on the language screen opened from the Mine tab and checks that the app restarts
 * in it. The click must start the splash screen with a cleared task, a new home activity must
 * carry the Russian locale, and reopening the list must mark only Russian. openLanguages and row
 * are reused for both visits, so each visit builds its own home activity and language screen.
 */
package com.obvenex.app.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.obvenex.app.R;
import com.obvenex.app.TestServers;
import com.obvenex.app.main.MainHomeActivity;
import com.obvenex.app.main.SplashActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Locale;

/** Choosing a language from the Mine tab: the app restarts in that language and the list marks it. */
@RunWith(RobolectricTestRunner.class)
public class LanguageActivityTest {

    @Before
    public void startBackend() throws Exception {
        TestServers.startBackend();
    }

    @After
    public void stopBackend() throws InterruptedException {
        TestServers.stopBackend();
    }

    private static LanguageActivity openLanguages() throws InterruptedException {
        MainHomeActivity home = TestServers.openMine(Robolectric.buildActivity(MainHomeActivity.class).setup().get());
        TestServers.tap(home.mineFragment.binding.llLanguage);
        return Robolectric.buildActivity(LanguageActivity.class, TestServers.started(LanguageActivity.class)).setup().get();
    }

    /**
     * Finds a language row by its shown name among the list's laid-out children, and fails the
     * test if none matches. RecyclerView only has children for rows it has laid out, so only
     * languages on the first screenful can be found.
     */
    private static View row(LanguageActivity screen, String name) {
        for (int i = 0; i < screen.binding.recyclerView.getChildCount(); i++) {
            View row = screen.binding.recyclerView.getChildAt(i);
            if (name.contentEquals(((TextView) row.findViewById(R.id.tv_language_name)).getText())) {
                return row;
            }
        }
        throw new AssertionError("no row " + name);
    }

    @Test
    public void chosenLanguageIsAppliedAfterTheRestart() throws Exception {
        LanguageActivity languages = openLanguages();
        row(languages, "Русский").performClick();

        Intent restart = TestServers.started(SplashActivity.class);
        // The flag is tested by masking because other flags may be set alongside it.
        // FLAG_ACTIVITY_CLEAR_TASK makes the restart drop the activities started before it.
        assertTrue((restart.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
        // The home activity is built without the restart intent, so the Russian locale must come
        // from the stored choice rather than from that intent.
        MainHomeActivity home = Robolectric.buildActivity(MainHomeActivity.class).setup().get();
        assertEquals(new Locale("ru", "RU"), home.getResources().getConfiguration().getLocales().get(0));

        LanguageActivity again = openLanguages();
        // The chosen row shows its check mark and the other rows keep it INVISIBLE, which the two
        // assertions tell apart.
        assertEquals(View.VISIBLE, row(again, "Русский").findViewById(R.id.iv_language_check).getVisibility());
        assertEquals(View.INVISIBLE, row(again, "English").findViewById(R.id.iv_language_check).getVisibility());
    }
}
