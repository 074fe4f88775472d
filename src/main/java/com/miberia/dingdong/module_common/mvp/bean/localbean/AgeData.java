/*
 * Pairs an int agecode with a String agename; agecode reads 0 until set, while agename starts as
 * null.
 */
package com.miberia.dingdong.module_common.mvp.bean.localbean;

public class AgeData {
    private int agecode;
    private String agename;

    public int getAgecode() {
        return agecode;
    }

    public String getAgename() {
        return agename;
    }

    public void setAgename(String agename) {
        this.agename = agename;
    }

    public void setAgecode(int agecode) {
        this.agecode = agecode;
    }
}
