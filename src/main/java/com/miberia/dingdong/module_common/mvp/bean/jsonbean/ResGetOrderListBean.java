package com.miberia.dingdong.module_common.mvp.bean.jsonbean;

import com.miberia.dingdong.module_common.mvp.bean.localbean.GetOrderListBean;

/**
 * Reply of getOrderList: the inherited exeustate status and a GetOrderListBean under data.
 */
public class ResGetOrderListBean extends ResBaseBean {

    private GetOrderListBean data;

    public GetOrderListBean getData() {
        return data;
    }

    public void setData(GetOrderListBean data) {
        this.data = data;
    }

}
