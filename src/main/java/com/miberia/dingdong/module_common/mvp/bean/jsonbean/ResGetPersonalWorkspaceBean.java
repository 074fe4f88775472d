package com.miberia.dingdong.module_common.mvp.bean.jsonbean;

import com.miberia.dingdong.module_common.mvp.bean.localbean.GetPersonalWorkspaceBean;

/**
 * Reply of getPersonalWorkspace: the inherited exeustate status and a GetPersonalWorkspaceBean
 * under data.
 */
public class ResGetPersonalWorkspaceBean extends ResBaseBean {

    private GetPersonalWorkspaceBean data;

    public GetPersonalWorkspaceBean getData() {
        return data;
    }

    public void setData(GetPersonalWorkspaceBean data) {
        this.data = data;
    }

}
