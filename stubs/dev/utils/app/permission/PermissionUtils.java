// Stand-in for DevUtils' PermissionUtils (AAR, not served here): w(perms) = permission(...), g(cb) = callback,
// x(activity) = request. Permissions held already give onGranted() at once; the rest are asked for through a
// headless framework Fragment added to the activity, whose result gives onGranted() when all are granted, else
// onDenied(granted, denied, never) where never = denied with "don't ask again" (no rationale to show).
package dev.utils.app.permission;

import android.app.Activity;
import android.app.Fragment;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashSet;
import java.util.List;

/**
 * Drops duplicate permissions while keeping their order, and calls onGranted() at once when every
 * permission is held or the SDK is below M; otherwise it adds a headless RequestFragment that asks
 * for only the missing ones, and that fragment's result removes it and calls onResult. onResult
 * counts permissions that were never asked as granted, and splits the rest into granted, denied,
 * and denied-without-rationale lists.
 */
public final class PermissionUtils {

    public interface a_2 {
        void onGranted();

        void onDenied(List<String> grantedList, List<String> deniedList, List<String> notRequestList);
    }

    private final List<String> permissions;
    private a_2 callback;

    private PermissionUtils(String... permissions) {
        this.permissions = new ArrayList<>(new LinkedHashSet<>(Arrays.asList(permissions == null ? new String[0] : permissions)));
    }

    public static PermissionUtils w(String... permissions) {
        return new PermissionUtils(permissions);
    }

    public PermissionUtils g(a_2 callback) {
        this.callback = callback;
        return this;
    }

    public void x(Activity activity) {
        List<String> granted = new ArrayList<>();
        List<String> missing = new ArrayList<>();
        for (String permission : permissions) {
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M
                    || activity.checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED) {
                granted.add(permission);
            } else {
                missing.add(permission);
            }
        }
        if (missing.isEmpty()) {
            if (callback != null) callback.onGranted();
            return;
        }
        RequestFragment fragment = new RequestFragment();
        fragment.request = this;
        fragment.asked = missing.toArray(new String[0]);
        activity.getFragmentManager().beginTransaction().add(fragment, RequestFragment.TAG).commitAllowingStateLoss();
    }

    void onResult(Activity activity, String[] asked, int[] results) {
        if (callback == null) return;
        List<String> granted = new ArrayList<>(), denied = new ArrayList<>(), never = new ArrayList<>();
        for (String permission : permissions) {
            int i = Arrays.asList(asked).indexOf(permission);
            if (i < 0 || (i < results.length && results[i] == PackageManager.PERMISSION_GRANTED)) {
                granted.add(permission);
            } else {
                denied.add(permission);
                if (!activity.shouldShowRequestPermissionRationale(permission)) never.add(permission);
            }
        }
        if (denied.isEmpty()) callback.onGranted();
        else callback.onDenied(granted, denied, never);
    }

    /** Headless fragment that asks for the permissions and hands the answer back. */
    public static final class RequestFragment extends Fragment {
        static final String TAG = "dev.utils.PermissionUtils";
        private static final int REQUEST_CODE = 0x5E51;
        PermissionUtils request;
        String[] asked;

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            if (request == null) {
                getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
            } else {
                requestPermissions(asked, REQUEST_CODE);
            }
        }

        @Override
        public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
            if (requestCode != REQUEST_CODE || request == null) return;
            Activity activity = getActivity();
            PermissionUtils done = request;
            request = null;
            getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
            if (activity != null) done.onResult(activity, asked, grantResults);
        }
    }
}
