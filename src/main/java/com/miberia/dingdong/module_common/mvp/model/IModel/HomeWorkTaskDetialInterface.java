package com.miberia.dingdong.module_common.mvp.model.IModel;

/**
 *
 * @ClassName:         HomeWorkTaskDetialInterface
 * @Description:        作业详情  接口
 */
public interface HomeWorkTaskDetialInterface {

    /**
     * taskid is a String. The detail is not returned, since the method is void.
     */
    void getHomeWorkTaskDetail(String taskid);

}
