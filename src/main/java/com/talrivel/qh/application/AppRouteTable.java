package com.talrivel.qh.application;

import com.alibaba.android.arouter.core.LogisticsCenter;
import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.alibaba.android.arouter.routes.ARouter$$Group$$arouter;

import java.util.Map;

/**
 * The route table: each path that the code navigates to, with the class it names. ARouter finds
 * routes by scanning the app's dex for generated classes, and this app has none generated, so the
 * table is registered at start-up through ARouter's public dynamic registration, together with
 * ARouter's own group (its interceptor and autowired services), before ARouter.init reads it.
 */
final class AppRouteTable {

    private AppRouteTable() {
    }

    static void register() {
        add(new ARouter$$Group$$arouter());
        add(AppRouteTable::loadInto);
    }

    private static void loadInto(Map<String, RouteMeta> routes) {
    }

    private static void route(Map<String, RouteMeta> routes, RouteType type, String path, Class<?> destination) {
        String group = path.substring(1, path.indexOf('/', 1));
        routes.put(path, RouteMeta.build(type, destination, path, group, null, -1, Integer.MIN_VALUE));
    }

    private static void add(IRouteGroup group) {
        try {
            LogisticsCenter.addRouteGroupDynamic(null, group);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
