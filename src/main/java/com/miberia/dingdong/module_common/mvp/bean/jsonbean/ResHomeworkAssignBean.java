package com.miberia.dingdong.module_common.mvp.bean.jsonbean;

import com.miberia.dingdong.module_common.mvp.bean.localbean.HomeworkAssignBean;

/**
 * Reply of homework_Assign, homework_AssignToSome, homework_AssignToParent: the inherited
 * exeustate status and a HomeworkAssignBean under data.
 */
public class ResHomeworkAssignBean extends ResBaseBean {

    private HomeworkAssignBean data;

    public HomeworkAssignBean getData() {
        return data;
    }

    public void setData(HomeworkAssignBean data) {
        this.data = data;
    }

}
