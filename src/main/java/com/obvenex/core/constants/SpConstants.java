/*
 * Holds the string keys under which the app keeps settings and user data in key-value storage.
 * CoreConstants.API() reads API_BACKUP and API_BACKUP_2 as booleans from the default MmkvStorage,
 * treating a missing entry as false. A stored value is found only by its exact key string.
 * Changing a string therefore leaves any data saved under the old key unread.
 */
package com.obvenex.core.constants;

public class SpConstants {
    // 用户token
    public static final String USER_TOKEN = "sp_user_token";
    // 用户token创建时间
    public static final String USER_TOKEN_CREATE_TIME = "sp_user_token_create_time";
    // 用户信息
    public static final String USER_INFO = "sp_user_info";
    // user id
    public static final String USER_ID = "sp_user_id";

    // 用户登录的账号信息
    public static final String USER_ACCOUNT_INFO = "sp_user_account_info";

    // 用户登录方式
    public static final String USER_LOGIN_WAY = "sp_user_login_way";

    //用于区分是正式环境,还是备用环境
    public static final String API_CHANGE = "API_CHANGE";

    //自定义纸张选择状态
    public static final String PAPER_INFO_SELECTED = "PAPER_INFO_SELECTED";

    // 自定义纸类型
    public static final String PAPER_INFO_TAG = "PAPER_INFO_TAG";

    //自定义连续纸张选择状态
    public static final String PRINTER_PAPER_TYPE_SELECTED = "PRINTER_PAPER_TYPE_SELECTED";

    //纸张选择状态
    public static final String CHANGE_PAPER_TYPE_SELECT = "CHANGE_PAPER_TYPE_SELECT";

    //标签纸切换时的状态存储
    public static final String LABEL_IS_LANDSCAPE = "LABEL_IS_LANDSCAPE";

    //存储断开蓝牙的时间
    public static final String BLE_BREAK_TIME = "BLE_BREAK_TIME";

    //业务选择纸张的类型
    public static final String PAPER_TYPE_SELECTED_BUSINESS = "PAPER_TYPE_BUSINESS";

    public static final String SHOW_BLE_TIPS = "SHOW_BLE_TIPS";

    public static final String EVENT_PRINT_PATH = "event_print_path";

    /**
     * The key text says HALF_CONTINUE and ends in a version suffix that is part of the key; data
     * saved under a key with a different suffix is not read through this one.
     */
    public static final String PAPER_INFO_SELECTED_CONTINUE = "PAPER_INFO_SELECTED_HALF_CONTINUE_v3.8";

    public static final String PAPER_TYPE_LIST_CONTINUE = "PAPER_TYPE_LIST_CONTINUE_v3.8";

    /**
     * This suffix has no v, unlike the v3.8 keys, and the text must stay exactly as written.
     */
    public static final String TIPS_PAPER_UP = "TIPS_PAPER_UP_3.9";

    public static final String TIPS_SIZE = "TIPS_SIZE";

    /**
     * This has the same shape as PAPER_INFO_SELECTED_CONTINUE, with CLEARANCE in place of
     * CONTINUE.
     */
    public static final String PAPER_INFO_SELECTED_CLEARANCE = "PAPER_INFO_SELECTED_HALF_CLEARANCE_v3.8";

    public static final String PAPER_TYPE_LIST_CLEARANCE = "PAPER_TYPE_LIST_CLEARANCE_v3.8";

    public static final String TEMPLATE_MENU_DATA = "TEMPLATE_MENU_DATA";

    public static final String SHOW_PAPER_TYPE_ALL = "SHOW_PAPER_TYPE_ALL";

    public static final String NETWORK_CHECK = "NETWORK_CHECK";

    // 标签模板是否显示最新模板
    public static final String TEMPLATE_SHOW = "TEMPLATE_SHOW";

    // 近期素材
    public static final String MATERIAL_NEAR_DATA = "MATERIAL_NEAR_DATA";

    // 素材标签标签搜索数据
    public static final String SEARCH_DATA_STAMP = "SEARCH_DATA_STAMP";

    // 模板标签搜索数据
    public static final String SEARCH_DATA_TEMPLATE = "SEARCH_DATA_TEMPLATE";

    public static final String DESITY = "DESITY";

    public static final String TEMP_JSON_PATH = "TEMP_JSON_PATH";

    public static final String ADD_BLE_NAME_URL = "ADD_BLE_NAME_URL";

    public static final String TIPS_UNLOGIN = "TIPS_UNLOGIN";

    public static final String OFFSET_HOR_VALUE = "OFFSET_HOR_VALUE";

    public static final String OFFSET_VER_VALUE = "OFFSET_VER_VALUE";

    public static final String FONT_THRESHOLD = "FONT_THRESHOLD";

    public static final String API_CHANGE_2 = "API_CHANGE_2";
    /**
     * CoreConstants.API() reads this; when it is true, API() returns the first backup base even if
     * API_BACKUP_2 is also true.
     */
    public static final String API_BACKUP = "API_BACKUP";
    /**
     * API() reads this only when API_BACKUP is false.
     */
    public static final String API_BACKUP_2 = "API_BACKUP_2";

}
