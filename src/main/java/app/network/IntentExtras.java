/*
 * Holds the string keys, and one fixed value, for Intent extras carrying request params, a login
 * requirement and a request code.
 */
package app.network;

/**
 * app.network.IntentExtras
 * 网络相关Intent传递参数常量定义
 */
public class IntentExtras {

    public static final String EXTRA_PARAMS = "params";
    public static final String EXTRA_NEED_LOGIN = "NEED_LOGIN";
    public static final String EXTRA_NEED_LOGIN_TRUE = "NEED_LOGIN:TRUE";
    public static final String EXTRA_REQUEST_CODE = "REQUEST_CODE";
}
