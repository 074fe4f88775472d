/*
 * Carries the data for an online-class video page: the current video resource, a no-permission
 * prompt, description and resource string lists, key/value pairs, a title and a list of videos.
 * None of its classes override equals or hashCode, so instances compare by identity only. Getters
 * return the stored references, and every field stays null until its setter is called.
 */
package com.miberia.dingdong.module_common.mvp.bean.localbean;

import java.io.Serializable;
import java.util.List;

public class GetOnlineClassVideoBean  implements Serializable
{
    private static final long serialVersionUID = -1266890358264367527L;

    /**
     * The element type is a wildcard, so callers can read elements only as Object and cannot add
     * anything to the list except null.
     */
    private List<?> volumes;

    private List<String> deslist;

    private Nopermission nopermission;

    private VideoRes videores;

    private List<String> reslist;

    /**
     * Stored as ordered pairs rather than a Map, so duplicate keys and their order are kept
     * exactly as given.
     */
    private List<MapListDataBean> maplist;

    private String videotitle;

    private List<VideolistBean> videolist;

    public VideoRes getVideores() {
        return videores;
    }

    public void setVideores(VideoRes videores) {
        this.videores = videores;
    }

    public List<String> getReslist() {
        return reslist;
    }

    public void setReslist(List<String> reslist) {
        this.reslist = reslist;
    }

    public List<MapListDataBean> getMaplist() {
        return maplist;
    }

    public void setMaplist(List<MapListDataBean> maplist) {
        this.maplist = maplist;
    }

    public String getVideotitle() {
        return videotitle;
    }

    public void setVideotitle(String videotitle) {
        this.videotitle = videotitle;
    }

    public List<VideolistBean> getVideolist() {
        return videolist;
    }

    public void setVideolist(List<VideolistBean> videolist) {
        this.videolist = videolist;
    }

    public List<?> getVolumes() {
        return volumes;
    }

    public void setVolumes(List<?> volumes) {
        this.volumes = volumes;
    }

    public List<String> getDeslist() {
        return deslist;
    }

    public void setDeslist(List<String> deslist) {
        this.deslist = deslist;
    }

    public Nopermission getNopermission() {
        return nopermission;
    }

    public void setNopermission(Nopermission nopermission) {
        this.nopermission = nopermission;
    }

    /**
     * A two-string holder for the video resource. Both fields default to null.
     */
    public static class VideoRes implements Serializable
    {
        private String actionurl;

        private String auxiliary;

        public String getActionurl() {
            return actionurl;
        }

        public void setActionurl(String actionurl) {
            this.actionurl = actionurl;
        }

        public String getAuxiliary() {
            return auxiliary;
        }

        public void setAuxiliary(String auxiliary) {
            this.auxiliary = auxiliary;
        }
    }

    /**
     * One video entry. The int fields default to 0 when never set, so an unset value cannot be
     * told apart from an explicit 0; the String flag fields stay null instead.
     */
    public static class VideolistBean implements Serializable
    {
        private static final long serialVersionUID = 5700009402597109356L;
        /**
         * 视频播放链接
         */
        private String videourl;

        /**
         * isnew, isopen and ischarge are stored as text, so any check on them must compare
         * strings, not booleans.
         */
        private String isnew;

        private String isopen;

        private String cover;

        private int isplayed;

        private String duration;

        private String shareactionurl;

        private String ischarge;

        private String title;

        /**
         * A plain int with no range check; any value, including a negative one, is stored as
         * given.
         */
        private int progress;

        private int limitedtime;

        private int isqualified;

        private int playon;

        public int getLimitedtime() {
            return limitedtime;
        }

        public void setLimitedtime(int limitedtime) {
            this.limitedtime = limitedtime;
        }

        public int getIsqualified() {
            return isqualified;
        }

        public void setIsqualified(int isqualified) {
            this.isqualified = isqualified;
        }

        public int getProgress() {
            return progress;
        }

        public void setProgress(int progress) {
            this.progress = progress;
        }

        public String getIsopen() {
            return isopen;
        }

        public void setIsopen(String isopen) {
            this.isopen = isopen;
        }

        public String getCover() {
            return cover;
        }

        public void setCover(String cover) {
            this.cover = cover;
        }

        public String getIsnew() {
            return isnew;
        }

        public void setIsnew(String isnew) {
            this.isnew = isnew;
        }

        public int getIsplayed() {
            return isplayed;
        }

        public void setIsplayed(int isplayed) {
            this.isplayed = isplayed;
        }

        public String getShareactionurl() {
            return shareactionurl;
        }

        public void setShareactionurl(String shareactionurl) {
            this.shareactionurl = shareactionurl;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getIscharge() {
            return ischarge;
        }

        public void setIscharge(String ischarge) {
            this.ischarge = ischarge;
        }

        public String getVideourl() {
            return videourl;
        }

        public void setVideourl(String videourl) {
            this.videourl = videourl;
        }

        public String getDuration() {
            return duration;
        }

        public void setDuration(String duration) {
            this.duration = duration;
        }

        public int getPlayon() {
            return playon;
        }

        public void setPlayon(int playon) {
            this.playon = playon;
        }
    }

    /**
     * One entry of maplist. Neither key nor value is checked, so either may be null.
     */
    public static class MapListDataBean implements Serializable
    {
        private String key;

        private String value;

        public String getKey() {
            return key;
        }

        public void setKey(String key) {
            this.key = key;
        }

        public String getValue() {
            return value;
        }

        public void setValue(String value) {
            this.value = value;
        }
    }

    /**
     * Three nullable strings with no behavior. The outer bean holds at most one instance.
     */
    public static class Nopermission implements Serializable
    {
        /**
         * 暂无权限提示语
         */

        private String tiptext;
        /**
         * 提示按钮
         */
        private String buttontext;
        /**
         * 页面链接
         */
        private String actionurl;

        public String getTiptext() {
            return tiptext;
        }

        public void setTiptext(String tiptext) {
            this.tiptext = tiptext;
        }

        public String getButtontext() {
            return buttontext;
        }

        public void setButtontext(String buttontext) {
            this.buttontext = buttontext;
        }

        public String getActionurl() {
            return actionurl;
        }

        public void setActionurl(String actionurl) {
            this.actionurl = actionurl;
        }
    }
}
