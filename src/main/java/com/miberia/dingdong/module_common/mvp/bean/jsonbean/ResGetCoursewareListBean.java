package com.miberia.dingdong.module_common.mvp.bean.jsonbean;

import com.miberia.dingdong.module_common.mvp.bean.localbean.GetCoursewareListBean;

/**
 * Reply of getCoursewareList: the inherited exeustate status and a GetCoursewareListBean under
 * data.
 */
public class ResGetCoursewareListBean extends ResBaseBean {

    private GetCoursewareListBean data;

    public GetCoursewareListBean getData() {
        return data;
    }

    public void setData(GetCoursewareListBean data) {
        this.data = data;
    }

}
