/*
 * Checks how CoreConstants picks its addresses. Without settings it gives the default API host,
 * and the two backup flags in MmkvStorage select other hosts. The app.server system property
 * points the API, file and H5 addresses at one base URL.
 */
package com.obvenex.core.constants;

import static org.junit.Assert.assertEquals;

import app.support.MmkvStorage;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Which server the app talks to: the given hosts, the backup flags, and the setting for this machine. */
@RunWith(RobolectricTestRunner.class)
public class CoreConstantsTest {

    @After
    public void clearSetting() {
        // Clearing the property after each test keeps the override from reaching the next test.
        System.clearProperty("app.server");
    }

    @Test
    public void backupFlagsChooseTheApiHost() {
        assertEquals("https://api.labelapp.example/api/", CoreConstants.API());
        MmkvStorage.getDefault().putBoolean(SpConstants.API_BACKUP_2, true);
        assertEquals("https://api3.labelapp-backup.example/api/", CoreConstants.API());
        // With both flags set, API_BACKUP wins over API_BACKUP_2.
        MmkvStorage.getDefault().putBoolean(SpConstants.API_BACKUP, true);
        assertEquals("https://api2.labelapp.example/api/", CoreConstants.API());
    }

    @Test
    public void settingPointsEveryAddressAtThisMachine() {
        System.setProperty("app.server", "http://127.0.0.1:4000/");
        // API appends api/ to the property's base, FILE uses the base as given, and H5 plus
        // getPolicy builds the page path under h5/common.
        assertEquals("http://127.0.0.1:4000/api/", CoreConstants.API());
        assertEquals("http://127.0.0.1:4000/", CoreConstants.FILE());
        assertEquals("http://127.0.0.1:4000/h5/common/star-policy-en.html", CoreConstants.H5() + CoreConstants.getPolicy());
    }
}
