package com.miberia.dingdong.module_common.mvp.bean.jsonbean;

import com.miberia.dingdong.module_common.mvp.bean.localbean.GetBabyCourseListBean;

/**
 * Reply of getBabyCourseList: the inherited exeustate status and a GetBabyCourseListBean under
 * data.
 */
public class ResGetBabyCourseListBean extends ResBaseBean {

    private GetBabyCourseListBean data;

    public GetBabyCourseListBean getData() {
        return data;
    }

    public void setData(GetBabyCourseListBean data) {
        this.data = data;
    }

}
