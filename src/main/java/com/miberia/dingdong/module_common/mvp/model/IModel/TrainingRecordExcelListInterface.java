package com.miberia.dingdong.module_common.mvp.model.IModel;

/**
 *
 * @ClassName:         TrainingRecordExcelListInterface
 * @Description:        作业 - 生成教研记录  接口
 */
public interface TrainingRecordExcelListInterface {

    /**
     * 获取EXCEL列表
     */
    void getTrainingRecordExcelList(int pagenumber, boolean createdate);

    /**
     * 选择时间后生成EXCEL
     */
    void generateTrainingRecordExcel(String starttime, String endtime);
    /**
     * 删除EXCEL文件
     */
    void deleteTrainingRecordExcel(String followid);

}
