package com.miberia.dingdong.module_common.mvp.bean.localbean;

import java.io.Serializable;
import java.util.List;

/**
 * A tag filter group of a community section; one of its items is active.
 */
public class TagFilter implements Serializable {

    private static final long serialVersionUID = -1183419407260913418L;
    private String id;//筛选ID
    private String name;//筛选名称
    private List<FilterItem> items;//标签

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

    public List<FilterItem> getItems() {
        return items;
    }

    public void setItems(List<FilterItem> items) {
        this.items = items;
    }
}
