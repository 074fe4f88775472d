/*
 * Response bean for a video list: the inherited exeustate carries the status, and data holds a
 * ZeroPlanData whose videolist is a list of VideolistBean entries. Each entry is a plain holder
 * whose field names match the keys in the sample comment. Ids, counts and the hasnew flag are kept
 * as strings, while iszcdt is an int.
 */
package com.miberia.dingdong.module_common.mvp.bean.jsonbean;

import java.util.List;

public class AnswerListBean extends ResBaseBean {

    private ZeroPlanData data;

    public ZeroPlanData getData() {
        return data;
    }

    public void setData(ZeroPlanData data) {
        this.data = data;
    }

    public static class ZeroPlanData {
        /**
         * Package-private, unlike the other fields, so code in this package can read it without
         * the getter; it is null until set.
         */
        List<VideolistBean> videolist;

        public List<VideolistBean> getVideolist() {
            return videolist;
        }

        public void setVideolist(List<VideolistBean> videolist) {
            this.videolist = videolist;
        }

        public static class VideolistBean {
            /**
             * videoplatename : 百度播放器
             * videoid : 27
             * iszcdt : 0
             * videourl :
             * subtitle : 【疫苗老师 科学育儿】（二百八十八）健康宝典：预防皮肤病
             * hasnew : 1
             * views : 3300
             * title : 疫苗老师 科学育儿第88期
             */

            private String videoplatename;
            /**
             * Not in the sample comment; like coverurl and actionurl, it stays null unless it is
             * set.
             */
            private String answeractionurl;
            private String coverurl;
            /**
             * Kept as a String although the sample shows 27, so numeric comparison needs parsing.
             */
            private String videoid;
            /**
             * The only int field in this entry; the sample shows 0.
             */
            private int iszcdt;
            private String videourl;
            private String subtitle;
            /**
             * A String here, while CultivateCourceBean keeps hasnew as an int, so code that reads
             * both beans must handle the two types.
             */
            private String hasnew;
            /**
             * The sample value 3300 arrives as a String, so sorting or summing views needs parsing
             * first.
             */
            private String views;
            private String title;

            private String actionurl ; //视频http 连接

            public String getVideoplatename() {
                return videoplatename;
            }

            public void setVideoplatename(String videoplatename) {
                this.videoplatename = videoplatename;
            }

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
