/*
 * Pairs a HomeWorkListItem list with one HomeWorkExtra object. The two are separate references, so
 * either may be null while the other is set.
 */
package com.miberia.dingdong.module_common.mvp.bean.localbean;

import java.util.List;

public class GetHomeWorkListBean {
    private HomeWorkExtra extra;
    private List<HomeWorkListItem> homeworklist;

    public HomeWorkExtra getExtra() {
        return extra;
    }

    public void setExtra(HomeWorkExtra extra) {
        this.extra = extra;
    }

    public List<HomeWorkListItem> getHomeworklist() {
        return homeworklist;
    }

    public void setHomeworklist(List<HomeWorkListItem> homeworklist) {
        this.homeworklist = homeworklist;
    }
}
