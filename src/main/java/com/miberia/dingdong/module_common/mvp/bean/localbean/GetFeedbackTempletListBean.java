/*
 * Wraps a list of plain strings as templetlist. Entries are kept exactly as given, and nothing
 * filters out null or empty ones.
 */
package com.miberia.dingdong.module_common.mvp.bean.localbean;

import java.util.List;

public class GetFeedbackTempletListBean {
    private List<String> templetlist;

    public List<String> getTempletlist() {
        return templetlist;
    }

    public void setTempletlist(List<String> templetlist) {
        this.templetlist = templetlist;
    }
}
