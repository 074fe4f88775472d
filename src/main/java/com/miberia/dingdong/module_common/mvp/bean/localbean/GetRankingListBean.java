/*
 * Groups one entry kept apart from the list, a list of entries of that same type, two strings and
 * a banner list, with getters and setters only.
 */
package com.miberia.dingdong.module_common.mvp.bean.localbean;

import java.util.List;

/**
 * Unlike GetRadioPageBean it does not implement Serializable, so it cannot be written with Java
 * object streams.
 */
public class GetRankingListBean{

    /**
     * Stored apart from homeworkscoreranklist, and nothing here checks whether the same entry also
     * appears in that list.
     */
    private ScoreRankListItemData myself;
    private String ruleactionurl;
    private String ranktitle;
    private List<ScoreRankListItemData> homeworkscoreranklist;
    private List<BannerData> bannerlist;

    public ScoreRankListItemData getMyself() {
        return myself;
    }

    public void setMyself(ScoreRankListItemData myself) {
        this.myself = myself;
    }

    public List<ScoreRankListItemData> getHomeworkscoreranklist() {
        return homeworkscoreranklist;
    }

    public void setHomeworkscoreranklist(List<ScoreRankListItemData> homeworkscoreranklist) {
        this.homeworkscoreranklist = homeworkscoreranklist;
    }

    public String getRuleactionurl() {
        return ruleactionurl;
    }

    public void setRuleactionurl(String ruleactionurl) {
        this.ruleactionurl = ruleactionurl;
    }

    public String getRanktitle() {
        return ranktitle;
    }

    public void setRanktitle(String ranktitle) {
        this.ranktitle = ranktitle;
    }

    public List<BannerData> getBannerlist() {
        return bannerlist;
    }

    public void setBannerlist(List<BannerData> bannerlist) {
        this.bannerlist = bannerlist;
    }
}
