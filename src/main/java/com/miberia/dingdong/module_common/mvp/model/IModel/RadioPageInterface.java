package com.miberia.dingdong.module_common.mvp.model.IModel;

/**
 *
 * @ClassName:         RadioPageInterface
 * @Description:        Model interface层，获取数据
 */
public interface RadioPageInterface {
    /**
     * Takes no arguments. The page data arrives outside this call.
     */
    void doGetRadioPage();
}
