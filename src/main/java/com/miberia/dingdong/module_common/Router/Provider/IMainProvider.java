package com.miberia.dingdong.module_common.Router.Provider;

import android.content.Context;

import com.alibaba.android.arouter.facade.template.IProvider;

import java.util.List;

/**
 * Screens of the app module that the other modules open through ARouter
 * (RouteStr.MAIN_SERVICE, "/main/mainService").
 */
public interface IMainProvider extends IProvider {

    void gotoMainActivity(Context context);

    void gotoThirdPartyLoginActivity(Context context);

    /**
     * context must be an Activity: the picked photos come back as its activity result.
     */
    void gotoPhotoListActivity(Context context, int requestCode, int selectNumber);

    /**
     * The images go into the intent under the key listName. Started from an Activity, the browser's
     * result (the paths left after deletions) comes back to it under request code 3.
     */
    void gotoImageListBrowseActivity(Context context, int position, List<String> imageList, String listName);

    /**
     * context must be an Activity: the chosen contact comes back as its activity result.
     */
    void gotoMoreVipContactActivity(Context context, boolean isVip);

    void gotoWebActivity(Context context, String url);

    void gotoClassOnlineVideoActivity(Context context, String url, String teacherId);
}
