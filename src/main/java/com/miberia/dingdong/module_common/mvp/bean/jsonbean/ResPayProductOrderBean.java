/*
 * Response type extending ResBaseBean with one data field that holds a PayProductOrderBean and is
 * null until setData is called.
 */
package com.miberia.dingdong.module_common.mvp.bean.jsonbean;

import com.miberia.dingdong.module_common.mvp.bean.localbean.PayProductOrderBean;

public class ResPayProductOrderBean extends ResBaseBean {
    private PayProductOrderBean data;

    public PayProductOrderBean getData() {
        return data;
    }

    public void setData(PayProductOrderBean data) {
        this.data = data;
    }
}
