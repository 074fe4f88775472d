/*
 * Describes one selectable item by a name and two image values, one for the normal state and one
 * for the checked state.
 */
package com.miberia.dingdong.module_common.mvp.bean.localbean;

public class RelationItemData {

    /**
     * Plain ints, stored and returned unchanged. Each is 0 if never set.
     */
    private int picNomal;//普通时显示的图片
    private int picChecked;//选中时显示的图片
    private String name;//item名

    public int getPicNomal() {
        return picNomal;
    }

    public void setPicNomal(int picNomal) {
        this.picNomal = picNomal;
    }

    public int getPicChecked() {
        return picChecked;
    }

    public void setPicChecked(int picChecked) {
        this.picChecked = picChecked;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
