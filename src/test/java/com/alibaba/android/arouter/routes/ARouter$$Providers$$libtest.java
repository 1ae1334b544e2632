/*
 * Maps the DegradeService interface name to LostRouteRecorder's route, so an ARouter lookup of its
 * degrade service by type finds that class. The path and group match the libtest group table.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IProviderGroup;
import com.selberen.library_business.handler.LostRouteRecorder;
import java.util.Map;

/** 测试用服务表（libtest）：找不到路由时的 DegradeService，按 arouter-compiler 生成的样子手写。 */
public class ARouter$$Providers$$libtest implements IProviderGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> providers) {
    providers.put("com.alibaba.android.arouter.facade.service.DegradeService", RouteMeta.build(RouteType.PROVIDER, LostRouteRecorder.class, "/libtest/LostRouteRecorder", "libtest", null, -1, -2147483648));
  }
}
