/*
 * Response bean that pairs the inherited exeustate status with a GetAddVipMemberBean payload held
 * in data.
 */
package com.miberia.dingdong.module_common.mvp.bean.jsonbean;

import com.miberia.dingdong.module_common.mvp.bean.localbean.GetAddVipMemberBean;

public class ResGetAddVipMemberBean extends ResBaseBean {

    private GetAddVipMemberBean data;

    public GetAddVipMemberBean getData() {
        return data;
    }

    public void setData(GetAddVipMemberBean data) {
        this.data = data;
    }

}
