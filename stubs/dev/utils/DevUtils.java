// Stand-in for DevUtils' DevUtils (AAR, not served here): j() = getContext, the Application, taken through the
// AndroidUtilCode stand-in (com.blankj.utilcode.util.Utils), which finds it without an init call.
package dev.utils;

import android.content.Context;

import com.blankj.utilcode.util.Utils;

public final class DevUtils {
    private DevUtils() {
    }

    public static Context j() {
        return Utils.getApp();
    }
}
