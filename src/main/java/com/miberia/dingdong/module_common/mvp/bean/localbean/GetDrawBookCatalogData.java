/*
 * Wraps one list of DrawBookTypeListData and makes it Serializable, with equality decided by that
 * list's contents.
 */
package com.miberia.dingdong.module_common.mvp.bean.localbean;

import java.io.Serializable;
import java.util.List;

public class GetDrawBookCatalogData implements Serializable {
    private List<DrawBookTypeListData> booktypelist;

    public List<DrawBookTypeListData> getBooktypelist() {
        return booktypelist;
    }

    public void setBooktypelist(List<DrawBookTypeListData> booktypelist) {
        this.booktypelist = booktypelist;
    }

    /**
     * Because getClass() is compared, a subclass instance never equals this class. A null list
     * equals only another null list; otherwise List.equals compares the elements in order.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        GetDrawBookCatalogData that = (GetDrawBookCatalogData) o;

        return booktypelist != null ? booktypelist.equals(that.getBooktypelist()) : that.getBooktypelist() == null;
    }

    /**
     * A null list hashes to 0 and an empty list hashes to 1 under the List contract. This matches
     * equals, which also treats null and empty as different.
     */
    @Override
    public int hashCode() {
        return booktypelist != null ? booktypelist.hashCode() : 0;
    }
}
