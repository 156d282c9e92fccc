/*
 * Checks UserUtil's token age rule by overwriting the creation time stored under
 * sp_user_token_create_time and then asking isTokenExpired: no token counts as expired, a fresh or
 * 28-minute-old one does not, a 30-minute-old one does, and the check that finds it expired also
 * empties the token.
 */
package app.support;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The token's age rule that the token interceptor and the login state rest on. */
@RunWith(RobolectricTestRunner.class)
public class UserUtilTest {

    private static void savedMinutesAgo(int minutes) {
        // The L in 60_000L makes the product a long, so large minute counts cannot overflow an
        // int; 30 minutes places the time 1,800,000 ms before now.
        MmkvStorage.getDefault().putLong("sp_user_token_create_time", System.currentTimeMillis() - minutes * 60_000L);
    }

    @Test
    public void tokenExpiresAfter29MinutesAndIsCleared() {
        // Runs before any saveToken, so it relies on no token being stored when the test starts.
        assertTrue(UserUtil.isTokenExpired());
        UserUtil.saveToken("token-1");
        assertFalse(UserUtil.isTokenExpired());
        savedMinutesAgo(28);
        assertFalse(UserUtil.isTokenExpired());
        savedMinutesAgo(30);
        assertTrue(UserUtil.isTokenExpired());
        // No clear call is made between the expiry check and this read, so the check itself
        // emptied the token.
        assertTrue(UserUtil.getToken().isEmpty());
    }
}
