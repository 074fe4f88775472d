package com.miberia.dingdong.module_common.mvp.bean.localbean;

/**
 * Status block of every server answer: state 1 means success, 0 or less a failure described by msg.
 */
public class Exeustate {

    private int state;//执行状态
    private String msg;//状态信息

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }
}
