// Stand-in for XXPermissions' OnPermissionCallback under its obfuscated name (N7.j_2):
// a(permissions, all) = onGranted, b(permissions, never) = onDenied.
package N7;

import com.hjq.permissions.OnPermissionCallback;

import java.util.List;

public interface j_2 extends OnPermissionCallback {
    void a(List<String> permissions, boolean all);

    default void b(List<String> permissions, boolean never) {
    }

    @Override
    default void onGranted(List<String> permissions, boolean allGranted) {
        a(permissions, allGranted);
    }

    @Override
    default void onDenied(List<String> permissions, boolean doNotAskAgain) {
        b(permissions, doNotAskAgain);
    }
}
