package com.miberia.dingdong.module_common.mvp.bean.jsonbean;

import com.miberia.dingdong.module_common.mvp.bean.localbean.GetRadioAlbumProgramBean;

/**
 * Reply of getRadioAlbumProgramList: the inherited exeustate status and a
 * GetRadioAlbumProgramBean under data.
 */
public class ResGetRadioAlbumProgramBean extends ResBaseBean {

    private GetRadioAlbumProgramBean data;

    public GetRadioAlbumProgramBean getData() {
        return data;
    }

    public void setData(GetRadioAlbumProgramBean data) {
        this.data = data;
    }

}
