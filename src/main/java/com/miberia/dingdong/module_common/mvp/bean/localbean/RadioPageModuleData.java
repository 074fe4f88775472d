/*
 * Groups a titled radio module, its jump URL and its list of radio entries as a serializable
 * mutable bean.
 */
package com.miberia.dingdong.module_common.mvp.bean.localbean;

import java.io.Serializable;
import java.util.List;

public class RadioPageModuleData implements Serializable {

    private static final long serialVersionUID = 5803100478965971228L;

    private String modulename;//标题
    private String actionurl;//跳转的URL
    /**
     * Serializing succeeds only if this list and each element are serializable. It is null until
     * set, and the setter keeps the caller's list rather than a copy.
     */
    private List<RadioPageModuleRadioData> radiolist;

    public String getModulename() {
        return modulename;
    }

    public void setModulename(String modulename) {
        this.modulename = modulename;
    }

    public String getActionurl() {
        return actionurl;
    }

    public void setActionurl(String actionurl) {
        this.actionurl = actionurl;
    }

    public List<RadioPageModuleRadioData> getRadiolist() {
        return radiolist;
    }

    public void setRadiolist(List<RadioPageModuleRadioData> radiolist) {
        this.radiolist = radiolist;
    }
}
