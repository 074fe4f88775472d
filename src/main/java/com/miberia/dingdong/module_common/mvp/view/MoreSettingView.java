package com.miberia.dingdong.module_common.mvp.view;

import com.miberia.dingdong.module_common.mvp.base.MvpView;

/**
 * 更多里面的设置页面
 */
public interface MoreSettingView extends MvpView {

    /**
     * The logout request has ended, answered or not; the screen signs out locally only now, so the
     * request still carries the session.
     */
    void onSysLogoutFinish();
}
