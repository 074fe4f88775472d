package com.miberia.dingdong.module_common.mvp.bean.localbean;

/**
 * A row of the homework score ranking; rankNO is the place as an integer string.
 */
public class ScoreRankListItemData {

    private String rankNO;//名次
    private String name;//姓名
    private String score;//积分

    public String getRankNO() {
        return rankNO;
    }

    public void setRankNO(String rankNO) {
        this.rankNO = rankNO;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getScore() {
        return score;
    }

    public void setScore(String score) {
        this.score = score;
    }
}
