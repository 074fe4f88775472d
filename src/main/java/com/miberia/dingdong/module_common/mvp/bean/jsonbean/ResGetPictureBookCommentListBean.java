package com.miberia.dingdong.module_common.mvp.bean.jsonbean;

import com.miberia.dingdong.module_common.mvp.bean.localbean.GetPictureBookCommentListBean;

/**
 * Reply of getPictureBookCommentList: the inherited exeustate status and a
 * GetPictureBookCommentListBean under data.
 */
public class ResGetPictureBookCommentListBean extends ResBaseBean {

    private GetPictureBookCommentListBean data;

    public GetPictureBookCommentListBean getData() {
        return data;
    }

    public void setData(GetPictureBookCommentListBean data) {
        this.data = data;
    }

}
