/*
 * Registers "/network/check" to NetworkCheckActivity as the only route of the "network" group,
 * with default priority and unset extra. It is loaded on the first navigation to that path.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.obvenex.core.check.NetworkCheckActivity;

import java.util.Map;

public class ARouter$$Group$$network implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/network/check", RouteMeta.build(RouteType.ACTIVITY, NetworkCheckActivity.class, "/network/check", "network", null, -1, -2147483648));
  }
}
