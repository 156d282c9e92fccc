// Stand-in for ARouter's api (AAR, not served): IInterceptorGroup, the generated table mapping a
// priority to an interceptor (routes/ARouter$$Interceptors$$*).
package com.alibaba.android.arouter.facade.template;

import java.util.Map;

public interface IInterceptorGroup {
    void loadInto(Map<Integer, Class<? extends IInterceptor>> interceptors);
}
