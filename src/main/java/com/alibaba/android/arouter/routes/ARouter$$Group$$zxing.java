/*
 * Maps "/zxing/scan_qrcode" to CaptureActivity as the only route of the "zxing" group. The router
 * loads it from this class when that path is first requested.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.obvenex.zxing.activity.CaptureActivity;

import java.util.Map;

public class ARouter$$Group$$zxing implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/zxing/scan_qrcode", RouteMeta.build(RouteType.ACTIVITY, CaptureActivity.class, "/zxing/scan_qrcode", "zxing", null, -1, -2147483648));
  }
}
