/*
 * Response bean that pairs the inherited exeustate status with a CreateKindergartenBean payload
 * held in data.
 */
package com.miberia.dingdong.module_common.mvp.bean.jsonbean;

import com.miberia.dingdong.module_common.mvp.bean.localbean.CreateKindergartenBean;

public class ResCreateKindergartenBean extends ResBaseBean {

    private CreateKindergartenBean data;

    public CreateKindergartenBean getData() {
        return data;
    }

    public void setData(CreateKindergartenBean data) {
        this.data = data;
    }

}
