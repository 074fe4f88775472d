package com.miberia.dingdong.module_common.mvp.bean.jsonbean;

/**
 * Reply of getQRCodeInfo: the inherited exeustate status and, under data, what a scanned code
 * leads to: an action URL for UrlUtil.
 */
public class ResGetQRCodeInfoBean extends ResBaseBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        private String actionurl;

        public String getActionurl() {
            return actionurl;
        }

        public void setActionurl(String actionurl) {
            this.actionurl = actionurl;
        }
    }

}
