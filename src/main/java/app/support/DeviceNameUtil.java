/*
 * Resolves a readable device name and a hardware identifier by reading Android system properties
 * through a spawned getprop process, falling back to Build fields when a property comes back
 * empty. getBrandDeviceName upper-cases Build.MANUFACTURER to pick a lookup chain. Each chain
 * tries one to three property keys in order and ends at Build.MODEL. getDeviceName stores the
 * first result in the static name field, so later calls skip the process spawns while that field
 * stays non-null.
 */
package app.support;

import android.os.Build;
import android.text.TextUtils;

import java.io.BufferedReader;
import java.io.InputStreamReader;

public class DeviceNameUtil {
    /**
     * Holds the result of getDeviceName. Null means not yet resolved and triggers a fresh lookup
     * on the next call. Because it is public, any caller can assign it directly.
     */
    public static String name;

    // 获取市场名称
    public static String getMarketingName() {
        // getSystemProperty returns null both for an unset property and for a failed read, so a
        // single isEmpty check covers both before falling back to Build.MODEL.
        String marketingName = getSystemProperty("ro.config.marketing_name");
        if (!TextUtils.isEmpty(marketingName)) {
            return marketingName;
        }
        return getBuildModel();
    }

    // 获取供应商型号
    public static String getVendorModel() {
        String model = getSystemProperty("ro.product.vendor.model");
        if (!TextUtils.isEmpty(model)) {
            return model;
        }
        // Unlike the other getters, this one falls back to Build.HARDWARE rather than Build.MODEL,
        // since it feeds getHardware.
        return Build.HARDWARE;
    }

    // 获取 Oplus市场名称
    public static String getOplusMarketName() {
        String oplusMarketName = getSystemProperty("ro.vendor.oplus.market.name");
        if (!TextUtils.isEmpty(oplusMarketName)) {
            return oplusMarketName;
        }
        return getBuildModel();
    }

    // 获取 OPPO市场英文名称
    public static String getOppoMarketName() {
        String oppoMarketEnName = getSystemProperty("ro.oppo.market.enname");
        if (!TextUtils.isEmpty(oppoMarketEnName)) {
            return oppoMarketEnName;
        }
        // The second key is read only when the first is empty. The first non-empty value wins.
        oppoMarketEnName = getSystemProperty("ro.vendor.oplus.market.enname");
        if (!TextUtils.isEmpty(oppoMarketEnName)) {
            return oppoMarketEnName;
        }
        return getBuildModel();
    }

    // 获取VIVO 市场名称
    public static String getVivoMarketName() {
        String vivoMarketName = getSystemProperty("ro.vendor.vivo.market.name");
        if (!TextUtils.isEmpty(vivoMarketName)) {
            return vivoMarketName;
        }
        vivoMarketName = getSystemProperty("ro.vivo.market.name");
        if (!TextUtils.isEmpty(vivoMarketName)) {
            return vivoMarketName;
        }
        return getBuildModel();
    }

    // 获取小米 MIUI 市场名称
    public static String getXiaomiMarketName() {
        String marketName = getSystemProperty("ro.product.marketname");
        if (!TextUtils.isEmpty(marketName)) {
            return marketName;
        }
        // The three keys are tried strictly in this order, and each one costs a separate getprop
        // process.
        marketName = getSystemProperty("ro.product.odm.marketname");

        if (!TextUtils.isEmpty(marketName)) {
            return marketName;
        }
        marketName = getSystemProperty("ro.product.vendor.marketname");
        if (!TextUtils.isEmpty(marketName)) {
            return marketName;
        }
        return getBuildModel();
    }

    public static String getBuildModel() {
        return Build.MODEL;
    }

    public static String getBrandDeviceName() {
        String brand = Build.MANUFACTURER;
        // Matching ignores case because the manufacturer is upper-cased first, so a mixed-case
        // value reaches the same case as its upper-case form. Any manufacturer not listed goes
        // straight to Build.MODEL without spawning a process.
        switch (brand.toUpperCase()) {
            case "HUAWEI":
            case "HONOR":
                return getMarketingName();
            case "XIAOMI":
                return getXiaomiMarketName();
            case "OPPO":
                return getOplusMarketName();
            case "REALME":
                return getOppoMarketName();
            case "VIVO":
            case "IQOO":
                return getVivoMarketName();
            default:
                return getBuildModel();
        }
    }

    public static String getHardware() {
        String brand = Build.MANUFACTURER;
        // Only the first two cases read a vendor property. Every other manufacturer returns
        // Build.HARDWARE unchanged.
        switch (brand.toUpperCase()) {
            case "HUAWEI":
            case "HONOR":
                return getVendorModel();
            default:
                return Build.HARDWARE;
        }
    }

    public static String getDeviceName() {
        if (name == null) {
            // Any exception thrown inside the lookup chain is printed, and Build.MODEL is cached
            // in its place.
            try {
                name = getBrandDeviceName();
            } catch (Exception e) {
                e.printStackTrace();
                name = getBuildModel();
            }
        }
        return name;
    }

    // 获取系统属性
    public static String getSystemProperty(String property) {
        Process process = null;
        BufferedReader bufferedReader = null;
        try {
            // The property key is appended to the command text, and only the first line of the
            // child process's standard output is read.
            process = Runtime.getRuntime().exec("getprop " + property);
            bufferedReader = new BufferedReader(new InputStreamReader(process.getInputStream()), 1024);
            String value = bufferedReader.readLine();
            // An empty line and end of stream (null) both fall through to the null return below.
            if (!TextUtils.isEmpty(value)) {
                return value;
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // The reader is closed in finally so the stream is released on success, on an early
            // return and after an exception.
            if (bufferedReader != null) {
                try {
                    bufferedReader.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        return null;
    }
}
