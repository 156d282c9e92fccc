/*
 * Fills the router's "printer" group with four activity routes. The group comes from the path's
 * first segment, not the Java package, so the com.obvenex.paper activities are reached through
 * "/printer/..." paths. They are loaded together with the printer screens the first time any path
 * in this group is navigated to.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.obvenex.paper.PaperTypeAllActivity;
import com.obvenex.paper.PaperTypeCusActivity;
import com.obvenex.printer.PrinterDetailActivity;
import com.obvenex.printer.PrinterTestActivity;

import java.util.Map;

public class ARouter$$Group$$printer implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/printer/detail", RouteMeta.build(RouteType.ACTIVITY, PrinterDetailActivity.class, "/printer/detail", "printer", null, -1, -2147483648));
    atlas.put("/printer/dev_test", RouteMeta.build(RouteType.ACTIVITY, PrinterTestActivity.class, "/printer/dev_test", "printer", null, -1, -2147483648));
    atlas.put("/printer/paper_type_all", RouteMeta.build(RouteType.ACTIVITY, PaperTypeAllActivity.class, "/printer/paper_type_all", "printer", null, -1, -2147483648));
    atlas.put("/printer/paper_type_cus", RouteMeta.build(RouteType.ACTIVITY, PaperTypeCusActivity.class, "/printer/paper_type_cus", "printer", null, -1, -2147483648));
  }
}
