/*
 * Book entry for a listing, with the same six string fields as DrawBookDetialModuleBookListData
 * plus addition. The two classes share no common type, so one cannot be passed where the other is
 * expected. Like its sibling, it defines no equals or hashCode, so comparisons fall back to
 * identity.
 */
package com.miberia.dingdong.module_common.mvp.bean.localbean;

public class DrawBookMoreListData {

    private String bookname;
    private String bookdescription;
    private String coverurl;
    private String actionurl;
    private String agestage;
    private String typetitle;
    /**
     * addition is the one field this class has beyond the module book entry; it starts null and is
     * returned unchanged.
     */
    private String addition;

    public String getAddition() {
        return addition;
    }

    public void setAddition(String addition) {
        this.addition = addition;
    }

    public String getTypetitle() {
        return typetitle;
    }

    public void setTypetitle(String typetitle) {
        this.typetitle = typetitle;
    }

    public String getBookname() {
        return bookname;
    }

    public void setBookname(String bookname) {
        this.bookname = bookname;
    }

    public String getBookdescription() {
        return bookdescription;
    }

    public void setBookdescription(String bookdescription) {
        this.bookdescription = bookdescription;
    }

    public String getCoverurl() {
        return coverurl;
    }

    public void setCoverurl(String coverurl) {
        this.coverurl = coverurl;
    }

    public String getAgestage() {
        return agestage;
    }

    public void setAgestage(String agestage) {
        this.agestage = agestage;
    }

    public String getActionurl() {
        return actionurl;
    }

    public void setActionurl(String actionurl) {
        this.actionurl = actionurl;
    }

}
