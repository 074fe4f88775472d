package com.miberia.dingdong.module_common.mvp.bean.localbean;

/**
 * The answer to a DIY work picture upload: the new picture's id.
 */
public class DIYWorkPicBean {

    private String imageid;//图片ID

    public String getImageid() {
        return imageid;
    }

    public void setImageid(String imageid) {
        this.imageid = imageid;
    }
}
