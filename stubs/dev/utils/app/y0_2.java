// Stand-in for DevUtils' locale checks under an obfuscated name (y0_2), on the device's (system) locale:
// n() = Chinese of mainland China (zh with CN, or zh-Hans without a region), o() = Chinese elsewhere
// (Taiwan, Hong Kong, Macau, zh-Hant).
package dev.utils.app;

import android.content.res.Resources;

import java.util.Locale;

public final class y0_2 {
    private y0_2() {
    }

    public static boolean n() {
        Locale locale = systemLocale();
        if (!"zh".equals(locale.getLanguage())) return false;
        String country = locale.getCountry();
        return "CN".equals(country) || (country.isEmpty() && !"Hant".equals(locale.getScript()));
    }

    public static boolean o() {
        return "zh".equals(systemLocale().getLanguage()) && !n();
    }

    private static Locale systemLocale() {
        return Resources.getSystem().getConfiguration().getLocales().get(0);
    }
}
