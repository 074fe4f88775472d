package com.miberia.dingdong.module_common.mvp.bean.jsonbean;

import com.miberia.dingdong.module_common.mvp.bean.localbean.GetTeacherHomeworkListBean;

/**
 * Reply of getTeacherHomeworkList: the inherited exeustate status and a
 * GetTeacherHomeworkListBean under data.
 */
public class ResGetTeacherHomeworkListBean extends ResBaseBean {

    private GetTeacherHomeworkListBean data;

    public GetTeacherHomeworkListBean getData() {
        return data;
    }

    public void setData(GetTeacherHomeworkListBean data) {
        this.data = data;
    }

}
