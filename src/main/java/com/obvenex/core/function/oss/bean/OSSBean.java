/*
 * Upload target made of a bucket, an endpoint and an object-name prefix, plus a builder for unique
 * object keys under that prefix.
 */
package com.obvenex.core.function.oss.bean;

import common.TimeFormat;

import java.util.Locale;
import java.util.UUID;

public class OSSBean {
    private String bucket;
    private String endPoint;
    private String objectName;

    public String getBucket() {
        return bucket;
    }

    public String getEndPoint() {
        return endPoint;
    }

    public String getObjectKey(String imgPostfix) {
        String timeStr = TimeFormat.formatNow("yyyyMMddHHmmss");
        String uuid = UUID.randomUUID().toString();
        // No separator is added between objectName and the timestamp, so any slash must already
        // end the prefix; the random UUID makes every call give a different key.
        return String.format(Locale.ENGLISH, "%s%s/%s.%s", objectName,timeStr, uuid,imgPostfix);
    }

    public String getObjectName() {
        return objectName;
    }

    public void setBucket(String bucket) {
        this.bucket = bucket;
    }

    public void setEndPoint(String endPoint) {
        this.endPoint = endPoint;
    }

    public void setObjectName(String objectName) {
        this.objectName = objectName;
    }
}
