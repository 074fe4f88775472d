/*
 * Holds a list of reward entries, each a nested object of three strings and an int, with getters
 * and setters only.
 */
package com.miberia.dingdong.module_common.mvp.bean.localbean;

import java.util.List;

public class GetThemeRewardListBean{


    private List<RewardsBean> rewards;

    public List<RewardsBean> getRewards() {
        return rewards;
    }

    public void setRewards(List<RewardsBean> rewards) {
        this.rewards = rewards;
    }

    /**
     * Static nested type that can be built on its own. Its string fields start as null and isnew
     * starts as 0.
     */
    public static class RewardsBean {
        private String actionurl;
        private String url;
        private String titleurl;
        /**
         * Kept as an int, not a boolean. This class gives no meaning to particular values and does
         * not check their range.
         */
        private int isnew;

        public String getActionurl() {
            return actionurl;
        }

        public void setActionurl(String actionurl) {
            this.actionurl = actionurl;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public String getTitleurl() {
            return titleurl;
        }

        public void setTitleurl(String titleurl) {
            this.titleurl = titleurl;
        }

        public int getIsnew() {
            return isnew;
        }

        public void setIsnew(int isnew) {
            this.isnew = isnew;
        }
    }
}
