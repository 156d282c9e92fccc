// Stand-in for the Alibaba Cloud OSS Android SDK (AAR, not served): the error raised on the
// client's side of an upload (no credentials, no connection, unreadable file).
package com.alibaba.sdk.android.oss;

public class ClientException extends Exception {

    public ClientException(String message) {
        super(message);
    }

    public ClientException(String message, Throwable cause) {
        super(message, cause);
    }
}
