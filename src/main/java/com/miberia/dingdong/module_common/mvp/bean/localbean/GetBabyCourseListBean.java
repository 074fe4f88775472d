/*
 * Wraps one list of HomeWorkMyTaskCell under the key cells. The getter and setter pass the same
 * list reference through.
 */
package com.miberia.dingdong.module_common.mvp.bean.localbean;

import java.util.List;

public class GetBabyCourseListBean {
    private List<HomeWorkMyTaskCell> cells;

    public List<HomeWorkMyTaskCell> getCells() {
        return cells;
    }

    public void setCells(List<HomeWorkMyTaskCell> cells) {
        this.cells = cells;
    }
}
