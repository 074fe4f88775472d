/*
 * Serializable record for one module entry. It combines module data (name, id, image path, link)
 * with video data (title, subtitle, cover, duration, id, address), plus a top flag and a
 * new-upload marker. equals and hashCode compare the ten string fields from modulename through
 * videourl and leave out istop and hasnew. Two entries that differ only in those two therefore
 * count as equal and hash alike.
 */
package com.miberia.dingdong.module_common.mvp.bean.localbean;

import java.io.Serializable;

public class ClassOnlineModuleListBean implements Serializable{

    /**
     * The fixed serialVersionUID lets serialized instances stay readable after recompilation while
     * the fields remain compatible.
     */
    private static final long serialVersionUID = -3329949730615356610L;
    /**
     * 是否置顶 true 置顶  false 不置顶
     */
    private boolean istop;

    /**
     * 是否有新上传
     */
    private String hasnew;

    /**
     * 模块名称
     */
    private String modulename;
    /**
     * 模块id
     */
    private String moduleid;
    /**
     * 模块图片
     */
    private String path;
    /**
     * 模块链接地址
     */
    private String actionurl;

    /**
     * 模块标题
     */
    private String title;
    /**
     * 小标题
     */
    private String subtitle;
    /**
     * 视频封面
     */
    private String coverurl;
    /**
     * 视频时长
     */
    private String duration;
    /**
     * 视频id
     */
    private String videoid;
    /**
     * 视频地址
     */
    private String videourl;

    /**
     * The boolean getter adds the is prefix to the field name istop, which gives isIstop.
     */
    public boolean isIstop() {
        return istop;
    }

    public String getHasnew() {
        return hasnew;
    }

    /**
     * hasnew is free text; nothing here interprets it, and equals ignores it.
     */
    public void setHasnew(String hasnew) {
        this.hasnew = hasnew;
    }

    /**
     * Changing istop leaves equals and hashCode unchanged, so an instance used as a HashMap key or
     * HashSet element stays findable.
     */
    public void setIstop(boolean istop) {
        this.istop = istop;
    }

    public String getModulename() {
        return modulename;
    }

    public void setModulename(String modulename) {
        this.modulename = modulename;
    }

    public String getModuleid() {
        return moduleid;
    }

    public void setModuleid(String moduleid) {
        // Changing any compared field, such as moduleid, changes hashCode, so an instance already
        // in a hash-based collection can no longer be found there.
        this.moduleid = moduleid;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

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

    public String getVideourl() {
        return videourl;
    }

    public void setVideourl(String videourl) {
        this.videourl = videourl;
    }

    @Override
    public boolean equals(Object o) {
        // Identity check first, then an exact class check through getClass, so a subclass instance
        // never equals a ClassOnlineModuleListBean.
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        ClassOnlineModuleListBean that = (ClassOnlineModuleListBean) o;

        // Each field follows the same null-safe pattern: both null counts as a match, one null
        // fails, otherwise String.equals decides. The first mismatch returns false.
        if (modulename != null ? !modulename.equals(that.getModulename()) : that.getModulename() != null)
            return false;
        if (moduleid != null ? !moduleid.equals(that.getModuleid()) : that.getModuleid() != null)
            return false;
        if (path != null ? !path.equals(that.getPath()) : that.getPath() != null)
            return false;
        if (actionurl != null ? !actionurl.equals(that.getActionurl()) : that.getActionurl() != null)
            return false;
        if (title != null ? !title.equals(that.getTitle()) : that.getTitle() != null)
            return false;
        if (subtitle != null ? !subtitle.equals(that.getSubtitle()) : that.getSubtitle() != null)
            return false;
        if (coverurl != null ? !coverurl.equals(that.getCoverurl()) : that.getCoverurl() != null)
            return false;
        if (duration != null ? !duration.equals(that.getDuration()) : that.getDuration() != null)
            return false;
        if (videoid != null ? !videoid.equals(that.getVideoid()) : that.getVideoid() != null)
            return false;
        // Reaching this line means the nine earlier fields matched, so videourl alone now decides
        // the result.
        return videourl != null ? videourl.equals(that.getVideourl()) : that.getVideourl() == null;

    }

    @Override
    public int hashCode() {
        // Hashes the same ten fields that equals compares, in the same order, so equal objects get
        // equal hashes, and a null adds 0. Example: with only modulename set to "a" (hash 97), the
        // result is 97 multiplied by 31 nine times, with int overflow wrapping silently.
        int result = modulename != null ? modulename.hashCode() : 0;
        result = 31 * result + (moduleid != null ? moduleid.hashCode() : 0);
        result = 31 * result + (path != null ? path.hashCode() : 0);
        result = 31 * result + (actionurl != null ? actionurl.hashCode() : 0);
        result = 31 * result + (title != null ? title.hashCode() : 0);
        result = 31 * result + (subtitle != null ? subtitle.hashCode() : 0);
        result = 31 * result + (coverurl != null ? coverurl.hashCode() : 0);
        result = 31 * result + (duration != null ? duration.hashCode() : 0);
        result = 31 * result + (videoid != null ? videoid.hashCode() : 0);
        result = 31 * result + (videourl != null ? videourl.hashCode() : 0);
        return result;
    }
}
