/*
 * Keeps the app's language as a language tag in MMKV, where an empty or missing tag means follow
 * the system. changeLocale and followSystem write the tag, update the application context's
 * resources and can relaunch the task. wrapContext and init give new contexts the kept locale, and
 * the is-methods test the resolved locale for language-specific behaviour.
 */
package app.support;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.text.TextUtils;

import java.util.Locale;

import app.buildinfo.BuildConfig;
import app.main.LabelApp2;

/**
 * The app's language: the locale the user picked (kept in MMKV) or, when none is kept, the
 * system's. Contexts and activities are given that locale as they are created.
 */
public class ActivityInitializer {

    public static final String KEY_LOCALE = "sp_app_locale";
    public static final String KEY_LANGUAGE_NAME = "sp_app_language_name";

    /** The kept locale, or null when the app follows the system. */
    public static Locale getSavedLocale() {
        String tag = MmkvStorage.getDefault().getString(KEY_LOCALE, "");
        return TextUtils.isEmpty(tag) ? null : Locale.forLanguageTag(tag);
    }

    /** The locale the app shows: the kept one, else the system's. */
    public static Locale getLocale() {
        Locale locale = getSavedLocale();
        // The system locale comes from Resources.getSystem(), so locales applied to app resources
        // don't change it; the first entry of the system's list is used.
        return locale != null ? locale : Resources.getSystem().getConfiguration().getLocales().get(0);
    }

    /** The app's locale as "language_COUNTRY", e.g. "zh_CN", or just "language" without country. */
    public static String getLanguage() {
        Locale locale = getLocale();
        // The script is ignored: zh-Hant-TW gives "zh_TW", and ja gives "ja".
        return TextUtils.isEmpty(locale.getCountry()) ? locale.getLanguage() : locale.getLanguage() + "_" + locale.getCountry();
    }

    public static void saveLanguageName(String name) {
        // Null is stored as an empty string.
        MmkvStorage.getDefault().putString(KEY_LANGUAGE_NAME, name == null ? "" : name);
    }

    /** Drops the kept locale, so the app follows the system; restarts the app when asked. */
    public static void followSystem(boolean restart) {
        MmkvStorage.getDefault().putString(KEY_LOCALE, "");
        // The application context is set to the system locale at once, because clearing the key
        // alone wouldn't undo an earlier apply.
        apply(LabelApp2.getAppContext(), getLocale());
        if (restart) {
            restartApp();
        }
    }

    /** Keeps the locale and applies it to the app; restarts the app when asked. */
    public static void changeLocale(Locale locale, boolean restart) {
        // Null is treated as a request to follow the system.
        if (locale == null) {
            followSystem(restart);
            return;
        }
        // Stored as a BCP 47 tag so that getSavedLocale can rebuild it with forLanguageTag.
        MmkvStorage.getDefault().putString(KEY_LOCALE, locale.toLanguageTag());
        apply(LabelApp2.getAppContext(), locale);
        if (restart) {
            restartApp();
        }
    }

    /**
     * A context showing the kept locale. The base is returned as it is when none is kept, and
     * before MMKV is ready (the application's base context is wrapped before onCreate).
     */
    public static Context wrapContext(Context base) {
        Locale locale;
        try {
            locale = getSavedLocale();
        } catch (RuntimeException e) {
            return base;
        }
        if (locale == null) {
            return base;
        }
        Configuration config = new Configuration(base.getResources().getConfiguration());
        config.setLocale(locale);
        // Returns a new context; the base's configuration is not changed.
        return base.createConfigurationContext(config);
    }

    public static void init(Activity activity) {
        // The cast selects the Context overload; without it the call would resolve to this method
        // and recurse forever.
        init((Context) activity);
    }

    /** Gives the context's resources the app's locale. */
    public static void init(Context context) {
        // With no kept locale, the context is left as it is rather than reset to the system's.
        if (context != null && getSavedLocale() != null) {
            apply(context, getSavedLocale());
        }
    }

    public static boolean isChinese() {
        return "zh".equals(getLocale().getLanguage());
    }

    public static boolean isChineseLanguage() {
        return isChinese();
    }

    public static boolean isChineseLocale() {
        return isChinese();
    }

    /** Chinese in simplified script: mainland China or Singapore, or script Hans. */
    public static boolean isSimplifiedChinese() {
        Locale locale = getLocale();
        if (!isChinese()) {
            return false;
        }
        if (!TextUtils.isEmpty(locale.getScript())) {
            return "Hans".equals(locale.getScript());
        }
        // With no script, the country decides: zh-CN, zh-SG and bare zh count as simplified, and
        // zh-TW doesn't. A script, as in zh-Hant-CN, overrides the country.
        return "CN".equals(locale.getCountry()) || "SG".equals(locale.getCountry()) || TextUtils.isEmpty(locale.getCountry());
    }

    public static boolean isJapanese() {
        return "ja".equals(getLocale().getLanguage());
    }

    public static boolean isKorean() {
        return "ko".equals(getLocale().getLanguage());
    }

    /** Date style 1 is "yyyy年MM月dd日", which Chinese and Japanese read. */
    public static boolean useFirstDateStyle() {
        return isChinese() || isJapanese();
    }

    /** The permission hints are written in Chinese, so they are shown to Chinese users. */
    public static boolean shouldShowPermissionHint() {
        return isChinese();
    }

    public static boolean isTablet() {
        Configuration config = LabelApp2.getAppContext().getResources().getConfiguration();
        // Smallest width ignores orientation, so a phone in landscape still counts as a phone.
        return config.smallestScreenWidthDp >= 600;
    }

    public static String getVersionName() {
        return BuildConfig.VERSION_NAME;
    }

    /** Tag of the app version, for keys that start over with each version. */
    public static String getVersionTag() {
        return getVersionName();
    }

    private static void apply(Context context, Locale locale) {
        Resources resources = context.getResources();
        Configuration config = new Configuration(resources.getConfiguration());
        config.setLocale(locale);
        // Updates the given context's Resources object in place.
        resources.updateConfiguration(config, resources.getDisplayMetrics());
    }

    private static void restartApp() {
        Context context = LabelApp2.getAppContext();
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        if (intent != null) {
            // NEW_TASK is needed to start from the application context, and CLEAR_TASK removes the
            // old activities so the launcher activity is built with the new locale. Without a
            // launch intent, no restart happens.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            context.startActivity(intent);
        }
    }
}
