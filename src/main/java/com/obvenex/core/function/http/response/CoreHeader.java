/*
 * Response header with a return code and message, where success means ret equals 0. Because ret
 * starts at 0 with the no-arg constructor, a header whose ret is never set reports success.
 */
package com.obvenex.core.function.http.response;

public class CoreHeader {

    private int ret;
    private String msg;

    public CoreHeader() {
    }

    public String getMsg() {
        return msg;
    }

    public int getRet() {
        return ret;
    }

    public boolean isSuccess() {
        return ret == 0;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setRet(int ret) {
        this.ret = ret;
    }

    @Override
    public String toString() {
        return "CoreHeader{" +
                "ret=" + ret +
                ", msg='" + msg + '\'' +
                '}';
    }

    public CoreHeader(int ret, String msg) {
        this.ret = ret;
        this.msg = msg;
    }
}
