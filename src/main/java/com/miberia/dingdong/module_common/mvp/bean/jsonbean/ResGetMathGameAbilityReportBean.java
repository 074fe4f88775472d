package com.miberia.dingdong.module_common.mvp.bean.jsonbean;

import com.miberia.dingdong.module_common.mvp.bean.localbean.GetMathGameAbilityReportBean;

/**
 * Reply of getMathGameAbilityReport, getMathGameAbilityReportByAge: the inherited exeustate
 * status and a GetMathGameAbilityReportBean under data.
 */
public class ResGetMathGameAbilityReportBean extends ResBaseBean {

    private GetMathGameAbilityReportBean data;

    public GetMathGameAbilityReportBean getData() {
        return data;
    }

    public void setData(GetMathGameAbilityReportBean data) {
        this.data = data;
    }

}
