package com.miberia.dingdong.module_common.mvp.bean.jsonbean;

import com.miberia.dingdong.module_common.mvp.bean.localbean.HomeWorkMyTaskData;

/**
 * Reply of homework_GetMyHomeworkList: the inherited exeustate status and a HomeWorkMyTaskData
 * under data. No caller reads the data yet; HomeWorkMyTaskData (task info list and cells) is the
 * "my task" payload that no other reply carries.
 */
public class ResGetMyHomeworkListBean extends ResBaseBean {

    private HomeWorkMyTaskData data;

    public HomeWorkMyTaskData getData() {
        return data;
    }

    public void setData(HomeWorkMyTaskData data) {
        this.data = data;
    }

}
