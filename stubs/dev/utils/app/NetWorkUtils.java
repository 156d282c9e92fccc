// Stand-in for DevUtils' NetWorkUtils (AAR, not served here): n() = the network type (as AndroidUtilCode's
// NetworkUtils stand-in), m() = the active network's name ("WIFI", "MOBILE", ...; "" when offline).
package dev.utils.app;

import android.net.NetworkInfo;

import com.blankj.utilcode.util.NetworkUtils;

public final class NetWorkUtils {
    private NetWorkUtils() {
    }

    public static NetworkUtils.NetworkType n() {
        return NetworkUtils.getNetworkType();
    }

    public static String m() {
        NetworkInfo info = NetworkUtils.activeNetworkInfo();
        String name = info == null || !info.isConnected() ? null : info.getTypeName();
        return name == null ? "" : name;
    }
}
