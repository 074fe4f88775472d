/*
 * Holds one page module with its articles, and defines equality by value, so two modules with the
 * same ID, name and article list compare equal. equals and hashCode use the same three fields,
 * keeping equal objects at equal hash codes.
 */
package com.miberia.dingdong.module_common.mvp.bean.localbean;

import java.io.Serializable;
import java.util.List;

/**
 * A module of the garden-service page (theme or today's picks) with its articles.
 */
public class GardenServiceModuleBean implements Serializable {

    private static final long serialVersionUID = -2470305342467912330L;
    private String moduleid;//模块ID
    private String modulename;//模块名称
    private List<ArticlelistBean> articlelist;//文章列表

    public String getModuleid() {
        return moduleid;
    }

    public void setModuleid(String moduleid) {
        this.moduleid = moduleid;
    }

    public String getModulename() {
        return modulename;
    }

    public void setModulename(String modulename) {
        this.modulename = modulename;
    }

    public List<ArticlelistBean> getArticlelist() {
        return articlelist;
    }

    public void setArticlelist(List<ArticlelistBean> articlelist) {
        this.articlelist = articlelist;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Using getClass rather than instanceof means a subclass instance never equals a base
        // instance, even with the same fields.
        if (o == null || getClass() != o.getClass()) return false;
        GardenServiceModuleBean that = (GardenServiceModuleBean) o;
        if (moduleid != null ? !moduleid.equals(that.moduleid) : that.moduleid != null) return false;
        if (modulename != null ? !modulename.equals(that.modulename) : that.modulename != null) return false;
        // List equality compares articles in order through their own equals, so the same articles
        // in a different order make the modules unequal.
        return articlelist != null ? articlelist.equals(that.articlelist) : that.articlelist == null;
    }

    @Override
    public int hashCode() {
        // Null fields count as 0. Example: moduleid "a" (hash 97) with the other two null gives
        // 97, then 31*97 = 3007, then 31*3007 = 93217. Changing a field after use as a hash key
        // makes the entry unfindable.
        int result = moduleid != null ? moduleid.hashCode() : 0;
        result = 31 * result + (modulename != null ? modulename.hashCode() : 0);
        result = 31 * result + (articlelist != null ? articlelist.hashCode() : 0);
        return result;
    }
}
