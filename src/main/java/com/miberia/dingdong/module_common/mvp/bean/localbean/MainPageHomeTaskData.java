/*
 * Holds a module name, an actionurl string and a list of MainPageHomeWorkData, and defines value
 * equality over all three. Two instances with the same contents therefore compare equal and hash
 * alike. The list comparison delegates to List.equals, which uses MainPageHomeWorkData.equals on
 * each element in turn.
 */
package com.miberia.dingdong.module_common.mvp.bean.localbean;

import java.io.Serializable;
import java.util.List;

public class MainPageHomeTaskData implements Serializable {
        private static final long serialVersionUID = -7869604118484912153L;
        private String modulename;
        private String actionurl;
        private List<MainPageHomeWorkData> tasklist;

        public String getModulename() {
                return modulename;
        }

        public void setModulename(String modulename) {
                this.modulename = modulename;
        }

        public String getActionurl() {
                return actionurl;
        }

        public void setActionurl(String actionurl) {
                this.actionurl = actionurl;
        }

        public List<MainPageHomeWorkData> getTasklist() {
                return tasklist;
        }

        public void setTasklist(List<MainPageHomeWorkData> tasklist) {
                this.tasklist = tasklist;
        }

        /**
         * equals and hashCode cover the same fields, so two equal instances land in the same
         * hash bucket.
         */
        @Override
        public boolean equals(Object o) {
                if (this == o) return true;
                // Uses getClass, not instanceof, so an instance of a subclass never equals an
                // instance of this class.
                if (o == null || getClass() != o.getClass()) return false;

                MainPageHomeTaskData that = (MainPageHomeTaskData) o;

                if (modulename != null ? !modulename.equals(that.getModulename()) : that.getModulename() != null)
                        return false;
                // List.equals is order-sensitive, so the same tasks in a different order make the
                // two instances unequal.
                if (tasklist != null ? !tasklist.equals(that.getTasklist()) : that.getTasklist() != null)
                        return false;
                return actionurl != null ? actionurl.equals(that.getActionurl()) : that.getActionurl() == null;
        }

        @Override
        public int hashCode() {
                // Example: with modulename "a" and the other fields null, the result is 97, then
                // 31*97+0 = 3007, then 31*3007+0 = 93217. The fields are mutable, so changing one
                // after the object is placed in a hash set changes its hash.
                int result = modulename != null ? modulename.hashCode() : 0;
                result = 31 * result + (tasklist != null ? tasklist.hashCode() : 0);
                result = 31 * result + (actionurl != null ? actionurl.hashCode() : 0);
                return result;
        }
}
