package com.miberia.dingdong.module_common.mvp.bean.localbean;

import java.io.Serializable;

/**
 * One tag of a tag filter; active "1" marks the chosen one.
 */
public class FilterItem implements Serializable {

    private static final long serialVersionUID = 4725917410958301642L;
    private String id;//标签ID
    private String name;//标签名称
    private String active;//是否选中，"1"为选中

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getActive() {
        return active;
    }

    public void setActive(String active) {
        this.active = active;
    }
}
