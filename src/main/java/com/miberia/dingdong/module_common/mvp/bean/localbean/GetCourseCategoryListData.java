/*
 * Wraps a nested list of CourseCategoryItem: an outer list whose elements are inner lists. Both
 * levels are stored by reference, without copies or checks.
 */
package com.miberia.dingdong.module_common.mvp.bean.localbean;

import java.util.List;

public class GetCourseCategoryListData {
    private List<List<CourseCategoryItem>> cells;

    public List<List<CourseCategoryItem>> getCells() {
        return cells;
    }

    public void setCells(List<List<CourseCategoryItem>> cells) {
        this.cells = cells;
    }
}
