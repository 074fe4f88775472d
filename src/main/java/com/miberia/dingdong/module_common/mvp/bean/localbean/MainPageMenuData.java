/*
 * Holds three Strings, a name, an icon value and an actionurl, with getters, setters and value
 * equality over all three.
 */
package com.miberia.dingdong.module_common.mvp.bean.localbean;

import java.io.Serializable;

public class MainPageMenuData implements Serializable {

        private static final long serialVersionUID = 2476525785541043942L;
        /**
         * All three fields feed equals and hashCode, so changing one after the object sits in a
         * HashSet or as a HashMap key leaves it under a stale hash.
         */
        private String menuname;
        private String menuicon;
        private String actionurl;

        public String getActionurl() {

                return actionurl;
        }

        public void setActionurl(String actionurl) {
                this.actionurl = actionurl;
        }

        public String getMenuname() {
                return menuname;
        }

        public void setMenuname(String menuname) {
                this.menuname = menuname;
        }

        public String getMenuicon() {
                return menuicon;
        }

        public void setMenuicon(String menuicon) {
                this.menuicon = menuicon;
        }

        /**
         * Like the other home-page beans, this overrides equals together with hashCode over the
         * same fields.
         */
        @Override
        public boolean equals(Object o) {
                // An identity shortcut comes first, then the null and exact-class checks, so a
                // subclass instance never equals a MainPageMenuData.
                if (this == o) return true;
                if (o == null || getClass() != o.getClass()) return false;

                MainPageMenuData that = (MainPageMenuData) o;
                // Null-safe comparison: two nulls match, null against a value does not, and
                // otherwise String.equals decides.
                if (menuname != null ? !menuname.equals(that.getMenuname()) : that.getMenuname() != null)
                        return false;
                if (menuicon != null ? !menuicon.equals(that.getMenuicon()) : that.getMenuicon() != null)
                        return false;
                return actionurl != null ? actionurl.equals(that.getActionurl()) : that.getActionurl() == null;
        }

        @Override
        public int hashCode() {
                // Folded in the same order that equals checks them. Example: with menuname null,
                // menuicon "a" and actionurl null, the result is 0, then 31*0+97 = 97, then
                // 31*97+0 = 3007.
                int result = menuname != null ? menuname.hashCode() : 0;
                result = 31 * result + (menuicon != null ? menuicon.hashCode() : 0);
                result = 31 * result + (actionurl != null ? actionurl.hashCode() : 0);
                return result;
        }
}
