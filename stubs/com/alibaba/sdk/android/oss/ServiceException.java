// Stand-in for the Alibaba Cloud OSS Android SDK (AAR, not served): the error the storage service
// answers with (its HTTP status and message).
package com.alibaba.sdk.android.oss;

/**
 * Holds only the status and the message; the SDK's exception also carries the service's error code
 * and request ID.
 */
public class ServiceException extends Exception {

    private final int statusCode;

    public ServiceException(int statusCode, String message) {
        super(message);
        this.statusCode = statusCode;
    }

    public int getStatusCode() {
        return statusCode;
    }
}
