package com.miberia.dingdong.module_common.mvp.bean.localbean;

/**
 * Carries an int haspower, 0 until set, and a String description; no check is made here on the
 * haspower value.
 */
public class CheckKindergardenAuthPowerBean {
    private int haspower;
    private String description;

    public int getHaspower() {
        return haspower;
    }

    public void setHaspower(int haspower) {
        this.haspower = haspower;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }
}
