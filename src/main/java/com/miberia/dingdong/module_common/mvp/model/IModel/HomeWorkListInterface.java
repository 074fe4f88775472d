package com.miberia.dingdong.module_common.mvp.model.IModel;

/**
 *
 * @ClassName:        HomeWorkListInterface
 * @Description:        作业列表  接口
 */
public interface HomeWorkListInterface {

    //作业列表
    void doGetHomeWorkList(String bindbaseuserid, String classid, int page, int size, boolean isRefresh);

    //发布至家长端
    void homework_Assign(int followid, String bindbaseuserid);
}
