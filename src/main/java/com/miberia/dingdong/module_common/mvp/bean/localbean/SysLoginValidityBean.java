package com.miberia.dingdong.module_common.mvp.bean.localbean;

/**
 * Validity part of the login payload: the session token and whether a password is set.
 */
public class SysLoginValidityBean {

    private String token;//登录令牌
    private String haspwd;//是否设置了密码

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getHaspwd() {
        return haspwd;
    }

    public void setHaspwd(String haspwd) {
        this.haspwd = haspwd;
    }
}
