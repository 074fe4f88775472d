package com.miberia.dingdong.module_common.mvp.bean.jsonbean;

import com.miberia.dingdong.module_common.mvp.bean.localbean.DIYWorkPicBean;

/**
 * Reply of the DIY work picture upload (parsed by UploadUtil): the inherited exeustate status and
 * a DIYWorkPicBean under data.
 */
public class ResGetDIYWorkPicBean extends ResBaseBean {

    private DIYWorkPicBean data;

    public DIYWorkPicBean getData() {
        return data;
    }

    public void setData(DIYWorkPicBean data) {
        this.data = data;
    }

}
