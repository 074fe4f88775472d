package com.miberia.dingdong.module_common.mvp.bean.jsonbean;

import com.miberia.dingdong.module_common.mvp.bean.localbean.GetThemegameFootstepBean;

/**
 * Reply of getThemegameFootstep: the inherited exeustate status and a GetThemegameFootstepBean
 * under data.
 */
public class ResGetThemegameFootstepBean extends ResBaseBean {

    private GetThemegameFootstepBean data;

    public GetThemegameFootstepBean getData() {
        return data;
    }

    public void setData(GetThemegameFootstepBean data) {
        this.data = data;
    }

}
