package com.miberia.dingdong.module_common.mvp.bean.jsonbean;

import com.miberia.dingdong.module_common.mvp.bean.localbean.MakeProductOrderBean;

/**
 * Reply of makeProductOrder (parsed by UrlUtil): the inherited exeustate status and a
 * MakeProductOrderBean under data.
 */
public class ResMakeProductOrderBean extends ResBaseBean {

    private MakeProductOrderBean data;

    public MakeProductOrderBean getData() {
        return data;
    }

    public void setData(MakeProductOrderBean data) {
        this.data = data;
    }

}
