/*
 * Response type extending ResBaseBean whose data payload is a ZeroPlanData, and its only member is
 * a list of VideolistBean entries. Callers reach each entry through getData().getVideolist(), and
 * each level can be null until set, so every step of that chain needs a null check. Every field of
 * an entry is a String except iszcdt, which is an int.
 */
package com.miberia.dingdong.module_common.mvp.bean.jsonbean;

import java.util.List;

public class ZeroPlanBean extends ResBaseBean {

    private ZeroPlanData data;

    public ZeroPlanData getData() {
        return data;
    }

    public void setData(ZeroPlanData data) {
        this.data = data;
    }

    /**
     * Static nested holder, so it can be created without an enclosing ZeroPlanBean instance; it
     * carries only the video list.
     */
    public static class ZeroPlanData {
        /**
         * Has no access modifier, so classes in this package can read it directly as well as
         * through the getter; it is null until set, and the setter stores the caller's list by
         * reference.
         */
        List<VideolistBean> videolist;

        public List<VideolistBean> getVideolist() {
            return videolist;
        }

        public void setVideolist(List<VideolistBean> videolist) {
            this.videolist = videolist;
        }

        /**
         * One entry of the list, holding display text, several URL strings, string flags and the
         * int iszcdt.
         */
        public static class VideolistBean {

            private String coverurl;
            private String hasnew;
            private String title;
            private String subtitle;
            private String videourl;

            /**
             * These accessors come before their field's declaration; Java resolves fields across
             * the whole class body, so member order has no effect.
             */
            public String getRecommendmonth() {
                return recommendmonth;
            }

            public void setRecommendmonth(String recommendmonth) {
                this.recommendmonth = recommendmonth;
            }

            private String recommendmonth;
            private String answeractionurl;
            /**
             * Primitive int, so it reads 0 when never set rather than null, unlike every other
             * field of this class.
             */
            private int iszcdt;

            public String getAnsweractionurl() {
                return answeractionurl;
            }

            public void setAnsweractionurl(String answeractionurl) {
                this.answeractionurl = answeractionurl;
            }

            public int getIszcdt() {
                return iszcdt;
            }

            public void setIszcdt(int iszcdt) {
                this.iszcdt = iszcdt;
            }

            private String actionurl;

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

            /**
             * hasnew is kept as a String rather than a boolean, so callers compare its text;
             * nothing here parses or checks it.
             */
            public String getHasnew() {
                return hasnew;
            }

            public void setHasnew(String hasnew) {
                this.hasnew = hasnew;
            }

            public String getSubtitle() {
                return subtitle;
            }

            public void setSubtitle(String subtitle) {
                this.subtitle = subtitle;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getViews() {
                return views;
            }

            public void setViews(String views) {
                this.views = views;
            }

            /**
             * views is also a String, so any count is stored as text and is not checked or
             * converted here.
             */
            private String views;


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

            private String videoid;//录播视频id
        }
    }
}
