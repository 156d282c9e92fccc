// Stand-in for AndroidUtilCode's DeviceUtils (AAR, not served here): getUniqueDeviceId(), a
// random id made on first use and kept in the Application's SharedPreferences (no hardware ids read).
// (FeedbackDialog appends a file name to it as if it were a directory; LabelApp reads it as the device id.)
package com.blankj.utilcode.util;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

public final class DeviceUtils {
    private DeviceUtils() {
    }

    public static synchronized String getUniqueDeviceId() {
        SharedPreferences prefs = Utils.getApp().getSharedPreferences("utilcode_device", Context.MODE_PRIVATE);
        String id = prefs.getString("unique_device_id", null);
        if (id == null) {
            id = UUID.randomUUID().toString().replace("-", "");
            prefs.edit().putString("unique_device_id", id).apply();
        }
        return id;
    }
}
