/*
 * Holds the result of a call: a success flag, typed data, an error code and a string-keyed map of
 * extra values added by chaining add. Success comes either from the factory flag or from the code
 * being exactly 200. The code starts at -1111.
 */
package com.obvenex.core.function.http.response;

import common.ValueChecks;

import java.util.HashMap;
import java.util.Map;

public class CoreCallBackValue<T> {

    private Map<String, Object> map = new HashMap<>();
    private T data;
    private int errorCode = -1111;
    private boolean isSuccess;

    private CoreCallBackValue(boolean isSuccess) {
        this.isSuccess = isSuccess;
    }

    /**
     * Raw type; the instance keeps the -1111 code and null data whatever flag is passed.
     */
    public static CoreCallBackValue create(boolean isSuccess) {
        return new CoreCallBackValue(isSuccess);
    }

    public CoreCallBackValue add(String key, Object object){
        map.put(key, object);
        return this;
    }

    public Object get(String key) {
        return map.get(key);
    }

    public T getData() {
        return data;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public boolean isSuccess() {
        return isSuccess;
    }

    public CoreCallBackValue(T data) {
        // Data that ValueChecks treats as empty gives code -1111 and so failure; any other data
        // gives 200 and success.
        this(ValueChecks.isEmpty(data) ? -1111 : 200, data);
    }

    public CoreCallBackValue(int errorCode, T data) {
        this.errorCode = errorCode;
        this.data = data;
        this.isSuccess = errorCode == 200;
    }
}
