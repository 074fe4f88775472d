package com.miberia.dingdong.module_common.mvp.bean.localbean;

/**
 * Wraps one ChildInfo object behind a getter and setter; the field stays null until set.
 */
public class AddBabyCheckData {
    private ChildInfo childInfo;

    public ChildInfo getChildInfo() {
        return childInfo;
    }

    public void setChildInfo(ChildInfo childInfo) {
        this.childInfo = childInfo;
    }
}
