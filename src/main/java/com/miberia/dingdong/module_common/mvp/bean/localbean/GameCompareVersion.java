/*
 * Holds two lists of CompareVersion entries in the fields yx and hb. The setters keep the given
 * list references and the getters return them unchanged.
 */
package com.miberia.dingdong.module_common.mvp.bean.localbean;

import java.util.List;

public class GameCompareVersion {
    private List<CompareVersion> yx;
    private List<CompareVersion> hb;

    public List<CompareVersion> getYx() {
        return yx;
    }

    public void setYx(List<CompareVersion> yx) {
        this.yx = yx;
    }

    public List<CompareVersion> getHb() {
        return hb;
    }

    public void setHb(List<CompareVersion> hb) {
        this.hb = hb;
    }
}
