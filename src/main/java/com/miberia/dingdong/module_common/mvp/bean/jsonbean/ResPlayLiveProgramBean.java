/*
 * Response type extending ResBaseBean whose data field carries a PlayLiveProgramBean, exposed
 * through a plain getter and setter pair.
 */
package com.miberia.dingdong.module_common.mvp.bean.jsonbean;

import com.miberia.dingdong.module_common.mvp.bean.localbean.PlayLiveProgramBean;

public class ResPlayLiveProgramBean extends ResBaseBean {
    private PlayLiveProgramBean data;

    public PlayLiveProgramBean getData() {
        return data;
    }

    public void setData(PlayLiveProgramBean data) {
        this.data = data;
    }
}
