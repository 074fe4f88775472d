package com.miberia.dingdong.module_common.mvp.model.IModel;

/**
 *
 * @ClassName:         PlayerToolbarInterface
 * @Description:        音频播放器
 */
public interface PlayerToolbarInterface {

    //绑定音频服务
    void bindPlaybackService();

    //订阅 -- 音频Seek
    void subscribe();

    //暂停播放音频
    void pausePlayMusic();

    //开始播放音频
    void startPlayMusic();

    //音频PlayMode 切换
    void retrieveLastPlayMode();

    //播放下一首音频
    void playNextMusic();

    //播放上一首音频
    void playPrevMusic();

    //音频快进、快退至指定位点
    void seek(int position);

    /**
     * Counterpart of bindPlaybackService. Each bind should be matched by an unbind.
     */
    void unbindPlaybackService();
}
