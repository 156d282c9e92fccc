// Stand-in for XXPermissions under its obfuscated name (N7.e0_2), handing on to the
// com.hjq.permissions.XXPermissions stand-in: l = isGranted, b0 = with, Z = unchecked,
// q = permission, t = request, z = startPermissionActivity.
package N7;

import android.app.Activity;
import android.content.Context;

import com.hjq.permissions.XXPermissions;

import java.util.List;

public final class e0_2 {
    private final XXPermissions permissions;

    private e0_2(XXPermissions permissions) {
        this.permissions = permissions;
    }

    public static boolean l(Context context, List<String> permissions) {
        return XXPermissions.isGranted(context, permissions);
    }

    public static e0_2 b0(Activity activity) {
        return new e0_2(XXPermissions.with(activity));
    }

    public e0_2 Z() {
        permissions.unchecked();
        return this;
    }

    public e0_2 q(List<String> list) {
        permissions.permission(list);
        return this;
    }

    public void t(j_2 callback) {
        permissions.request(callback);
    }

    public static void z(Activity activity, List<String> permissions) {
        XXPermissions.startPermissionActivity(activity, permissions);
    }
}
