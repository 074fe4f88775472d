/*
 * Groups a startup payload: a user profile, a validity record, a list of SysLoginBabylistBean
 * entries and an AppStartUpAuxiliary. Every member is an object reference that starts null, so
 * callers must check each one before use.
 */
package com.miberia.dingdong.module_common.mvp.bean.localbean;

import java.util.List;

public class AppStartUpData {
    private SysLoginUserprofileBean userprofile;
    private SysLoginValidityBean validity;
    private List<SysLoginBabylistBean> babylist;
    private AppStartUpAuxiliary auxiliary;

    public SysLoginUserprofileBean getUserprofile() {
        return userprofile;
    }

    public void setUserprofile(SysLoginUserprofileBean userprofile) {
        this.userprofile = userprofile;
    }

    public SysLoginValidityBean getValidity() {
        return validity;
    }

    public void setValidity(SysLoginValidityBean validity) {
        this.validity = validity;
    }

    public List<SysLoginBabylistBean> getBabylist() {
        return babylist;
    }

    /**
     * Stores the given list by reference, so later changes to that list show through
     * getBabylist().
     */
    public void setBabylist(List<SysLoginBabylistBean> babylist) {
        this.babylist = babylist;
    }

    public AppStartUpAuxiliary getAuxiliary() {
        return auxiliary;
    }

    public void setAuxiliary(AppStartUpAuxiliary auxiliary) {
        this.auxiliary = auxiliary;
    }
}
