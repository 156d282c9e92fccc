/*
 * Declares no members; all behavior comes from the class it extends.
 */
package com.obvenex.app.wxapi;

import P2.d_2;

public class WXEntryActivity extends d_2 {}
