package com.miberia.dingdong.module_common.mvp.bean.localbean;

/**
 * A feedback template line the assessor can tick.
 */
public class AssessFeedbackItemBean {

    private String title;//反馈内容
    private boolean selected;//是否选中

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    /**
     * Flips the selected state.
     */
    public void toggle() {
        selected = !selected;
    }
}
