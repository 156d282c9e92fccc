/*
 * Registers two "puzzle" paths, "/puzzle/picture_edit" and "/puzzle/picture_edit_v2", to separate
 * activity classes. Because the keys are distinct, both stay available and callers pick the
 * version by path. Both use default priority -1 and unset extra Integer.MIN_VALUE.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.brimera.puzzle.activity.PictureEditActivity;
import com.brimera.puzzle.activity.PictureEditV2Activity;

import java.util.Map;

public class ARouter$$Group$$puzzle implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/puzzle/picture_edit", RouteMeta.build(RouteType.ACTIVITY, PictureEditActivity.class, "/puzzle/picture_edit", "puzzle", null, -1, -2147483648));
    atlas.put("/puzzle/picture_edit_v2", RouteMeta.build(RouteType.ACTIVITY, PictureEditV2Activity.class, "/puzzle/picture_edit_v2", "puzzle", null, -1, -2147483648));
  }
}
