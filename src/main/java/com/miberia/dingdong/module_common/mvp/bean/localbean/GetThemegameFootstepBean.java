/*
 * Wraps one list of ThemegamelistBean items under the name footsteplist, with a getter and a
 * setter. The list is null until set.
 */
package com.miberia.dingdong.module_common.mvp.bean.localbean;

import java.util.List;

public class GetThemegameFootstepBean {

    private List<ThemegamelistBean> footsteplist;

    public List<ThemegamelistBean> getFootsteplist() {
        return footsteplist;
    }

    public void setFootsteplist(List<ThemegamelistBean> footsteplist) {
        this.footsteplist = footsteplist;
    }
}
