/*
 * Groups five nested parts of a sys-login result (auxiliary, initconfig, userprofile, validity and
 * babylist) behind plain getters and setters. Nothing is validated or defaulted, so every part,
 * including the list, stays null until its setter runs. Callers must null-check each part before
 * using it.
 */
package com.miberia.dingdong.module_common.mvp.bean.localbean;

import java.util.List;

public class UserOuterSysLoginBean {
    private AppStartUpAuxiliary auxiliary;
    private UserOuterSysLoginConfig initconfig;
    private SysLoginUserprofileBean userprofile;
    private SysLoginValidityBean validity;
    /**
     * getBabylist returns the stored list itself, so changes made through the returned list also
     * change this bean's contents.
     */
    private List<SysLoginBabylistBean> babylist;

    public AppStartUpAuxiliary getAuxiliary() {
        return auxiliary;
    }

    public void setAuxiliary(AppStartUpAuxiliary auxiliary) {
        this.auxiliary = auxiliary;
    }

    public UserOuterSysLoginConfig getInitconfig() {
        return initconfig;
    }

    public void setInitconfig(UserOuterSysLoginConfig initconfig) {
        this.initconfig = initconfig;
    }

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

    public void setBabylist(List<SysLoginBabylistBean> babylist) {
        this.babylist = babylist;
    }
}
