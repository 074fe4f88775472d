/*
 * Wraps one ScoreRecordListData list as scorelist. The setter keeps the given reference, so the
 * caller and the bean share the same list.
 */
package com.miberia.dingdong.module_common.mvp.bean.localbean;

import java.util.List;

public class GetMyScoreRecordBean {

    private List<ScoreRecordListData> scorelist;

    public List<ScoreRecordListData> getScorelist() {
        return scorelist;
    }

    public void setScorelist(List<ScoreRecordListData> scorelist) {
        this.scorelist = scorelist;
    }
}
