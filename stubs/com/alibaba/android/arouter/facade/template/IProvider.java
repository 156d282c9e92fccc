// Stand-in for ARouter's api (com.alibaba:arouter-api, AAR, not served): IProvider, a service the
// router creates once and hands the application context.
package com.alibaba.android.arouter.facade.template;

import android.content.Context;

public interface IProvider {
    void init(Context context);
}
