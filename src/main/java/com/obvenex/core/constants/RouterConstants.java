/*
 * Names the app's navigation routes as path strings, grouped by module in nested classes: auth,
 * app, picture editing, printer, network and widget. Each route has the form /group/page, and in
 * most classes the group segment matches the class name. All route values are distinct. They are
 * separate from the request paths in ApiConstants, which have no leading slash. Extras holds an
 * int flag instead of a path.
 */
package com.obvenex.core.constants;

/**
 * 路由路径
 */
public class RouterConstants {

    /**
     * 拓展参数
     */
    public static class Extras {
        // 登录拦截
        public static final int INTERCEPTOR_LOGIN = 0;
    }

    /**
     * Auth模块
     */
    public static class Auth {

        /**
         * This is a page route, unrelated to ApiConstants.LOGIN, which holds the account register
         * request path.
         */
        public static final String LOGIN = "/auth/login";

        public static final String THREE_PART = "/auth/three_part";

        public static final String UPDATE_MOBILE_EMAIL = "/auth/update_mobile_email";

        public static final String RESET_PASSWORD = "/auth/reset_password";

        /**
         * This is the last of the five Auth routes, all of which share the /auth/ group.
         */
        public static final String PIC_VERIFICATION = "/auth/pic_verification";
    }

    /**
     * App模块
     */
    public static class App {
        /**
         * Every App route uses the /app/ group, with the page name in lower snake case.
         */
        public static final String SPLASH = "/app/splash";

        public static final String MAIN_HOME = "/app/main_home";

        public static final String SETTING = "/app/setting";

        public static final String LANGUAGE = "/app/language";

        public static final String STRATEGY = "/app/strategy";

        public static final String ABOUT_APP = "/app/about_app";

        public static final String USER_INFO = "/app/user_info";

        public static final String TEMPLATE_SEARCH = "/app/template_search";

        public static final String STAMP_SEARCH = "/app/stamp_search";

        public static final String COMMON_WEB = "/app/common_web";

        /**
         * This is a separate route from COMMON_WEB above; the two strings differ only by the _tra
         * suffix.
         */
        public static final String COMMON_WEB_TRA = "/app/common_web_tra";

        public static final String TEMPLATE = "/app/template";

        public static final String TAKE_PIC = "/app/take_pic";

        public static final String CROP_PIC = "/app/crop_pic";

        public static final String CROP_AVATAR = "/app/crop_avatar";

        public static final String PRINT_CONFIG = "/app/print_config";

        public static final String TEMP_PIC = "/app/temp_pic";

        public static final String LABEL_PREVIEW = "/app/label_preview";

        public static final String MY_COLLECTION = "/app/my_collection";

        public static final String EDIT_LABEL = "/app/edit_label";

        public static final String EXCEL_LABEL_PREVIEW = "/app/excel_label_preview";

        public static final String EXCEL_EDIT_LABEL = "/app/excel_edit_label";

        public static final String PAPER_TYPE = "/app/paper_type";

        public static final String FEEDBACK_SUBMIT = "/app/feedback_submit";

        public static final String FEEDBACK_HISTORY = "/app/feedback_history";

        public static final String FEEDBACK_HISTORY_DETAIL = "/app/feedback_history_detail";

        public static final String VIDEO_GSY = "/app/video_gsy";

        public static final String IMAGE_PREVIEW = "/app/image_preview";

        public static final String UPDATE_AVATAR = "/app/update_avatar";

        public static final String PERMISSION_MANAGE = "/app/permission_manage";

        public static final String BANNER_HELP = "/app/banner_help";

        public static final String EXCEL_FILE = "/app/excel_file";

        public static final String CACHE_MANAGE = "/app/cache_manage";

        public static final String ACCOUNT_CANCELLATION = "/app/account_cancellation";

    }

    /**
     * 图片编辑
     */
    public static class Puzzle {
        public static final String PICTURE_EDIT = "/puzzle/picture_edit";
        /**
         * Both picture edit routes exist side by side; V2 differs only by its _v2 suffix.
         */
        public static final String PICTURE_EDIT_V2 = "/puzzle/picture_edit_v2";
    }

    /**
     * 打印模块
     */
    public static class Printer {
        public static final String DETAIL = "/printer/detail";

        public static final String PAPER_TYPE_CUS = "/printer/paper_type_cus";

        public static final String PAPER_TYPE_ALL = "/printer/paper_type_all";

        /**
         * Though it is declared in Printer, this path starts with /app/, so it falls in the App
         * group instead of /printer/ like its neighbours.
         */
        public static final String PAPER_TYPE_ALL_2 = "/app/paper_type_all_2";

        public static final String DEV_TEST = "/printer/dev_test";
    }

    /**
     * NetWork模块
     */
    public static class NetWork {
        /**
         * This is the sole NetWork route; like the others, it starts with a slash and has two
         * segments.
         */
        public static final String CHECK = "/network/check";
    }

    /**
     * 自定义组件模块
     */
    public static class Widget {
        // 二维码扫描界面
        public static final String SCAN_QRCODE = "/zxing/scan_qrcode";
    }


}
