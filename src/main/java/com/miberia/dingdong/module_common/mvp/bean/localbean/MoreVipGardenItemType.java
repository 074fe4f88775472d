package com.miberia.dingdong.module_common.mvp.bean.localbean;

/**
 * A member menu entry of the VIP kindergarten home: its text and the action type.
 */
public class MoreVipGardenItemType {

    private String str;//菜单文字
    private int type;//操作类型

    public MoreVipGardenItemType(String str, int type) {
        this.str = str;
        this.type = type;
    }

    public String getStr() {
        return str;
    }

    public void setStr(String str) {
        this.str = str;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
