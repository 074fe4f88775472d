package com.miberia.dingdong.module_common.mvp.bean.localbean;

/**
 * Payload of the training-record Excel generation answer; the app reads only its status.
 */
public class GenerateTrainingRecordExcelBean {

}
