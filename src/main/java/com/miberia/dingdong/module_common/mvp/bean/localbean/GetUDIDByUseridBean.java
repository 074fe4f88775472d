package com.miberia.dingdong.module_common.mvp.bean.localbean;

import com.alibaba.fastjson.JSON;

/**
 * The device id the server keeps for the user, handed to web pages as JSON.
 */
public class GetUDIDByUseridBean {

    private InfoBean info;

    public InfoBean getInfo() {
        return info;
    }

    public void setInfo(InfoBean info) {
        this.info = info;
    }

    public static class InfoBean {

        private String udid;//设备ID

        public String getUdid() {
            return udid;
        }

        public void setUdid(String udid) {
            this.udid = udid;
        }

        /**
         * The JSON form, as the web page's callback expects it.
         */
        @Override
        public String toString() {
            return JSON.toJSONString(this);
        }
    }
}
