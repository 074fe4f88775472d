package com.miberia.dingdong.module_common.mvp.model.IModel;

/**
 *
 * @ClassName:         RadioLocalPlayListInterface
 * @Description:        Model interface层，获取数据
 */
public interface RadioLocalPlayListInterface {

    //音频订阅
    void subscribe();

    //绑定服务
    void bindPlaybackService();

    //解绑服务
    void unbindPlaybackService();
}
