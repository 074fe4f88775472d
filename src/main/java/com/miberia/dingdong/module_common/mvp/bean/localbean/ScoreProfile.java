/*
 * Holds a user's score status as strings with getters and setters: current level and score, the
 * score range of the level, a rules text, a store link and a total.
 */
package com.miberia.dingdong.module_common.mvp.bean.localbean;

public class ScoreProfile {

    private String currentlevel;//当前等级
    private String currentscore;//当前积分
    /**
     * beginscore, endscore and currentscore are independent strings. Nothing here checks that they
     * are numeric or that the current score lies within the range. Any progress calculation must
     * parse them and guard against an empty range.
     */
    private String beginscore;//本级开始积分
    private String endscore;//本级结束积分
    private String scorerule;//积分规则
    private String scorepage;//积分商城链接
    private String totalscore;//总积分数量

    public String getCurrentlevel() {
        return currentlevel;
    }

    public void setCurrentlevel(String currentlevel) {
        this.currentlevel = currentlevel;
    }

    public String getCurrentscore() {
        return currentscore;
    }

    public void setCurrentscore(String currentscore) {
        this.currentscore = currentscore;
    }

    public String getBeginscore() {
        return beginscore;
    }

    public void setBeginscore(String beginscore) {
        this.beginscore = beginscore;
    }

    public String getEndscore() {
        return endscore;
    }

    public void setEndscore(String endscore) {
        this.endscore = endscore;
    }

    public String getScorerule() {
        return scorerule;
    }

    public void setScorerule(String scorerule) {
        this.scorerule = scorerule;
    }

    public String getScorepage() {
        return scorepage;
    }

    public void setScorepage(String scorepage) {
        this.scorepage = scorepage;
    }

    public String getTotalscore() {
        return totalscore;
    }

    public void setTotalscore(String totalscore) {
        this.totalscore = totalscore;
    }
}
