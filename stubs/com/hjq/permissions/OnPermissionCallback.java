// Stand-in for XXPermissions (com.github.getActivity:XXPermissions, JitPack, not served):
// OnPermissionCallback, the answer to a permission request.
package com.hjq.permissions;

import java.util.List;

public interface OnPermissionCallback {
    void onGranted(List<String> permissions, boolean allGranted);

    default void onDenied(List<String> permissions, boolean doNotAskAgain) {
    }
}
