package com.miberia.dingdong.module_common.mvp.bean.jsonbean;

import com.miberia.dingdong.module_common.mvp.bean.localbean.GetCourseListData;

/**
 * Reply of getCourseList, getSubCourseList: the inherited exeustate status and a
 * GetCourseListData under data.
 */
public class ResGetCourseListBean extends ResBaseBean {

    private GetCourseListData data;

    public GetCourseListData getData() {
        return data;
    }

    public void setData(GetCourseListData data) {
        this.data = data;
    }

}
