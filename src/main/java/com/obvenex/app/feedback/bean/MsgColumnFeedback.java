/*
 * Holds the number of unread feedback replies. As an int it starts at 0, not null, when nothing
 * sets it.
 */
package com.obvenex.app.feedback.bean;

/** Feedback message column: how many replies the user has not read. */
public class MsgColumnFeedback {

    private int count;

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }
}
