/*
 * Holds three Strings, an address, an id and a name, with getters and setters only. None of them
 * is validated.
 */
package com.miberia.dingdong.module_common.mvp.bean.localbean;

public class KindergartenListItemData{

    private String fulladdress;
    /**
     * The id is text, so matching it is a String comparison. equals is not overridden, so two
     * items with the same id remain distinct objects.
     */
    private String kindergartenid;
    private String kindergartenname;

    public String getFulladdress() {
        return fulladdress;
    }

    public void setFulladdress(String fulladdress) {
        this.fulladdress = fulladdress;
    }

    public String getKindergartenid() {
        return kindergartenid;
    }

    public void setKindergartenid(String kindergartenid) {
        this.kindergartenid = kindergartenid;
    }

    public String getKindergartenname() {
        return kindergartenname;
    }

    public void setKindergartenname(String kindergartenname) {
        this.kindergartenname = kindergartenname;
    }
}
