package com.miberia.dingdong.module_common.mvp.bean.localbean;

/**
 * The task a picture-book or game link names, read from the link's JSON.
 */
public class TaskBean {

    private String taskid;//任务ID
    private String bookid;//绘本ID

    public String getTaskid() {
        return taskid;
    }

    public void setTaskid(String taskid) {
        this.taskid = taskid;
    }

    public String getBookid() {
        return bookid;
    }

    public void setBookid(String bookid) {
        this.bookid = bookid;
    }
}
