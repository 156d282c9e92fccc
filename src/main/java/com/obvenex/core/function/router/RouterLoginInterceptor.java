/*
 * ARouter interceptor that lets navigation go ahead when the route's extra flag is non-zero or the
 * user's info is complete. Otherwise it interrupts the navigation and opens the login route. For a
 * path not in noInterceptorPaths, login receives the original path and extras and starts with
 * request code 17; for a listed path, login opens with no arguments.
 */
package com.obvenex.core.function.router;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.annotation.Interceptor;
import com.alibaba.android.arouter.facade.callback.InterceptorCallback;
import com.alibaba.android.arouter.facade.template.IInterceptor;
import com.blankj.utilcode.util.ActivityUtils;

import router.Router;
import app.support.UserUtil;

/**
 * 路由拦截器
 * */
@Interceptor(priority = 1)
public class RouterLoginInterceptor implements IInterceptor {


    public final String[] noInterceptorPaths = {
            "/app/user_info"
    };

    /**
     * Returns false when the path exactly matches a listed entry and true otherwise, including for
     * a null path.
     */
    public final boolean isNoInterceptorPaths(String path) {
        for (String interceptorPath : noInterceptorPaths) {
            if (interceptorPath.equals(path))
                return false;
        }
        return true;
    }

    /**
     * 需要拦截的路由
     */
    @Override
    public void process(Postcard postcard, InterceptorCallback callback) {
        // 判断路径是否需要登录
        if(postcard.getExtra()!= 0 || UserUtil.isUserInfoComplete()){
            // 放行
            callback.onContinue(postcard);
        } else {
            // 终止路由
            callback.onInterrupt(new RuntimeException("Not Login"));
            // The top activity hosts the request-code navigation, so the login screen can return
            // its result to it.
            Activity context = ActivityUtils.getTopActivity();
            String path = postcard.getPath();
            Bundle extras = postcard.getExtras();
            if (isNoInterceptorPaths(path)) {
                Router.build("/auth/login")
                        .withString("path", path)
                        .withBundle("bundle", extras)
                        .navigation(context, 17);
            } else {
                Router.build("/auth/login").navigation();
            }
        }
    }

    /**
     * 路由初始化
     */
    @Override
    public void init(Context context) {
    }
}
