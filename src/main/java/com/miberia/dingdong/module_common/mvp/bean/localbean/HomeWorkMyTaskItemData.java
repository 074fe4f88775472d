/*
 * One task row holding a title, a category, a date and weekday pair, an int completion status, an
 * int isshowdate flag and a jump URL.
 */
package com.miberia.dingdong.module_common.mvp.bean.localbean;

/**
 * A homework task in a task list; isshowdate 1 shows the date header above it.
 */
public class HomeWorkMyTaskItemData {

    private String title;//任务标题
    private String category;//任务分类
    /**
     * Date and weekday are separate strings, and nothing here checks that they agree.
     */
    private String date;//日期
    private String weekday;//星期
    /**
     * An int that stays 0 when absent; this class gives no meaning to its values.
     */
    private int status;//完成状态
    /**
     * An int flag that stays 0 when absent, which differs from the value 1 that shows the header.
     */
    private int isshowdate;//是否显示日期
    private String actionurl;//跳转的URL

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getWeekday() {
        return weekday;
    }

    public void setWeekday(String weekday) {
        this.weekday = weekday;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getIsshowdate() {
        return isshowdate;
    }

    public void setIsshowdate(int isshowdate) {
        this.isshowdate = isshowdate;
    }

    public String getActionurl() {
        return actionurl;
    }

    public void setActionurl(String actionurl) {
        this.actionurl = actionurl;
    }
}
