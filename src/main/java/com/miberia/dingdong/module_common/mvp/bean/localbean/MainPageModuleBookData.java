/*
 * Holds one book card of a main-page module as four strings and gives it value equality, so equal
 * cards can be found in lists or deduplicated in hash sets. equals and hashCode read the same four
 * fields in the same order, which keeps equal objects hashing alike.
 */
package com.miberia.dingdong.module_common.mvp.bean.localbean;

import java.io.Serializable;

/**
 * A book of a main-page module.
 */
public class MainPageModuleBookData implements Serializable {

    /**
     * Fixed serialization version; changing it makes books serialized before the change
     * unreadable.
     */
    private static final long serialVersionUID = -1624781396318102907L;
    private String subtitle;//书名
    private String description;//描述
    private String coverurl;//封面
    private String addition;//标签

    public String getSubtitle() {
        return subtitle;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getCoverurl() {
        return coverurl;
    }

    public void setCoverurl(String coverurl) {
        this.coverurl = coverurl;
    }

    public String getAddition() {
        return addition;
    }

    public void setAddition(String addition) {
        this.addition = addition;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Uses getClass rather than instanceof, so a subclass never equals a plain book.
        if (o == null || getClass() != o.getClass()) return false;
        MainPageModuleBookData that = (MainPageModuleBookData) o;
        // Each field test returns false at the first mismatch; a null on both sides counts as a
        // match.
        if (subtitle != null ? !subtitle.equals(that.subtitle) : that.subtitle != null) return false;
        if (description != null ? !description.equals(that.description) : that.description != null) return false;
        if (coverurl != null ? !coverurl.equals(that.coverurl) : that.coverurl != null) return false;
        return addition != null ? addition.equals(that.addition) : that.addition == null;
    }

    @Override
    public int hashCode() {
        // Each step multiplies by 31 and then adds the next field's hash, with null counted as 0.
        // If only addition is set, the result is just addition.hashCode(), since the earlier zeros
        // stay zero.
        int result = subtitle != null ? subtitle.hashCode() : 0;
        result = 31 * result + (description != null ? description.hashCode() : 0);
        result = 31 * result + (coverurl != null ? coverurl.hashCode() : 0);
        result = 31 * result + (addition != null ? addition.hashCode() : 0);
        return result;
    }
}
