/*
 * Wraps a list of video entries. Each entry is a nested VideolistBean with URLs, titles, a view
 * count, a new marker and an id. Every value is a string stored as given, and equals is not
 * overridden, so entries compare by identity.
 */
package com.miberia.dingdong.module_common.mvp.bean.localbean;

import java.util.List;

public class GetLiveProgramListBean {
    private List<VideolistBean> videolist;

    public List<VideolistBean> getVideolist() {
        return videolist;
    }

    public void setVideolist(List<VideolistBean> videolist) {
        this.videolist = videolist;
    }

    /**
     * Every field starts null, so a caller that reads only some of them must null-check each one
     * it uses.
     */
    public static class VideolistBean {
        private String actionurl;

        private String videourl;
        /**
         * The new marker is kept as text rather than a boolean, and callers decide which strings
         * count as set.
         */
        private String hasnew;
        private String title;
        private String subtitle;
        /**
         * The view count is kept as text, so it can hold any formatted value and must be parsed
         * before doing arithmetic with it.
         */
        private String views;
        private String coverurl;
        private String videoid;

        public String getActionurl() {
            return actionurl;
        }

        public void setActionurl(String actionurl) {
            this.actionurl = actionurl;
        }

        public String getVideourl() {
            return videourl;
        }

        public void setVideourl(String videourl) {
            this.videourl = videourl;
        }

        public String getHasnew() {
            return hasnew;
        }

        public void setHasnew(String hasnew) {
            this.hasnew = hasnew;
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

        public String getViews() {
            return views;
        }

        public void setViews(String views) {
            this.views = views;
        }

        public String getCoverurl() {
            return coverurl;
        }

        public void setCoverurl(String coverurl) {
            this.coverurl = coverurl;
        }

        public String getVideoid() {
            return videoid;
        }

        public void setVideoid(String videoid) {
            this.videoid = videoid;
        }
    }
}
