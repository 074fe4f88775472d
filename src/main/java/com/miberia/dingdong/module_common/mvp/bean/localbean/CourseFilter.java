package com.miberia.dingdong.module_common.mvp.bean.localbean;

/**
 * A filter tab of a course or homework list.
 */
public class CourseFilter {

    private String id;//筛选ID
    private String name;//筛选名称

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
}
