// Stand-in for ARouter's api (AAR, not served): NoRouteFoundException, a path that no route table
// holds.
package com.alibaba.android.arouter.exception;

public class NoRouteFoundException extends RuntimeException {
    public NoRouteFoundException(String detailMessage) {
        super(detailMessage);
    }
}
