package com.miberia.dingdong.module_common.mvp.bean.localbean;

/**
 * A row of the multiple-choice dialog: id, title and whether it is selected.
 */
public class MultipleChoiceDialgoItemBean {

    private String id;//选项ID
    private String title;//选项标题
    private boolean selected;//是否选中

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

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
