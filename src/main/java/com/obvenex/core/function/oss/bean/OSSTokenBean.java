/*
 * Upload credentials held as plain strings: key id, key secret, access key, security token,
 * expiration and request id. It also holds a paramMap, whose OSSBean gives the bucket, endpoint
 * and object prefix. Only getters and setters are present, so nothing here parses the expiration
 * or checks it.
 */
package com.obvenex.core.function.oss.bean;

public class OSSTokenBean {

    private String accessKeyId;
    private String accessKeySecret;
    private String accessKey;
    private String securityToken;
    private String expiration;
    private String requestId;
    private OSSParamBean paramMap;

    public String getAccessKey() {
        return accessKey;
    }

    public String getAccessKeyId() {
        return accessKeyId;
    }

    public String getAccessKeySecret() {
        return accessKeySecret;
    }

    public String getExpiration() {
        return expiration;
    }

    public OSSParamBean getParamMap() {
        return paramMap;
    }

    public String getRequestId() {
        return requestId;
    }

    public String getSecurityToken() {
        return securityToken;
    }

    public void setAccessKey(String accessKey) {
        this.accessKey = accessKey;
    }

    public void setAccessKeyId(String accessKeyId) {
        this.accessKeyId = accessKeyId;
    }

    public void setAccessKeySecret(String accessKeySecret) {
        this.accessKeySecret = accessKeySecret;
    }

    public void setExpiration(String expiration) {
        this.expiration = expiration;
    }

    public void setParamMap(OSSParamBean paramMap) {
        this.paramMap = paramMap;
    }

    public void setRequestId(String requestId) {
        this.requestId = requestId;
    }

    public void setSecurityToken(String securityToken) {
        this.securityToken = securityToken;
    }
}
