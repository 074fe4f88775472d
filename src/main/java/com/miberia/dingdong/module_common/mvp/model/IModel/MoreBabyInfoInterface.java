package com.miberia.dingdong.module_common.mvp.model.IModel;

/**
 *
 * @ClassName:      MoreBabyInfoInterface
 */
public interface MoreBabyInfoInterface {

    //保存宝宝Data数据
    /**
     * @Description:保存宝宝Data数据
     * @param: aboutContent -- 关于我的
     * @param: aboutMe -- 我的期望
     */
    void saveBabyData(String aboutContent, String aboutMe);
}
