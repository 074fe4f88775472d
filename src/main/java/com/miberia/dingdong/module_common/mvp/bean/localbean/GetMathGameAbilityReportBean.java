/*
 * Holds a score report in three parts: a list of ability percentages, an int trophy value and a
 * total block with the score, a rating title and a list of score bands. RanklistBean is nested in
 * the outer class but used only by TotalBean, so reaching the bands means going through getTotal
 * first.
 */
package com.miberia.dingdong.module_common.mvp.bean.localbean;

import java.util.List;

/**
 * The math game ability report: per-ability percentages, trophy level (0-3), total score and the score ranking.
 */
public class GetMathGameAbilityReportBean {

    private List<AbilitylistBean> abilitylist;
    /**
     * Reads 0 when never set, so a missing trophy looks the same as the lowest level.
     */
    private int trophy;//奖杯等级
    private TotalBean total;

    public List<AbilitylistBean> getAbilitylist() {
        return abilitylist;
    }

    public void setAbilitylist(List<AbilitylistBean> abilitylist) {
        this.abilitylist = abilitylist;
    }

    public int getTrophy() {
        return trophy;
    }

    public void setTrophy(int trophy) {
        this.trophy = trophy;
    }

    public TotalBean getTotal() {
        return total;
    }

    public void setTotal(TotalBean total) {
        this.total = total;
    }

    public static class AbilitylistBean {

        /**
         * Percentages arrive as strings; parse them, handling null or non-numeric text, before any
         * calculation.
         */
        private String typepercent;//能力百分比

        public String getTypepercent() {
            return typepercent;
        }

        public void setTypepercent(String typepercent) {
            this.typepercent = typepercent;
        }
    }

    public static class TotalBean {

        private String score;//总分
        private String title;//评级
        private List<RanklistBean> ranklist;//分数段排行

        public String getScore() {
            return score;
        }

        public void setScore(String score) {
            this.score = score;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public List<RanklistBean> getRanklist() {
            return ranklist;
        }

        public void setRanklist(List<RanklistBean> ranklist) {
            this.ranklist = ranklist;
        }
    }

    public static class RanklistBean {

        private String scorerange;//分数范围
        private String peoplecount;//人数
        /**
         * Int flag, 0 when never set; a caller picking the highlighted band should not assume
         * exactly one band has it set.
         */
        private int iscurrent;//是否是当前分数段

        public String getScorerange() {
            return scorerange;
        }

        public void setScorerange(String scorerange) {
            this.scorerange = scorerange;
        }

        public String getPeoplecount() {
            return peoplecount;
        }

        public void setPeoplecount(String peoplecount) {
            this.peoplecount = peoplecount;
        }

        public int getIscurrent() {
            return iscurrent;
        }

        public void setIscurrent(int iscurrent) {
            this.iscurrent = iscurrent;
        }
    }
}
