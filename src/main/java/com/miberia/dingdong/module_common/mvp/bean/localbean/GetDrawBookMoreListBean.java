/*
 * Wraps one list of DrawBookMoreListData as drawbooklist. The setter stores the caller's list
 * reference without copying or validating it.
 */
package com.miberia.dingdong.module_common.mvp.bean.localbean;

import java.util.List;

public class GetDrawBookMoreListBean {

    private List<DrawBookMoreListData> drawbooklist;

    public List<DrawBookMoreListData> getDrawbooklist() {
        return drawbooklist;
    }

    public void setDrawbooklist(List<DrawBookMoreListData> drawbooklist) {
        this.drawbooklist = drawbooklist;
    }
}
