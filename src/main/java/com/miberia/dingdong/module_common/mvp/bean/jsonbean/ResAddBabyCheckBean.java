/*
 * Response bean that pairs the inherited exeustate status with an AddBabyCheckData payload in
 * data, which is null until set.
 */
package com.miberia.dingdong.module_common.mvp.bean.jsonbean;

import com.miberia.dingdong.module_common.mvp.bean.localbean.AddBabyCheckData;

/**
 * 返回的bean
 */
public class ResAddBabyCheckBean extends ResBaseBean {

    private AddBabyCheckData data;

    public AddBabyCheckData getData() {
        return data;
    }

    public void setData(AddBabyCheckData data) {
        this.data = data;
    }

}
