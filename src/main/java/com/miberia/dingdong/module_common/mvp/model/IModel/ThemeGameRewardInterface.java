/*
 * Declares one no-argument void fetch of a reward list.
 */
package com.miberia.dingdong.module_common.mvp.model.IModel;

public interface ThemeGameRewardInterface {
    //根据主题获取游戏奖励
    void getThemeRewardList();
}
