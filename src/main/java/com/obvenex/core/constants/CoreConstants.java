/*
 * Picks the base addresses the app talks to and keeps fixed values for sticker sizes, help pages,
 * banner kinds, result codes and login kinds. API() reads two backup switches from the default
 * MMKV store to choose among the primary base and two backup bases in DEFAULT_MAP. FILE() and H5()
 * always use the API_ENV entry. Every base then goes through server(), which can swap its scheme
 * and host. The language getters return only relative page paths, and the size fields are computed
 * from the screen once, when the class loads.
 */
package com.obvenex.core.constants;

import android.os.Environment;

import app.support.ActivityInitializer;
import app.support.FileUtils;
import app.support.MmkvStorage;
import app.support.UserUtil;

import dev.utils.app.ScreenUtils;
import dev.utils.app.SizeUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * 核心library的常量类
 */
public class CoreConstants {

    /**
     * This is the prefix for DEFAULT_MAP keys: with "pro", API() falls back to "pro_API", FILE()
     * to "pro_FILE" and H5() to "pro_H5". A prefix with no entries makes get return null, which
     * server() hands back unchanged.
     */
    private static final String API_ENV = "pro";

    /**
     * Keys are a prefix, an underscore and a kind. The map is private and written only by the
     * static block below, so its contents are fixed after class load.
     */
    private static final Map<String, String> DEFAULT_MAP = new HashMap<>();

    public static final String PING_URL = "https://api.labelapp.example";
    public static final String PING_URL_BACK_UP = "https://api2.labelapp.example";
    public static final String PING_URL_BACK_UP_2 = "https://api3.labelapp-backup.example";
    public static final String PING_URL_IP = "https://203.0.113.1";
    public static final String PING_URL_IP_BACK_UP = "https://203.0.113.2";
    public static final String PING_URL_IP_BACK_UP_2 = "https://203.0.113.3";

    public static final String PING_URL_IP_BACK_UP_HOST_1 = "api2.labelapp.example";
    public static final String PING_URL_IP_MAIN_HOST_1 = "api.labelapp.example";
    public static final String PING_URL_IP_BACK_UP_HOST_2 = "api3.labelapp-backup.example";

    public static final int DRAW_STICKER_ORI_SIZE = 0;
    /**
     * dipConvertPx scales by the display density at class load; at a density of 2.0, 75 dp gives
     * 150 px.
     */
    public static final int DRAW_STICKER_DEFAULT_SIZE = SizeUtils.dipConvertPx(75f);
    public static final int DRAW_STICKER_DEFAULT_SIZE_HIS = SizeUtils.dipConvertPx(80f);
    public static final int DRAW_STICKER_QR_SIZE = SizeUtils.dipConvertPx(200f);
    public static final int DRAW_STICKER_QR_CENTER_SIZE = SizeUtils.dipConvertPx(40f);

    /**
     * This is half of ScreenUtils.getScreenHeight(), truncated by the int cast. For example, 1921 gives 960.5, which
     * becomes 960.
     */
    public static final int DRAW_STICKER_MAX_HIGHT = (int) (ScreenUtils.getScreenHeight() * 0.5f);
    public static final int DRAW_STICKER_MAX_WIDTH = (int) (ScreenUtils.getScreenWidth() * 0.5f);

    static {
        DEFAULT_MAP.put("test_API", "http://test.labelapp.example/api/");
        DEFAULT_MAP.put("test_FILE", "http://share.labelapp.example/");
        DEFAULT_MAP.put("test_H5", "http://share.labelapp.example/");
        DEFAULT_MAP.put("pro_API", "https://api.labelapp.example/api/");
        DEFAULT_MAP.put("pro_FILE", "https://share.labelapp.example/");
        DEFAULT_MAP.put("pro_H5", "https://share.labelapp.example/");

        // Both backup keys lack the environment prefix, so API_ENV has no effect on them. The test
        // entries above use http, while the rest use https.
        DEFAULT_MAP.put("backup_API", "https://api2.labelapp.example/api/");//备用域名
        DEFAULT_MAP.put("backup_API_2", "https://api3.labelapp-backup.example/api/");//备用域名2
    }

    public static String API() {
        //环境分为 pro(正式),test(测试),backup（备用）
        boolean apiBackUp = MmkvStorage.getDefault().getBoolean(SpConstants.API_BACKUP, false);
        boolean apiBackUp2 = MmkvStorage.getDefault().getBoolean(SpConstants.API_BACKUP_2, false);
        // API_BACKUP is checked first, so when both switches are true the first backup wins. With
        // API_BACKUP false and API_BACKUP_2 true, the result is the backup_API_2 base. The store
        // is read on every call, so a changed switch applies from the next call.
        if (apiBackUp) {
            return server(DEFAULT_MAP.get("backup_API"));
        } else if (apiBackUp2) {
            return server(DEFAULT_MAP.get("backup_API_2"));
        }
        return server(DEFAULT_MAP.get(API_ENV + "_API"));
    }

    /**
     * The setting app.server (a system property such as "http://127.0.0.1:40123/", which the
     * stand-in servers set) takes the place of the scheme and host of a fixed address; unset, the
     * address stays as given.
     */
    public static String server(String url) {
        String base = System.getProperty("app.server");
        return base == null || url == null ? url : url.replaceFirst("^\\w+://[^/?#]*/?", base);
    }

