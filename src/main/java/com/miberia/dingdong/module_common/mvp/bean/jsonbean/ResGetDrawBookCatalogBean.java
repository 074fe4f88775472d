package com.miberia.dingdong.module_common.mvp.bean.jsonbean;

import com.miberia.dingdong.module_common.mvp.bean.localbean.GetDrawBookCatalogData;

/**
 * Reply of getDrawBookCatalog: the inherited exeustate status and a GetDrawBookCatalogData under
 * data.
 */
public class ResGetDrawBookCatalogBean extends ResBaseBean {

    private GetDrawBookCatalogData data;

    public GetDrawBookCatalogData getData() {
        return data;
    }

    public void setData(GetDrawBookCatalogData data) {
        this.data = data;
    }

}
