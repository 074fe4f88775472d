/*
 * Carries the data for the online-class home page: banners, course modules, recommended videos,
 * menu entries and a single link for viewing all courses. Each nested class is a Serializable
 * holder with getters and setters and no logic beyond value equality. For the classes here,
 * equality is null-safe and checked field by field, so two pages are equal only when their lists
 * hold equal elements in the same order, as List.equals requires. The page-level hash uses only
 * three of its fields, while every nested bean hashes every field it compares.
 */
package com.miberia.dingdong.module_common.mvp.bean.localbean;

import java.io.Serializable;
import java.util.List;

/**
 * All five fields start null and stay null until set. Getters return the stored reference itself,
 * so callers share the list and can change it.
 */
public class GetOnlineClassMainPageBean implements Serializable
{
    /**
     * Fixed stream version: changing it makes earlier serialized page objects fail to read back,
     * with an InvalidClassException.
     */
    private static final long serialVersionUID = -8223448621490248230L;

    //Banner
    private List<BannerlistBean> bannerlist;

    //课程列表
    private List<ModuleList> modulelist;

    //课程推荐
    private List<RecommendlistBean> recommendlist;

    //菜单列表
    private List<MainPageMenuData> menulist;

    //查看全部课程地址
    private String allcourseactionurl;

    /**
     * Returns the live list, not a copy, so adding to it changes this bean's equality and also its
     * hash code.
     */
    public List<BannerlistBean> getBannerlist() {
        return bannerlist;
    }

    public void setBannerlist(List<BannerlistBean> bannerlist) {
        this.bannerlist = bannerlist;
    }

    /**
     * Changes made through this list affect equals but never hashCode, because the hash leaves
     * modulelist out.
     */
    public List<ModuleList> getModulelist() {
        return modulelist;
    }

    public void setModulelist(List<ModuleList> modulelist) {
        this.modulelist = modulelist;
    }

    public List<RecommendlistBean> getRecommendlist() {
        return recommendlist;
    }

    public void setRecommendlist(List<RecommendlistBean> recommendlist) {
        this.recommendlist = recommendlist;
    }

    public List<MainPageMenuData> getMenulist() {
        return menulist;
    }

    public void setMenulist(List<MainPageMenuData> menulist) {
        this.menulist = menulist;
    }

    public String getAllcourseactionurl() {
        return allcourseactionurl;
    }

    public void setAllcourseactionurl(String allcourseactionurl) {
        this.allcourseactionurl = allcourseactionurl;
    }

    @Override
    public boolean equals(Object o) {
        // Identity short-circuit first, then an exact getClass match, so a subclass instance never
        // equals a base instance even when every field is the same.
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        GetOnlineClassMainPageBean that = (GetOnlineClassMainPageBean) o;

        // Each null-safe check counts two nulls as equal and null against an empty list as
        // unequal; for example, bannerlist null here and an empty list on the other bean returns
        // false.
        if (bannerlist != null ? !bannerlist.equals(that.bannerlist) : that.bannerlist != null)
            return false;
        if (recommendlist != null ? !recommendlist.equals(that.recommendlist) : that.recommendlist != null)
            return false;
        if (menulist != null ? !menulist.equals(that.menulist) : that.menulist != null)
            return false;
        if (allcourseactionurl != null ? !allcourseactionurl.equals(that.allcourseactionurl) : that.allcourseactionurl != null)
            return false;
        // modulelist is checked last but still decides the result, even though hashCode ignores
        // it.
        return modulelist != null ? modulelist.equals(that.modulelist) : that.modulelist == null;
    }

    /**
     * Built from a subset of the fields compared in equals, so equal beans always hash equally.
     */
    @Override
    public int hashCode() {
        // Worked case: with bannerlist and recommendlist null and allcourseactionurl "a" (hash
        // 97), the result is 31*(31*0+0)+97 = 97. Changes to menulist or modulelist never alter
        // this value.
        int result = bannerlist != null ? bannerlist.hashCode() : 0;
        result = 31 * result + (recommendlist != null ? recommendlist.hashCode() : 0);
        result = 31 * result + (allcourseactionurl != null ? allcourseactionurl.hashCode() : 0);
        return result;
    }

    /**
     * One banner slide. Equals and hashCode both cover all three strings, so it works as a HashMap
     * key or HashSet element as long as its fields are not changed after it is inserted.
     */
    public static class BannerlistBean implements Serializable
    {
        private static final long serialVersionUID = 7972172266803094053L;
        /**
         * Banner标题
         */
        private String title;
        /**
         * Banner链接地址
         */
        private String actionurl;
        /**
         * Banner图片地址
         */
        private String bannerurl;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getActionurl() {
            return actionurl;
        }

        public void setActionurl(String actionurl) {
            this.actionurl = actionurl;
        }

        public String getBannerurl() {
            return bannerurl;
        }

        public void setBannerurl(String bannerurl) {
            this.bannerurl = bannerurl;
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (o == null || getClass() != o.getClass()) return false;

            BannerlistBean that = (BannerlistBean) o;

            if (actionurl != null ? !actionurl.equals(that.actionurl) : that.actionurl != null)
                return false;
            if (title != null ? !title.equals(that.title) : that.title != null) return false;
            return bannerurl != null ? bannerurl.equals(that.bannerurl) : that.bannerurl == null;

        }

