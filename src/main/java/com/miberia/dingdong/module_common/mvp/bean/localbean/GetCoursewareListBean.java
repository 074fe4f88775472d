/*
 * Wraps the courseware items of a class; each item has display text, an icon and two separate
 * address strings.
 */
package com.miberia.dingdong.module_common.mvp.bean.localbean;

import java.util.List;

/**
 * The courseware of an online class, offered for download.
 */
public class GetCoursewareListBean {

    /**
     * Null until set and returned as the same list object; check it before iterating.
     */
    private List<CoursewareObjlistBean> coursewareObjlist;

    public List<CoursewareObjlistBean> getCoursewareObjlist() {
        return coursewareObjlist;
    }

    public void setCoursewareObjlist(List<CoursewareObjlistBean> coursewareObjlist) {
        this.coursewareObjlist = coursewareObjlist;
    }

    public static class CoursewareObjlistBean {

        private String title;//标题
        private String subtitle;//副标题
        private String icon;//图标
        /**
         * Independent of actionurl; either may be null, and code using one must not assume the
         * other is set.
         */
        private String auxiliary;//下载地址（复制给用户）
        private String actionurl;//跳转的URL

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

        public String getIcon() {
            return icon;
        }

        public void setIcon(String icon) {
            this.icon = icon;
        }

        public String getAuxiliary() {
            return auxiliary;
        }

        public void setAuxiliary(String auxiliary) {
            this.auxiliary = auxiliary;
        }

        public String getActionurl() {
            return actionurl;
        }

        public void setActionurl(String actionurl) {
            this.actionurl = actionurl;
        }
    }
}
