/*
 * Registers the answer module's provider with ARouter under ANSWER_SERVICE, so other modules can
 * fetch it by path and open the answer list without depending on this module directly.
 */
package com.miberia.dingdong.module_answer.router;

import android.content.Context;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.miberia.dingdong.module_answer.activity.AnswerListActivity;
import com.miberia.dingdong.module_common.Router.Provider.IAnswerProvider;
import com.miberia.dingdong.module_common.Router.RouteStr;

@Route(path = RouteStr.ANSWER_SERVICE)
public class AnswerService implements IAnswerProvider {
    /**
     * ARouter calls this when it creates the provider; nothing needs preparing here.
     */
    @Override
    public void init(Context context) {

    }

    @Override
    public void gotoAnswerListActivity(Context context, String title, String id) {
        AnswerListActivity.startActivity(context, title, id);
    }
}
