/*
 * Mutable, serializable record of a VIP flag, a ranking text and a score page link, compared by
 * value through equals and hashCode.
 */
package com.miberia.dingdong.module_common.mvp.bean.localbean;

import java.io.Serializable;

public class PersonalCenter implements Serializable {

    /**
     * Fixed version id for Java serialization. Changing it makes previously stored instances
     * unreadable.
     */
    private static final long serialVersionUID = -8426344974861779816L;
    /**
     * Read by equals and hashCode as a raw int. No code here limits it to 0 or 1.
     */
    private int isvip;//1是VIP用户，0是普通用户
    private String userlevel;//用户排名
    private String scorepage;//积分页

    public int getIsvip() {
        return isvip;
    }

    public void setIsvip(int isvip) {
        this.isvip = isvip;
    }

    public String getUserlevel() {
        return userlevel;
    }

    public void setUserlevel(String userlevel) {
        this.userlevel = userlevel;
    }

    public String getScorepage() {
        return scorepage;
    }

    public void setScorepage(String scorepage) {
        this.scorepage = scorepage;
    }

    /**
     * isvip, userlevel and scorepage are all compared, so a VIP and a non-VIP record are not
     * equal. hashCode uses the same three fields.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        PersonalCenter that = (PersonalCenter) o;
        if (isvip != that.getIsvip()) {
            return false;
        }
        if (userlevel != null ? !userlevel.equals(that.getUserlevel()) : that.getUserlevel() != null) {
            return false;
        }
        return scorepage != null ? scorepage.equals(that.getScorepage()) : that.getScorepage() == null;

    }

    @Override
    public int hashCode() {
        // The int flag seeds the hash directly. With isvip 1 and both strings null, result goes 1,
        // then 31, then 961.
        int result = isvip;
        result = 31 * result + (userlevel != null ? userlevel.hashCode() : 0);
        result = 31 * result + (scorepage != null ? scorepage.hashCode() : 0);
        return result;
    }
}
