// Stand-in for AndroidUtilCode's Utils under its obfuscated name (Q0_2): a() = getApp(), handing on to Utils.
package com.blankj.utilcode.util;

import android.app.Application;

public final class Q0_2 {
    private Q0_2() {
    }

    public static Application a() {
        return Utils.getApp();
    }
}
