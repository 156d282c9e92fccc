/*
 * Response envelope that pairs a CoreHeader with typed data. Success needs a non-null head whose
 * ret is 0, so a response without a head counts as failure. toString renders the whole object as
 * JSON through JsonUtils.
 */
package com.obvenex.core.function.http.response;

import app.support.JsonUtils;

public class CoreResponse<T> {

    private CoreHeader head;
    private T data;

    public CoreResponse() {
    }

    public T getData() {
        return data;
    }


    public CoreHeader getHead() {
        return head;
    }

    public boolean isSuccess() {
        return head != null && head.getRet() == 0;
    }

    public void setData(T data) {
        this.data = data;
    }

    public void setHead(CoreHeader head) {
        this.head = head;
    }

    @Override
    public String toString() {
        return JsonUtils.toJson(this);
    }

    public CoreResponse(CoreHeader head, T data) {
        this.head = head;
        this.data = data;
    }
}
