/*
 * Declares four void operations keyed by a training id string: two fetches and two record adds.
 * Both add methods share their first eight parameters in the same order, and the second only
 * appends an attach-file ids string.
 */
package com.miberia.dingdong.module_common.mvp.model.IModel;

public interface CreateTrainingRecordInterface {

    /**
     * 获取教研基本信息
     */
    void getTrainingBasicInfo(String trainingid);
    /**
     * 添加教研记录
     */
    void addTrainingRecord(String trainingid, String courseid, String rnames,
                          String startTime, String endTime, String doc,String reviewOutline,String rdate);
    /**
     * 获取幼儿园课程列表
     */
    void getKindergartenCourseList(String trainingid);

    /**
     * 添加附件文件
     */
    void addTrainingRecordWithAttach(String trainingid, String courseid, String rnames,
            String startTime, String endTime, String doc, String reviewOutline, String rdate, String attachFileIds);
}
