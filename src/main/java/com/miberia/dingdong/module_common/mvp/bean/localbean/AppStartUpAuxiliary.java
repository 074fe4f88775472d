/*
 * Bundle of four strings: badge, actionurl, url and se_actionurl, each null until its setter runs
 * and returned unchanged.
 */
package com.miberia.dingdong.module_common.mvp.bean.localbean;

public class AppStartUpAuxiliary {
    private String badge;
    private String actionurl;
    private String url;

    public String getSe_actionurl() {
        return se_actionurl;
    }

    public void setSe_actionurl(String se_actionurl) {
        this.se_actionurl = se_actionurl;
    }

    /**
     * Declared after its accessors; in Java the position of a field in the class body does not
     * change behaviour.
     */
    private String se_actionurl;

    public String getBadge() {
        return badge;
    }

    public void setBadge(String badge) {
        this.badge = badge;
    }

    public String getActionurl() {
        return actionurl;
    }

    public void setActionurl(String actionurl) {
        this.actionurl = actionurl;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