    /**
     * This ignores both backup switches and always uses the API_ENV entry; in each environment of
     * the map, it equals the H5() base.
     */
    public static String FILE() {
        return server(DEFAULT_MAP.get(API_ENV + "_FILE"));
    }

    public static String H5() {
        return server(DEFAULT_MAP.get(API_ENV + "_H5"));
    }

    public static String getPolicy() {
        //隐私政策
        if (ActivityInitializer.isChineseLanguage()) {
            return URLS.POLICY;
        } else {
            return URLS.POLICY_EN;
        }
    }

    public static String getFAQ() {
        //FAQ
        if (ActivityInitializer.isChineseLanguage()) {
            return URLS.FAQ;
        } else {
            return URLS.FAQ_EN;
        }
    }

    public static String getLabelHelp() {
        //标签纸指引
        if (ActivityInitializer.isChineseLanguage()) {
            return URLS.LABELHELP;
        } else {
            return URLS.LABELHELP_EN;
        }
    }

    public static String getAgreement() {
        //用户协议
        if (ActivityInitializer.isChineseLanguage()) {
            return URLS.AGREEMENT;
        } else {
            return URLS.AGREEMENT_EN;
        }
    }

    public static String getAccountCancellationAgreement() {
        //注销用户协议
        if (ActivityInitializer.isChineseLanguage()) {
            return URLS.ACCOUNT_CANCELLATION_AGREEMENT;
        } else {
            return URLS.ACCOUNT_CANCELLATION_AGREEMENT_EN;
        }
    }

    /**
     * This decides with isSimplifiedChinese instead of the isChineseLanguage check the other page
     * getters use. Both of its paths begin with a slash, while the other page paths do not.
     */
    public static String getExcelFAQ() {
        //Excel导入指引
        if (ActivityInitializer.isSimplifiedChinese()) {
            return URLS.EXCEL_FAQ;
        } else {
            return URLS.EXCEL_FAQ_EN;
        }
    }

    /**
     * This returns a full address instead of a relative path and skips server(), so app.server
     * does not change it.
     */
    public static String getRecordNumber() {
        return "https://beian.miit.gov.cn/#/home";
    }

    // 下载目录
    public final static class Path {
        /**
         * This is computed once, on first use of Path, from the download cache directory that
         * UserUtil reports.
         */
        public static final String DOWNLOAD = FileUtils.getAbsolutePath(UserUtil.getCacheDirectory(Environment.DIRECTORY_DOWNLOADS));
    }

    public final static class URLS {
        private final static String POLICY = "h5/common/star-policy.html";//隐私政策
        private final static String POLICY_EN = "h5/common/star-policy-en.html";//隐私政策en

        private final static String FAQ = "h5/feed/views/faq-bluetooth-disconnect.html";//FAQ
        private final static String FAQ_EN = "h5/feed/views/faq-bluetooth-disconnect-en.html";//FAQ

        private final static String LABELHELP = "h5/feed/views/faq-paper-info.html";//label help
        private final static String LABELHELP_EN = "h5/feed/views/faq-paper-info-en.html";//label help en

        private final static String EXCEL_FAQ = "/h5/feed/views/faq-excel-import-android-cn.html";//excel help
        private final static String EXCEL_FAQ_EN = "/h5/feed/views/faq-excel-import-android-en.html";//excel help en

        private final static String AGREEMENT = "h5/common/star-agreement.html";//用户协议
        private final static String AGREEMENT_EN = "h5/common/star-agreement-en.html";//用户协议 en

        private final static String ACCOUNT_CANCELLATION_AGREEMENT = "h5/common/star-logout.html";//协议
        private final static String ACCOUNT_CANCELLATION_AGREEMENT_EN = "h5/common/star-logout-en.html";//协议en
    }

    public final static class BannerType {
        public final static int NONE = 100;//无跳转
        public final static int H5 = 101;//跳转H5
        public final static int MESSAGE_LIST = 102;//跳转推送消息界面
        public final static int MSGNOTE = 103;//跳转推送记录页
        public final static int SHARE_NOTE = 104;//跳转分享记录页
        public final static int APP = 105;//app内部Activity
        public final static int HELP = 999;//帮助
    }

    public final static class BOOLEAN {
        public final static int FALSE = 0;
        public final static int TRUE = 1;
    }

    public final static class REQUEST_RET {
        public final static int TOO_MUCH = 1;//发送次数过多

        public final static int EMAIL_ERR = 13;//邮箱错误
        /**
         * These have the same values as SMS_SEND_TOO_MUCH and PICCODE_INVALID in
         * MainConstants.Status_Code.
         */
        public final static int SMS_SEND_TOO_MUCH = 15;//错误次数太多
        public final static int PICCODE_INVALID = 16;//图片验证码过期
    }

    public final static class LoginWay {
        //登录方式
        public final static String FACEBOOK = "byfacebook";
        public final static String TWITTER = "bytwitter";
        public final static String SINA = "bysina";
        public final static String QQ = "byqq";
        public final static String WX = "byweixin";
        public final static String GOOGLE = "bygoogle";
        public final static String MOBILE = "bymobile";
        public final static String EMAIL = "bymail";

        public final static String ONEKEY = "byymonekey";
    }
}
