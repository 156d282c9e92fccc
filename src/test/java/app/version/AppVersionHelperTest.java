/*
 * Feeds AppVersionHelper lists of AppVersionBean built from just a channel and a version string,
 * and checks which entry getLatestVersion offers to this install and how compareVersion orders
 * versions segment by segment.
 */
package app.version;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.obvenex.core.bean.AppVersionBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

/** The update check: which server entry is offered to this install (channel "guanfang", version 3.25.0). */
@RunWith(RobolectricTestRunner.class)
public class AppVersionHelperTest {

    /**
     * Only channel and version are set and every other field keeps its default, so the helper's
     * choice can rest on these two alone.
     */
    private static AppVersionBean version(String channel, String version) {
        AppVersionBean bean = new AppVersionBean();
        bean.setChannel(channel);
        bean.setVersion(version);
        return bean;
    }

    @Test
    public void offersANewerVersionOfThisChannelOnly() {
        AppVersionBean newer = version("guanfang", "3.26");
        // The google entry is higher but belongs to another channel, and the guanfang 3.25.0 entry
        // equals the install, so only the 3.26 entry qualifies.
        assertEquals(newer, AppVersionHelper.getLatestVersion(Arrays.asList(
                version("google", "9.0"), newer, version("guanfang", "3.25.0"))));
        // Null when no entry of this channel is newer: 3.24.9 is older than the install, and 4.0
        // belongs to another channel.
        assertNull(AppVersionHelper.getLatestVersion(Arrays.asList(version("guanfang", "3.24.9"), version("google", "4.0"))));
    }

    @Test
    public void comparesVersionsNumberByNumber() {
        // 1.10 ranks above 1.9 because 10 > 9 as numbers, though as strings it would rank lower;
        // 1.2.0 ranks above 1.2, so an extra segment counts as newer even when it is zero.
        assertTrue(AppVersionHelper.compareVersion("1.10", "1.9") > 0);
        assertTrue(AppVersionHelper.compareVersion("1.2.0", "1.2") > 0);
        assertEquals(0, AppVersionHelper.compareVersion("2.0", "2.0"));
    }
}
