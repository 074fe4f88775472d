package com.miberia.dingdong.module_common.mvp.bean.localbean;

/**
 * Answer to creating a training record: the id of the new record.
 */
public class CreateTrainingRecordBean {

    private String recordid;//培训记录ID

    public String getRecordid() {
        return recordid;
    }

    public void setRecordid(String recordid) {
        this.recordid = recordid;
    }
}
