package com.miberia.dingdong.module_common.mvp.bean.jsonbean;

import com.miberia.dingdong.module_common.mvp.bean.localbean.GetCourseDvdResourceListBean;

/**
 * Reply of getCourseDvdResourceList: the inherited exeustate status and a
 * GetCourseDvdResourceListBean under data.
 */
public class ResGetCourseDvdResourceListBean extends ResBaseBean {

    private GetCourseDvdResourceListBean data;

    public GetCourseDvdResourceListBean getData() {
        return data;
    }

    public void setData(GetCourseDvdResourceListBean data) {
        this.data = data;
    }

}
