package com.miberia.dingdong.module_common.mvp.bean.jsonbean;

import com.miberia.dingdong.module_common.mvp.bean.localbean.PostBasicData;

/**
 * Reply of community_getPostBasicData: the inherited exeustate status and a PostBasicData under
 * data.
 */
public class ResGetPostBasicDataBean extends ResBaseBean {

    private PostBasicData data;

    public PostBasicData getData() {
        return data;
    }

    public void setData(PostBasicData data) {
        this.data = data;
    }

}
