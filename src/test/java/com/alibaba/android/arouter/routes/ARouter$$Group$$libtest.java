/*
 * Registers one route in group libtest, the provider path /libtest/LostRouteRecorder, mapped to
 * the LostRouteRecorder class so ARouter can find that class by its path.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.selberen.library_business.handler.LostRouteRecorder;
import java.util.Map;

/** 测试用路由组（libtest），按 arouter-compiler 生成的样子手写。 */
public class ARouter$$Group$$libtest implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/libtest/LostRouteRecorder", RouteMeta.build(RouteType.PROVIDER, LostRouteRecorder.class, "/libtest/LostRouteRecorder", "libtest", null, -1, -2147483648));
  }
}
