/*
 * Pairs a group title with its list of options, each a name, a value and a checked flag; the
 * checked flags are mutable, so the selection is tracked in the option objects themselves.
 */
package com.miberia.dingdong.module_common.mvp.bean.localbean;

import java.util.List;

/**
 * A choice group of the zero-basis plan page: its title and options.
 */
public class ZeroPlayTypeData {

    private String title;//标题
    private List<ZerolistBean> zerolist;//选项

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public List<ZerolistBean> getZerolist() {
        return zerolist;
    }

    public void setZerolist(List<ZerolistBean> zerolist) {
        this.zerolist = zerolist;
    }

    public static class ZerolistBean {

        private String name;//选项名称
        private String value;//选项值
        private boolean ischeck;//是否选中

        /**
         * The only constructor, so every option is built with all three values and none starts
         * from defaults.
         */
        public ZerolistBean(String name, String value, boolean ischeck) {
            this.name = name;
            this.value = value;
            this.ischeck = ischeck;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getValue() {
            return value;
        }

        public void setValue(String value) {
            this.value = value;
        }

        public boolean isIscheck() {
            return ischeck;
        }

        /**
         * Changes the option in place; since getZerolist returns the stored list, every holder of
         * that list sees the change.
         */
        public void setIscheck(boolean ischeck) {
            this.ischeck = ischeck;
        }
    }
}
