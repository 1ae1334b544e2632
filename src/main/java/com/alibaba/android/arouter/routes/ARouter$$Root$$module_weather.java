/*
 * Maps the group name "weather" to its group class, so that ARouter can find that class by name
 * and call its loadInto.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.alibaba.android.arouter.facade.template.IRouteRoot;
import java.lang.Class;
import java.lang.Override;
import java.lang.String;
import java.util.Map;

/**
 * ARouter 的路由根表（module_weather），按 arouter-compiler 生成的样子手写。 */
public class ARouter$$Root$$module_weather implements IRouteRoot {
  @Override
  public void loadInto(Map<String, Class<? extends IRouteGroup>> routes) {
    // The key must equal the group name in that group's route meta.
    routes.put("weather", ARouter$$Group$$weather.class);
  }
}
