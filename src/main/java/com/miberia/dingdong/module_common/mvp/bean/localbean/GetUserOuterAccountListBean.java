/*
 * Holds four fields of the same type, UserOuterAccountListData, each with its own getter and
 * setter and no shared logic.
 */
package com.miberia.dingdong.module_common.mvp.bean.localbean;

public class GetUserOuterAccountListBean {

    /**
     * Declared first but its getter and setter come last, and this order has no effect on
     * behavior. Any of the four fields left unset reads as null, so each needs its own null check.
     */
    private UserOuterAccountListData xiaomi;



    private UserOuterAccountListData qq;
    private UserOuterAccountListData weibo;
    private UserOuterAccountListData weixin;

    public UserOuterAccountListData getQq() {
        return qq;
    }

    public void setQq(UserOuterAccountListData qq) {
        this.qq = qq;
    }

    public UserOuterAccountListData getWeibo() {
        return weibo;
    }

    public void setWeibo(UserOuterAccountListData weibo) {
        this.weibo = weibo;
    }

    public UserOuterAccountListData getWeixin() {
        return weixin;
    }

    public void setWeixin(UserOuterAccountListData weixin) {
        this.weixin = weixin;
    }


    public UserOuterAccountListData getXiaomi() {
        return xiaomi;
    }

    public void setXiaomi(UserOuterAccountListData xiaomi) {
        this.xiaomi = xiaomi;
    }
}
