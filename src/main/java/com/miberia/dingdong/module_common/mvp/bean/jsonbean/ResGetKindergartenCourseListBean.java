package com.miberia.dingdong.module_common.mvp.bean.jsonbean;

import com.miberia.dingdong.module_common.mvp.bean.localbean.GetKindergartenCourseListBean;

/**
 * Reply of getKindergartenCourseList: the inherited exeustate status and a
 * GetKindergartenCourseListBean under data.
 */
public class ResGetKindergartenCourseListBean extends ResBaseBean {

    private GetKindergartenCourseListBean data;

    public GetKindergartenCourseListBean getData() {
        return data;
    }

    public void setData(GetKindergartenCourseListBean data) {
        this.data = data;
    }

}
