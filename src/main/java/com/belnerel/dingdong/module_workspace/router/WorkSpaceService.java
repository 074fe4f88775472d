package com.belnerel.dingdong.module_workspace.router;

import android.content.Context;
import android.content.Intent;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.belnerel.dingdong.module_workspace.activity.CreateKindergartenActvity;
import com.belnerel.dingdong.module_workspace.activity.CreateTrainingRecordActivity;
import com.belnerel.dingdong.module_workspace.activity.KindergartenDetailActivity;
import com.belnerel.dingdong.module_workspace.activity.MoreWorkSpaceActivity;
import com.belnerel.dingdong.module_workspace.activity.SearchKindergartenActivity;
import com.belnerel.dingdong.module_workspace.activity.TrainingRecordActivity;
import com.belnerel.dingdong.module_workspace.activity.TrainingRecordExcelListActivity;
import com.miberia.dingdong.module_common.Router.Provider.IWorkSpaceProvider;
import com.miberia.dingdong.module_common.Router.RouteStr;

/**
 * ARouter provider registered under WORK_SPACE_SERVICE, so other modules can open the workspace
 * screens without depending on this module's activities.
 */
@Route(path = RouteStr.WORK_SPACE_SERVICE)
public class WorkSpaceService implements IWorkSpaceProvider {
    @Override
    public void init(Context context) {

    }

    @Override
    public void gotoCreateTrainingRecordActivity(Context context, String recordid) {
        CreateTrainingRecordActivity.startActivity(context, recordid);
    }

    @Override
    public void gotoCreateKindergartenActvity(Context context, String recordid) {
        CreateKindergartenActvity.startActivity(context, recordid);
    }

    @Override
    public void gotoKindergartenDetailActivity(Context context, String kinderid) {
        // No name extra, so the detail screen keeps its default title.
        Intent intent = new Intent(context, KindergartenDetailActivity.class);
        intent.putExtra("kinderid", kinderid);
        context.startActivity(intent);
    }

    @Override
    public void gotoMoreWorkSpaceActivity(Context context) {
        context.startActivity(new Intent(context, MoreWorkSpaceActivity.class));
    }

    @Override
    public void gotoSearchKindergartenActivity(Context context) {
        SearchKindergartenActivity.startActivity(context, null);
    }

    @Override
    public void gotoTrainingRecordActivity(Context context, String role) {
        TrainingRecordActivity.startActivity(context, role);
    }

    @Override
    public void gotoTrainingRecordExcelListActivity(Context context) {
        context.startActivity(new Intent(context, TrainingRecordExcelListActivity.class));
    }
}
