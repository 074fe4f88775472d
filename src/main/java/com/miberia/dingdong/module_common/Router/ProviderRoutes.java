package com.miberia.dingdong.module_common.Router;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.alibaba.android.arouter.launcher.ARouter;
import com.miberia.dingdong.module_common.utils.LogUtil;

import java.util.Map;

/**
 * Registers the cross-module provider routes with ARouter at start (BaseApplication.onCreate),
 * through ARouter's dynamic registration, so that build(path).navigation() finds them even where
 * ARouter's own scan of the app's dex files finds no generated route tables (e.g. under
 * Robolectric). This is the one place that names the provider classes: they are looked up by
 * name, and a provider whose class is not in the build is skipped.
 */
public final class ProviderRoutes {

    private static final String[][] PROVIDERS = {
            {RouteStr.MAIN_SERVICE, "com.miberia.dingdong.clients.router.mainService"},
            {RouteStr.ANSWER_SERVICE, "com.miberia.dingdong.module_answer.router.AnswerService"},
            {RouteStr.WORK_SPACE_SERVICE, "com.belnerel.dingdong.module_workspace.router.WorkSpaceService"},
    };

    private ProviderRoutes() {
    }

    public static void register() {
        for (String[] provider : PROVIDERS) {
            final String path = provider[0];
            final Class<?> destination;
            try {
                destination = Class.forName(provider[1]);
            } catch (ClassNotFoundException e) {
                LogUtil.e("ProviderRoutes", "no provider class for " + path + ": " + provider[1]);
                continue;
            }
            // ARouter groups routes by the first path segment, and one route group holds one group.
            final String group = path.substring(1, path.indexOf('/', 1));
            ARouter.getInstance().addRouteGroup(new IRouteGroup() {
                @Override
                public void loadInto(Map<String, RouteMeta> atlas) {
                    atlas.put(path, RouteMeta.build(RouteType.PROVIDER, destination, path, group, -1, Integer.MIN_VALUE));
                }
            });
        }
    }
}
