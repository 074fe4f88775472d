/*
 * Holds one community section with its id, name and filter groups. Because it is Serializable, the
 * TagFilter elements of filters must also be serializable, which TagFilter is.
 */
package com.miberia.dingdong.module_common.mvp.bean.localbean;

import java.io.Serializable;
import java.util.List;

/**
 * A community section (tab) with the tag filters of its posts.
 */
public class ModularTab implements Serializable {

    /**
     * Fixed serialization version; changing it breaks reading tabs stored before the change.
     */
    private static final long serialVersionUID = 6532107736204841927L;
    private String id;//版块ID
    private String name;//版块名称
    private List<TagFilter> filters;//标签筛选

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

    public List<TagFilter> getFilters() {
        return filters;
    }

    public void setFilters(List<TagFilter> filters) {
        this.filters = filters;
    }
}
