package com.miberia.dingdong.module_common.mvp.bean.jsonbean;

import com.miberia.dingdong.module_common.mvp.bean.localbean.GetHomeworkInvitationData;

/**
 * Reply of getHomeworkInvitation: the inherited exeustate status and a GetHomeworkInvitationData
 * under data.
 */
public class ResGetHomeworkInvitationBean extends ResBaseBean {

    private GetHomeworkInvitationData data;

    public GetHomeworkInvitationData getData() {
        return data;
    }

    public void setData(GetHomeworkInvitationData data) {
        this.data = data;
    }

}
