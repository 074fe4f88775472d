/*
 * Describes one menu row as a mutable serializable bean: icon, title, subtitle, accessory icon,
 * separator style and jump URL. Value equality over every field lets lists of rows be compared or
 * deduplicated by content rather than identity.
 */
package com.miberia.dingdong.module_common.mvp.bean.localbean;

import java.io.Serializable;

public class PersonalCenterMenuData implements Serializable {

    /**
     * Pinned serialization version. Changing it breaks reading of instances serialized earlier.
     */
    private static final long serialVersionUID = 5914136696086112821L;

    private String icon;//显示的图标
    private String title;//显示的标题
    private String subtitle;//显示的内容
    private String accessory;//附属图标
    /**
     * Kept as an int with no range check, so values other than 0 and 1 are stored and compared as
     * they are.
     */
    private int separate;//分隔符,0:separateOne;1:separateTwo
    private String actionurl;//跳转的URL

    public int getSeparate() {
        return separate;
    }

    public void setSeparate(int separate) {
        this.separate = separate;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public String getAccessory() {
        return accessory;
    }

    public void setAccessory(String accessory) {
        this.accessory = accessory;
    }

    public String getActionurl() {
        return actionurl;
    }

    public void setActionurl(String actionurl) {
        this.actionurl = actionurl;
    }

    /**
     * All six fields take part in equality, the strings null-safe and separate by int value.
     * hashCode covers the same six fields, so equal objects hash alike.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        PersonalCenterMenuData that = (PersonalCenterMenuData) o;
        if (icon != null ? !icon.equals(that.getIcon()) : that.getIcon() != null) {
            return false;
        }
        if (title != null ? !title.equals(that.getTitle()) : that.getTitle() != null) {
            return false;
        }
        if (subtitle != null ? !subtitle.equals(that.getSubtitle()) : that.getSubtitle() != null) {
            return false;
        }
        if (accessory != null ? !accessory.equals(that.getAccessory()) : that.getAccessory() != null) {
            return false;
        }
        // The primitive separator is compared by value after the four string fields. The order of
        // checks only affects how soon a mismatch returns.
        if (separate != that.getSeparate()) {
            return false;
        }
        return actionurl != null ? actionurl.equals(that.getActionurl()) : that.getActionurl() == null;

    }

    @Override
    public int hashCode() {
        // Example: with all strings null and separate 1, result stays 0 through the four strings.
        // It becomes 31 * 0 + 1 = 1 at separate, then 31 after actionurl.
        int result = icon != null ? icon.hashCode() : 0;
        result = 31 * result + (title != null ? title.hashCode() : 0);
        result = 31 * result + (subtitle != null ? subtitle.hashCode() : 0);
        result = 31 * result + (accessory != null ? accessory.hashCode() : 0);
        result = 31 * result + separate;
        result = 31 * result + (actionurl != null ? actionurl.hashCode() : 0);
        return result;
    }
}
