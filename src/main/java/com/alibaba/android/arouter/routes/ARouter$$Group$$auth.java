/*
 * Maps the five "/auth/..." paths to their activities for the router's "auth" group. The router
 * finds this class under the "auth" key in ARouter$$Root$$core and calls loadInto once, when a
 * path in that group is first requested. Every entry uses the default priority -1 and the unset
 * extra Integer.MIN_VALUE.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.auth.ui.login.LoginActivity;
import com.auth.ui.mobile.UpdateAccountActivity;
import com.auth.ui.password.ResetPasswordActivity;
import com.auth.ui.picverification.PicVerificationActivity;
import com.auth.ui.threepart.ThreePartActivity;

import java.util.Map;

public class ARouter$$Group$$auth implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/auth/login", RouteMeta.build(RouteType.ACTIVITY, LoginActivity.class, "/auth/login", "auth", null, -1, -2147483648));
    atlas.put("/auth/pic_verification", RouteMeta.build(RouteType.ACTIVITY, PicVerificationActivity.class, "/auth/pic_verification", "auth", null, -1, -2147483648));
    atlas.put("/auth/reset_password", RouteMeta.build(RouteType.ACTIVITY, ResetPasswordActivity.class, "/auth/reset_password", "auth", null, -1, -2147483648));
    atlas.put("/auth/three_part", RouteMeta.build(RouteType.ACTIVITY, ThreePartActivity.class, "/auth/three_part", "auth", null, -1, -2147483648));
    // The path name differs from the class: "/auth/update_mobile_email" starts
    // UpdateAccountActivity.
    atlas.put("/auth/update_mobile_email", RouteMeta.build(RouteType.ACTIVITY, UpdateAccountActivity.class, "/auth/update_mobile_email", "auth", null, -1, -2147483648));
  }
}
