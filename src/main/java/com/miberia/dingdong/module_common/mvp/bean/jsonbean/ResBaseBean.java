/*
 * Base for every response bean: holds the exeustate status block that subclasses share beside
 * their own data field.
 */
package com.miberia.dingdong.module_common.mvp.bean.jsonbean;

import android.text.TextUtils;

import com.miberia.dingdong.module_common.mvp.bean.localbean.Exeustate;

/**
 *
 * 用来继承该类，初始化状态
 *
 */
public class ResBaseBean {

    private Exeustate exeustate = null;

    public Exeustate getExeustate() {
        return exeustate;
    }

    public void setExeustate(Exeustate exeustate) {
        this.exeustate = exeustate;
    }

    /**
     * 判断状态是否符合预期
     */
    public boolean isStateOK() {
        // A state of 1 passes, while 0 or a negative value fails; like getMessage, it throws
        // NullPointerException when exeustate was never set.
        return getExeustate().getState() > 0;
    }

    /**
     * 获取状态信息，为空时返回空字符串
     */
    public String getMessage() {
        String msg = getExeustate().getMsg();
        if (TextUtils.isEmpty(msg)) {
            return "";
        }
        return msg;
    }

}
