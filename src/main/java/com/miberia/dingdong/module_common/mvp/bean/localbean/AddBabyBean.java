package com.miberia.dingdong.module_common.mvp.bean.localbean;

/**
 * Holds a single SysLoginBabylistBean in babyobj, null until setBabyobj runs; there is no other
 * state.
 */
public class AddBabyBean {
    private SysLoginBabylistBean babyobj;

    public SysLoginBabylistBean getBabyobj() {
        return babyobj;
    }

    public void setBabyobj(SysLoginBabylistBean babyobj) {
        this.babyobj = babyobj;
    }
}
