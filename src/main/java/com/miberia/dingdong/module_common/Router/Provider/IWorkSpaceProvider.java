/*
 * Declares the workspace screens other modules can open through an ARouter provider; each method
 * takes the Context to start from and, where a screen needs it, one string such as a record id,
 * kindergarten id or role.
 */
package com.miberia.dingdong.module_common.Router.Provider;

import android.content.Context;

import com.alibaba.android.arouter.facade.template.IProvider;

/**
 * The workspace module's screens, opened through ARouter (RouteStr.WORK_SPACE_SERVICE,
 * "/workSpace/WorkSpaceService").
 */
public interface IWorkSpaceProvider extends IProvider {

    void gotoCreateTrainingRecordActivity(Context context, String recordid);

    void gotoCreateKindergartenActvity(Context context, String recordid);

    void gotoKindergartenDetailActivity(Context context, String kinderid);

    void gotoMoreWorkSpaceActivity(Context context);

    void gotoSearchKindergartenActivity(Context context);

    void gotoTrainingRecordActivity(Context context, String role);

    void gotoTrainingRecordExcelListActivity(Context context);
}
