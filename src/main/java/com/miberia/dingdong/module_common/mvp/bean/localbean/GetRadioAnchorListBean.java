/*
 * Wraps one list of radio anchor entries; the getter and setter pass the reference through without
 * copying, so it may be null.
 */
package com.miberia.dingdong.module_common.mvp.bean.localbean;

import java.util.List;

public class GetRadioAnchorListBean {

    private List<RadioAnchorListData> radiolist;

    public List<RadioAnchorListData> getRadiolist() {
        return radiolist;
    }

    public void setRadiolist(List<RadioAnchorListData> radiolist) {
        this.radiolist = radiolist;
    }

}
