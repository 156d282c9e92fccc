/*
 * The router reads this root index at start-up. It maps each group name to the class that
 * registers that group's routes, and a group's routes load on its first navigation. A path whose
 * first segment has no key here cannot be resolved.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.alibaba.android.arouter.facade.template.IRouteRoot;

import java.util.Map;

public class ARouter$$Root$$core implements IRouteRoot {
  @Override
  public void loadInto(Map<String, Class<? extends IRouteGroup>> routes) {
    routes.put("app", ARouter$$Group$$app.class);
    routes.put("auth", ARouter$$Group$$auth.class);
    routes.put("network", ARouter$$Group$$network.class);
    routes.put("printer", ARouter$$Group$$printer.class);
    routes.put("puzzle", ARouter$$Group$$puzzle.class);
    routes.put("zxing", ARouter$$Group$$zxing.class);
  }
}
