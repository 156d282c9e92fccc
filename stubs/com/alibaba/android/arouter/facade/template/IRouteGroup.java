// Stand-in for ARouter's api (AAR, not served): IRouteGroup, the generated table of one group's
// routes (routes/ARouter$$Group$$*).
package com.alibaba.android.arouter.facade.template;

import com.alibaba.android.arouter.facade.model.RouteMeta;

import java.util.Map;

public interface IRouteGroup {
    void loadInto(Map<String, RouteMeta> atlas);
}
