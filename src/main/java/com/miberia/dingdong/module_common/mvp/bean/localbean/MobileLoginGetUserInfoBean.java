package com.miberia.dingdong.module_common.mvp.bean.localbean;

/**
 * What the carrier one-tap sign-in returns: the phone number.
 */
public class MobileLoginGetUserInfoBean {

    private String msisdn;//手机号

    public String getMsisdn() {
        return msisdn;
    }

    public void setMsisdn(String msisdn) {
        this.msisdn = msisdn;
    }
}
