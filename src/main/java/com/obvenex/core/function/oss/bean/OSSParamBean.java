/*
 * Holder that wraps a single OSSBean under the field name OSS.
 */
package com.obvenex.core.function.oss.bean;

public class OSSParamBean {

    private OSSBean OSS;

    public OSSBean getOSS() {
        return OSS;
    }

    public void setOSS(OSSBean OSS) {
        this.OSS = OSS;
    }
}
