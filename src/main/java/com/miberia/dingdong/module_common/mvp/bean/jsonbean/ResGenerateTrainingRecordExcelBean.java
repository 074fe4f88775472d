/*
 * Response bean that pairs the inherited exeustate status with a GenerateTrainingRecordExcelBean
 * payload held in data, null until set.
 */
package com.miberia.dingdong.module_common.mvp.bean.jsonbean;

import com.miberia.dingdong.module_common.mvp.bean.localbean.GenerateTrainingRecordExcelBean;

public class ResGenerateTrainingRecordExcelBean extends ResBaseBean {

    private GenerateTrainingRecordExcelBean data;

    public GenerateTrainingRecordExcelBean getData() {
        return data;
    }

    public void setData(GenerateTrainingRecordExcelBean data) {
        this.data = data;
    }

}
