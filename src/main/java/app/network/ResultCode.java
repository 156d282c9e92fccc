package app.network;

/**
 * app.network.ResultCode
 * 网络返回码定义
 */
public interface ResultCode {

    /**
     * 成功
     */
    int CODE_SUCCESS = 200;

    /**
     * 网络异常
     * 用于 UnknownHostException、ClientException
     */
    int CODE_NET_ERROR = -999;

    /**
     * 异常错误
     * 自定义，非网络类的异常都统一使用该code
     */
    int CODE_ERROR = -1111;

    /**
     * 未知错误
     */
    int CODE_UNKNOWN = -888;
}
