/*
 * Wraps one list of HomeWorkMyTaskItemData as tasklist. The list is stored and returned by
 * reference, with no copy and no null check.
 */
package com.miberia.dingdong.module_common.mvp.bean.localbean;

import java.util.List;

public class GetBabyHomeworkListBean {
    private List<HomeWorkMyTaskItemData> tasklist;

    public List<HomeWorkMyTaskItemData> getTasklist() {
        return tasklist;
    }

    public void setTasklist(List<HomeWorkMyTaskItemData> tasklist) {
        this.tasklist = tasklist;
    }
}
