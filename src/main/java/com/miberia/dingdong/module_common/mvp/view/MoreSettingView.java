package com.miberia.dingdong.module_common.mvp.view;

import com.miberia.dingdong.module_common.mvp.base.MvpView;

/**
 * 更多里面的设置页面
 */
public interface MoreSettingView extends MvpView {

}
