/*
 * Pairs a list of fans/follow items with a totalinfo string. The summary stays raw text. Nothing
 * here ties it to the list size, so the two can disagree.
 */
package com.miberia.dingdong.module_common.mvp.bean.localbean;

import java.util.List;

public class GetHomeWorkFansFollowListBean {
    private String totalinfo;
    private List<HomeWorkFansFollowListItemData> homeworkfansfollowlist;

    public String getTotalinfo() {
        return totalinfo;
    }

    public void setTotalinfo(String totalinfo) {
        this.totalinfo = totalinfo;
    }

    public List<HomeWorkFansFollowListItemData> getHomeworkfansfollowlist() {
        return homeworkfansfollowlist;
    }

    public void setHomeworkfansfollowlist(List<HomeWorkFansFollowListItemData> homeworkfansfollowlist) {
        this.homeworkfansfollowlist = homeworkfansfollowlist;
    }
}
