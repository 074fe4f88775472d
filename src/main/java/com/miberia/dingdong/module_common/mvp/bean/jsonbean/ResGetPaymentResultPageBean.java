package com.miberia.dingdong.module_common.mvp.bean.jsonbean;

import com.miberia.dingdong.module_common.mvp.bean.localbean.GetPaymentResultPageBean;

/**
 * Reply of getPaymentResultPage: the inherited exeustate status and a GetPaymentResultPageBean
 * under data.
 */
public class ResGetPaymentResultPageBean extends ResBaseBean {

    private GetPaymentResultPageBean data;

    public GetPaymentResultPageBean getData() {
        return data;
    }

    public void setData(GetPaymentResultPageBean data) {
        this.data = data;
    }

}
