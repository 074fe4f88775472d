/*
 * Groups what a system login returns: base configuration, auxiliary configuration, user profile,
 * VIP validity and a list of baby entries. Each part is a separate bean held by reference.
 */
package com.miberia.dingdong.module_common.mvp.bean.localbean;

import java.util.List;

public class SysLoginDataBean {


    private UserOuterSysLoginConfig initconfig;//基础模块的一些配置信息

    private AppStartUpAuxiliary auxiliary;//辅助模块的配置信息

    private SysLoginUserprofileBean userprofile;//用户信息实体

    private SysLoginValidityBean validity;//VIP实体

    /**
     * Null unless set. The getter returns the stored list itself, so changes made through it alter
     * this bean's list.
     */
    private List<SysLoginBabylistBean> babylist;//宝宝信息

    /**
     * Leaves all five fields null, to be filled through setters.
     */
    public SysLoginDataBean() {
    }

    /**
     * Sets four fields from the arguments as given, without copying the list. initconfig is not a
     * parameter and stays null until setInitconfig is called.
     */
    public SysLoginDataBean(AppStartUpAuxiliary auxiliary, SysLoginUserprofileBean userprofile, SysLoginValidityBean validity, List<SysLoginBabylistBean> babylist) {
        this.auxiliary = auxiliary;
        this.userprofile = userprofile;
        this.validity = validity;
        this.babylist = babylist;
    }

    public UserOuterSysLoginConfig getInitconfig() {
        return initconfig;
    }

    public void setInitconfig(UserOuterSysLoginConfig initconfig) {
        this.initconfig = initconfig;
    }

    public AppStartUpAuxiliary getAuxiliary() {
        return auxiliary;
    }

    public void setAuxiliary(AppStartUpAuxiliary auxiliary) {
        this.auxiliary = auxiliary;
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
