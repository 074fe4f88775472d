package com.miberia.dingdong.module_common.mvp.bean.jsonbean;

import com.miberia.dingdong.module_common.mvp.bean.localbean.GetCourseCategoryListData;

/**
 * Reply of getCourseCategoryList: the inherited exeustate status and a GetCourseCategoryListData
 * under data.
 */
public class ResGetCourseCategoryListBean extends ResBaseBean {

    private GetCourseCategoryListData data;

    public GetCourseCategoryListData getData() {
        return data;
    }

    public void setData(GetCourseCategoryListData data) {
        this.data = data;
    }

}
