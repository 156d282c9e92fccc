/*
 * Registers RouterLoginInterceptor under priority key 1. ARouter runs interceptors in ascending
 * priority order and rejects two interceptors that share a priority.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.template.IInterceptor;
import com.alibaba.android.arouter.facade.template.IInterceptorGroup;
import com.obvenex.core.function.router.RouterLoginInterceptor;

import java.util.Map;

public class ARouter$$Interceptors$$core implements IInterceptorGroup {
  @Override
  public void loadInto(Map<Integer, Class<? extends IInterceptor>> interceptors) {
    interceptors.put(1, RouterLoginInterceptor.class);
  }
}
