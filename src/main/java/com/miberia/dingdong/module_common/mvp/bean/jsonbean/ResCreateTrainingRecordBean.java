/*
 * Response bean that pairs the inherited exeustate status with a CreateTrainingRecordBean payload
 * held in data, null until set.
 */
package com.miberia.dingdong.module_common.mvp.bean.jsonbean;

import com.miberia.dingdong.module_common.mvp.bean.localbean.CreateTrainingRecordBean;

public class ResCreateTrainingRecordBean extends ResBaseBean {

    private CreateTrainingRecordBean data;

    public CreateTrainingRecordBean getData() {
        return data;
    }

    public void setData(CreateTrainingRecordBean data) {
        this.data = data;
    }

}
