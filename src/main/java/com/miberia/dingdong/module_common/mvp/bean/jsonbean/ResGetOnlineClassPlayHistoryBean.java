package com.miberia.dingdong.module_common.mvp.bean.jsonbean;

import com.alibaba.fastjson.JSONObject;

/**
 * Reply of getOnlineClassPlayHistory (watch history): the inherited exeustate status and data.
 * No caller reads the data, so it is kept as the raw JSON object.
 */
public class ResGetOnlineClassPlayHistoryBean extends ResBaseBean {

    private JSONObject data;

    public JSONObject getData() {
        return data;
    }

    public void setData(JSONObject data) {
        this.data = data;
    }

}
