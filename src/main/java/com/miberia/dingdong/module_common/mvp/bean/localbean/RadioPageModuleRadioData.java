/*
 * Holds one radio programme card's title, cover and target as serializable strings. It has no
 * equals or hashCode, so two instances compare equal only when they are the same object.
 */
package com.miberia.dingdong.module_common.mvp.bean.localbean;

import java.io.Serializable;

/**
 * A programme of a radio page module.
 */
public class RadioPageModuleRadioData implements Serializable {

    /**
     * Fixed serialization version; changing it makes records serialized before the change
     * unreadable.
     */
    private static final long serialVersionUID = 3016574211098932915L;
    private String subtitle;//标题
    private String coverurl;//封面
    private String actionurl;//跳转的URL

    public String getSubtitle() {
        return subtitle;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public String getCoverurl() {
        return coverurl;
    }

    public void setCoverurl(String coverurl) {
        this.coverurl = coverurl;
    }

    public String getActionurl() {
        return actionurl;
    }

    public void setActionurl(String actionurl) {
        this.actionurl = actionurl;
    }
}
