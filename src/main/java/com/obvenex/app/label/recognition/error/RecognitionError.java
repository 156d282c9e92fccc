/*
 * Defines a checked exception that carries a message, plus shared preset instances for each kind
 * of failure in the recognition flow. The presets are single instances, so they can be compared by
 * reference. Their stack traces are captured when the class is initialized, not where they are
 * later reported.
 */
package com.obvenex.app.label.recognition.error;

public class RecognitionError extends Exception {

    // 静态错误常量
    public static final RecognitionError IMAGE_CONVERSION_FAILED = new RecognitionError("图片转换失败");
    public static final RecognitionError REQUEST_SERIALIZATION_FAILED = new RecognitionError("请求序列化失败");
    public static final RecognitionError NETWORK_ERROR = new RecognitionError("网络错误");
    public static final RecognitionError API_ERROR = new RecognitionError("API错误");
    public static final RecognitionError RESPONSE_PARSING_FAILED = new RecognitionError("响应解析失败");
    public static final RecognitionError JSON_PARSING_FAILED = new RecognitionError("JSON解析失败");
    public static final RecognitionError POLL_TIMEOUT = new RecognitionError("轮询超时");

    /**
     * Stores only the message; no cause is attached.
     */
    public RecognitionError(String message) {
        super(message);
    }

}
