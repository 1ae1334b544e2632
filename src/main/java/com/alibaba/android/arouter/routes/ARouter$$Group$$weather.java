/*
 * Registers the routes of the group named "weather": when ARouter loads this group, loadInto puts
 * one fragment route into the shared map so that the path resolves to WeatherFragment.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.selberen.module_weather.ui.fragment.weather.WeatherFragment;
import java.lang.Override;
import java.lang.String;
import java.util.Map;

/**
 * ARouter 的路由组（weather），按 arouter-compiler 生成的样子手写。 */
public class ARouter$$Group$$weather implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // The map key keeps the path's case, while the path stored in the meta is lowercased.
    atlas.put("/weather/WeatherFragment", RouteMeta.build(RouteType.FRAGMENT, WeatherFragment.class, "/weather/weatherfragment", "weather", null, -1, -2147483648));
  }
}
