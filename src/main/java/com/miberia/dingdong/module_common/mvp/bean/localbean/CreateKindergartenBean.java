package com.miberia.dingdong.module_common.mvp.bean.localbean;

/**
 * Answer to creating or editing a kindergarten: the id of the kindergarten.
 */
public class CreateKindergartenBean {

    private String schoolid;//园所ID

    public String getSchoolid() {
        return schoolid;
    }

    public void setSchoolid(String schoolid) {
        this.schoolid = schoolid;
    }
}
