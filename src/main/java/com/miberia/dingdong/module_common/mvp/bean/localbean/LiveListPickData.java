/*
 * Holds an int and two Strings, set together through the only constructor and changeable later
 * through setters.
 */
package com.miberia.dingdong.module_common.mvp.bean.localbean;

public class LiveListPickData {

    private int iscurrent;
    private String datevalue;
    private String datetext;



    /**
     * There is no no-argument constructor, so every instance starts with all three values
     * supplied. They are stored as given, with no check.
     */
    public LiveListPickData(int iscurrent, String datevalue, String datetext) {
        this.iscurrent = iscurrent;
        this.datevalue = datevalue;
        this.datetext = datetext;
    }

    public int getIscurrent() {
        return iscurrent;
    }

    public void setIscurrent(int iscurrent) {
        this.iscurrent = iscurrent;
    }

    public String getDatevalue() {
        return datevalue;
    }

    public void setDatevalue(String datevalue) {
        this.datevalue = datevalue;
    }

    public String getDatetext() {
        return datetext;
    }

    public void setDatetext(String datetext) {
        this.datetext = datetext;
    }
}
