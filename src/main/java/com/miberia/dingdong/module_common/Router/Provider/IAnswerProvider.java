package com.miberia.dingdong.module_common.Router.Provider;

import android.content.Context;

import com.alibaba.android.arouter.facade.template.IProvider;

/**
 * The answer module's screens, opened through ARouter (RouteStr.ANSWER_SERVICE).
 */
public interface IAnswerProvider extends IProvider {

    void gotoAnswerListActivity(Context context, String title, String id);
}
