package com.miberia.dingdong.module_common.mvp.bean.jsonbean;

import com.miberia.dingdong.module_common.mvp.bean.localbean.GetOrderDetailBean;

/**
 * Reply of getOrderDetail: the inherited exeustate status and a GetOrderDetailBean under data.
 */
public class ResGetOrderDetailBean extends ResBaseBean {

    private GetOrderDetailBean data;

    public GetOrderDetailBean getData() {
        return data;
    }

    public void setData(GetOrderDetailBean data) {
        this.data = data;
    }

}
