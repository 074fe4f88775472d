package com.miberia.dingdong.module_common.mvp.bean.jsonbean;

import com.miberia.dingdong.module_common.mvp.bean.localbean.GetArticleBasicData;

/**
 * Reply of getArticleBasicData: the inherited exeustate status and a GetArticleBasicData under
 * data.
 */
public class ResGetArticleBasicDataBean extends ResBaseBean {

    private GetArticleBasicData data;

    public GetArticleBasicData getData() {
        return data;
    }

    public void setData(GetArticleBasicData data) {
        this.data = data;
    }

}
