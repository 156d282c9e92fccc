// Stand-in for ARouter's api (AAR, not served): IInterceptor, run on every navigation that does
// not take the green channel, in the priority order of the interceptor tables.
package com.alibaba.android.arouter.facade.template;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.callback.InterceptorCallback;

public interface IInterceptor extends IProvider {
    void process(Postcard postcard, InterceptorCallback callback);
}
