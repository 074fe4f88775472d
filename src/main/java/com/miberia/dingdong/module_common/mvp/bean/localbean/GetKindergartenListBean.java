/*
 * Wraps one KindergartenListItemData list under the generic name list. The field stays null until
 * setList is called.
 */
package com.miberia.dingdong.module_common.mvp.bean.localbean;

import java.util.List;

public class GetKindergartenListBean {
    private List<KindergartenListItemData> list;

    public List<KindergartenListItemData> getList() {
        return list;
    }

    public void setList(List<KindergartenListItemData> list) {
        this.list = list;
    }
}
