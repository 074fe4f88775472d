/*
 * Wraps one AgeData list. The setter keeps the caller's list itself, so later changes to that list
 * show through the getter.
 */
package com.miberia.dingdong.module_common.mvp.bean.localbean;

import java.util.List;

public class GetAgeListData {
    private List<AgeData> agelist;

    public List<AgeData> getAgelist() {
        return agelist;
    }

    public void setAgelist(List<AgeData> agelist) {
        this.agelist = agelist;
    }
}
