/*
 * Callback with a single action method that takes and returns nothing.
 */
package com.obvenex.core.base;

public interface SimpleCallback {

    void onAction();
}
