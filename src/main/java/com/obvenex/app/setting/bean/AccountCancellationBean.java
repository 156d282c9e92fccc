/*
 * Holds a single message string, read and written through its getter and setter.
 */
package com.obvenex.app.setting.bean;

public class AccountCancellationBean {
    String msg;

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }
}
