/*
 * Response envelope with only a head, for calls whose answer needs no body; the head is null until
 * set.
 */
package com.obvenex.core.function.http.response;

/** A response envelope that carries only its head (result code and message). */
public class BaseBean {

    private CoreHeader head;

    public CoreHeader getHead() {
        return head;
    }

    public void setHead(CoreHeader head) {
        this.head = head;
    }
}