        @Override
        public int hashCode() {
            // Uses the 31-multiplier combination in the order title, actionurl, bannerurl; with
            // only title set to "a" the hash is ((97)*31+0)*31+0 = 93217.
            int result = title != null ? title.hashCode() : 0;
            result = 31 * result + (actionurl != null ? actionurl.hashCode() : 0);
            result = 31 * result + (bannerurl != null ? bannerurl.hashCode() : 0);
            return result;
        }
    }

    /**
     * One course module. All five fields take part in equals and hashCode, so the nested videolist
     * elements count through List.equals and List.hashCode.
     */
    public static class ModuleList implements Serializable
    {
        /**
         * 课程模块链接地址
         */
        private String actionurl;
        /**
         * 课程模块标题
         */
        private String modulename;
        /**
         * 课程模块类目
         */
        private String category;
        /**
         * 课程模块id
         */
        private String moduleid;
        /**
         * 一级模块下课程列表
         */
        private List<VideolistBean> videolist;

        public String getActionurl() {
            return actionurl;
        }

        public void setActionurl(String actionurl) {
            this.actionurl = actionurl;
        }

        public String getModulename() {
            return modulename;
        }

        public void setModulename(String modulename) {
            this.modulename = modulename;
        }

        public String getCategory() {
            return category;
        }

        public void setCategory(String category) {
            this.category = category;
        }

        public String getModuleid() {
            return moduleid;
        }

        public void setModuleid(String moduleid) {
            this.moduleid = moduleid;
        }

        public List<VideolistBean> getVideolist() {
            return videolist;
        }

        public void setVideolist(List<VideolistBean> videolist) {
            this.videolist = videolist;
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (o == null || getClass() != o.getClass()) return false;

            ModuleList that = (ModuleList) o;

            if (actionurl != null ? !actionurl.equals(that.actionurl) : that.actionurl != null)
                return false;
            if (modulename != null ? !modulename.equals(that.modulename) : that.modulename != null)
                return false;
            if (category != null ? !category.equals(that.category) : that.category != null)
                return false;
            if (moduleid != null ? !moduleid.equals(that.moduleid) : that.moduleid != null)
                return false;
            // A module with a null video list never equals one with an empty list.
            return videolist != null ? videolist.equals(that.videolist) : that.videolist == null;
        }

        @Override
        public int hashCode() {
            // The videolist hash depends on each element's hashCode, so changing a video after the
            // module is placed in a hashed collection can make the module unfindable there.
            int result = actionurl != null ? actionurl.hashCode() : 0;
            result = 31 * result + (modulename != null ? modulename.hashCode() : 0);
            result = 31 * result + (category != null ? category.hashCode() : 0);
            result = 31 * result + (moduleid != null ? moduleid.hashCode() : 0);
            result = 31 * result + (videolist != null ? videolist.hashCode() : 0);
            return result;
        }
    }

    /**
     * One recommended video. All seven fields are compared and hashed.
     */
    public static class RecommendlistBean implements Serializable
    {
        private static final long serialVersionUID = -4384844752312894924L;
        /**
         * 推荐视频id
         */
        private String videoid;
        /**
         * 推荐视频链接地址
         */
        private String actionurl;
        /**
         * 推荐视频标题
         */
        private String title;
        /**
         * 推荐视频子标题
         */
        private String subtitle;
        /**
         * 推荐视频封面url
         */
        private String coverurl;
        /**
         * 推荐视频时长
         */
        private String duration;
        /**
         * 推广视频地址
         */
        private String videourl;

        public String getActionurl() {
            return actionurl;
        }

        public void setActionurl(String actionurl) {
            this.actionurl = actionurl;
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

        public String getCoverurl() {
            return coverurl;
        }

        public void setCoverurl(String coverurl) {
            this.coverurl = coverurl;
        }

        public String getDuration() {
            return duration;
        }

        public void setDuration(String duration) {
            this.duration = duration;
        }

        public String getVideoid() {
            return videoid;
        }

        public void setVideoid(String videoid) {
            this.videoid = videoid;
        }

        public Object getVideourl() {
            return videourl;
        }

        public void setVideourl(String videourl) {
            this.videourl = videourl;
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (o == null || getClass() != o.getClass()) return false;

            RecommendlistBean that = (RecommendlistBean) o;

            if (actionurl != null ? !actionurl.equals(that.actionurl) : that.actionurl != null)
                return false;
            if (title != null ? !title.equals(that.title) : that.title != null) return false;
            if (subtitle != null ? !subtitle.equals(that.subtitle) : that.subtitle != null)
                return false;
            if (coverurl != null ? !coverurl.equals(that.coverurl) : that.coverurl != null)
                return false;
            if (duration != null ? !duration.equals(that.duration) : that.duration != null)
                return false;
            if (videoid != null ? !videoid.equals(that.videoid) : that.videoid != null)
                return false;
            return videourl != null ? videourl.equals(that.videourl) : that.videourl == null;
        }

        @Override
        public int hashCode() {
            // Hashing starts from videoid although equals checks it sixth. The order differs, but
            // both use the same seven fields, which is all the equals/hashCode contract needs.
            int result = videoid != null ? videoid.hashCode() : 0;
            result = 31 * result + (actionurl != null ? actionurl.hashCode() : 0);
            result = 31 * result + (title != null ? title.hashCode() : 0);
            result = 31 * result + (subtitle != null ? subtitle.hashCode() : 0);
            result = 31 * result + (coverurl != null ? coverurl.hashCode() : 0);
            result = 31 * result + (duration != null ? duration.hashCode() : 0);
            result = 31 * result + (videourl != null ? videourl.hashCode() : 0);
            return result;
        }
    }
}
