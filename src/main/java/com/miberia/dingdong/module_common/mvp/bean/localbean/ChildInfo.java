package com.miberia.dingdong.module_common.mvp.bean.localbean;

/**
 * The child found when checking a binding code: name and avatar.
 */
public class ChildInfo {

    private String childname;//孩子姓名
    private String childavatar;//孩子头像

    public String getChildname() {
        return childname;
    }

    public void setChildname(String childname) {
        this.childname = childname;
    }

    public String getChildavatar() {
        return childavatar;
    }

    public void setChildavatar(String childavatar) {
        this.childavatar = childavatar;
    }
}
