// Stand-in for ARouter's api (AAR, not served): IRouteRoot, the generated table mapping a group
// name to its group table (routes/ARouter$$Root$$*).
package com.alibaba.android.arouter.facade.template;

import java.util.Map;

public interface IRouteRoot {
    void loadInto(Map<String, Class<? extends IRouteGroup>> routes);
}
