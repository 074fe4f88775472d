/*
 * Response bean whose data is a CheckKindergardenAuthPowerBean; the status comes from the
 * inherited isStateOK and getMessage, which need exeustate to be set.
 */
package com.miberia.dingdong.module_common.mvp.bean.jsonbean;

import com.miberia.dingdong.module_common.mvp.bean.localbean.CheckKindergardenAuthPowerBean;

/**
 * 检查用户在孩子的幼儿园是否有权限返回的bean
 */
public class ResCheckKindergardenAuthPowerBean extends ResBaseBean {

    private CheckKindergardenAuthPowerBean data;

    public CheckKindergardenAuthPowerBean getData() {
        return data;
    }

    public void setData(CheckKindergardenAuthPowerBean data) {
        this.data = data;
    }

}
