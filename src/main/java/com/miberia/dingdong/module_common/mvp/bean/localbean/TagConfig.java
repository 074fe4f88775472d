package com.miberia.dingdong.module_common.mvp.bean.localbean;

/**
 * A name tag shown beside a post author: its text and its colour ("#RRGGBB").
 */
public class TagConfig {

    private String name;//标签文字
    private String color;//标签颜色

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getColor() {
        return color;
    }

    public void setColor(String color) {
        this.color = color;
    }
}
