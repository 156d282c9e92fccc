/*
 * Checked throwable that carries a numeric error code with its message; the message-only
 * constructor sets the code to -1111.
 */
package com.obvenex.core.function.http;

public class ApiException extends Throwable{
    public final int code;
    public ApiException(String detailMessage) {
        super(detailMessage);
        code = - 1111;
    }

    public int getCode() {
        return code;
    }

    public ApiException(int code, String detailMessage) {
        super(detailMessage);
        this.code = code;
    }
}
