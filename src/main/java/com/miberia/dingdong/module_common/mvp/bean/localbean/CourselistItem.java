package com.miberia.dingdong.module_common.mvp.bean.localbean;

/**
 * A lesson of a course list: lesson number, background colour, title and link.
 */
public class CourselistItem {

    private String lessonNO;//课时序号
    private String bgcolor;//背景颜色
    private String title;//标题
    private String actionurl;//跳转的URL

    public String getLessonNO() {
        return lessonNO;
    }

    public void setLessonNO(String lessonNO) {
        this.lessonNO = lessonNO;
    }

    public String getBgcolor() {
        return bgcolor;
    }

    public void setBgcolor(String bgcolor) {
        this.bgcolor = bgcolor;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getActionurl() {
        return actionurl;
    }

    public void setActionurl(String actionurl) {
        this.actionurl = actionurl;
    }
}
