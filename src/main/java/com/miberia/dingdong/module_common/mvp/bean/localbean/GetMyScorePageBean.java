/*
 * Pairs one ScoreProfile with a nested list of CellsBean lists. The profile and the cells are
 * separate references, and either may be null.
 */
package com.miberia.dingdong.module_common.mvp.bean.localbean;

import java.util.List;

public class GetMyScorePageBean {
    private ScoreProfile scoreprofile;
    private List<List<CellsBean>> cells;

    public ScoreProfile getScoreprofile() {
        return scoreprofile;
    }

    public void setScoreprofile(ScoreProfile scoreprofile) {
        this.scoreprofile = scoreprofile;
    }

    public List<List<CellsBean>> getCells() {
        return cells;
    }

    public void setCells(List<List<CellsBean>> cells) {
        this.cells = cells;
    }
}
