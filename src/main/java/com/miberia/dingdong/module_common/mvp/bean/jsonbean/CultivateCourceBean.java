/*
 * Response bean for a course video list, shaped like AnswerListBean: data holds a list of
 * VideolistBean entries with titles, urls, view counts and ids. It differs in keeping hasnew as an
 * int, in lacking the platform name, answer url and iszcdt fields, and in keeping videolist
 * private.
 */
package com.miberia.dingdong.module_common.mvp.bean.jsonbean;

import java.util.List;

public class CultivateCourceBean extends ResBaseBean {

    private CultivateCourceDataBean data;

    public CultivateCourceDataBean getData() {
        return data;
    }

    public void setData(CultivateCourceDataBean data) {
        this.data = data;
    }

    public static class CultivateCourceDataBean {
        /**
         * Private and reached only through its accessors; null until set.
         */
        private List<VideolistBean> videolist;

        public List<VideolistBean> getVideolist() {
            return videolist;
        }

        public void setVideolist(List<VideolistBean> videolist) {
            this.videolist = videolist;
        }

        public static class VideolistBean {
            /**
             * videourl :
             * hasnew : 0
             * title : 什么是敏感期?
             * subtitle : 儿童的敏感期是指一种特殊的感受力，他们似乎会特意地被某种特性吸引，并被强烈驱使着去探索与它相关的特殊环境。当儿童特别容易学习渴望知识的时候，便是一个敏感期
             * views : 1456
             * videoid : 1
             */

            private String actionurl;
            private String videourl;
            /**
             * An int here, so values such as the sample's 0 compare directly, unlike the String
             * hasnew in AnswerListBean.
             */
            private int hasnew;
            private String title;
            private String subtitle;
            /**
             * Stays a String, so the sample's 1456 must be parsed before any arithmetic.
             */
            private String views;
            /**
             * Not among the sample keys, and neither is actionurl; both are null until set.
             */
            private String coverurl;
            /**
             * A String, though the sample shows 1.
             */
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

            public int getHasnew() {
                return hasnew;
            }

            public void setHasnew(int hasnew) {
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
}
