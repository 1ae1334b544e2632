/*
 * Tells ARouter that group libtest comes from ARouter$$Group$$libtest, the class that registers
 * that group's routes.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.alibaba.android.arouter.facade.template.IRouteRoot;
import java.util.Map;

/** 测试用路由根表（libtest），按 arouter-compiler 生成的样子手写。 */
public class ARouter$$Root$$libtest implements IRouteRoot {
  @Override
  public void loadInto(Map<String, Class<? extends IRouteGroup>> routes) {
    routes.put("libtest", ARouter$$Group$$libtest.class);
  }
}
