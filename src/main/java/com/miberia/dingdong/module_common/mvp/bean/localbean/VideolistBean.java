/*
 * Holds one video entry as nine String fields and supports comparing and serializing whole
 * entries. equals and hashCode both cover all nine fields, so two entries are equal only when
 * every field matches, nulls included. Entries that are equal always produce the same hash, which
 * hash-based collections depend on. Implementing Serializable lets an entry pass through Java
 * serialization as one object.
 */
package com.miberia.dingdong.module_common.mvp.bean.localbean;

import java.io.Serializable;

public class VideolistBean implements Serializable {

    /**
     * The fixed serialVersionUID keeps instances serialized earlier readable after compatible
     * changes to the class. Changing the number makes older serialized data fail to deserialize
     * with InvalidClassException.
     */
    private static final long serialVersionUID = -6921562125596178368L;

    private String title;
    private String subtitle;
    private String coverurl;
    /**
     * Every field is a String, including duration, hasnew and views, so equality compares their
     * text: "5" and "05" count as different.
     */
    private String duration;
    private String videoid;
    private String actionurl;
    private String videourl;
    private String hasnew;
    private String views;

    public String getViews() {
        return views;
    }

    public void setViews(String views) {
        this.views = views;
    }

    public String getHasnew() {
        return hasnew;
    }

    public void setHasnew(String hasnew) {
        this.hasnew = hasnew;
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


    /**
     * First checks for the same reference. The getClass check then rejects null and any subclass
     * instance, so only exact VideolistBean objects can be equal. Each field is compared
     * null-safely: a null field matches only a null field on the other object.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        VideolistBean that = (VideolistBean) o;

        // Each check returns false at the first mismatch. The order of checks changes only how
        // soon a mismatch is found, never the result.
        if (actionurl != null ? !actionurl.equals(that.getActionurl()) : that.getActionurl() != null)
            return false;
        if (title != null ? !title.equals(that.getTitle()) : that.getTitle() != null) return false;
        if (subtitle != null ? !subtitle.equals(that.getSubtitle()) : that.getSubtitle() != null)
            return false;
        if (coverurl != null ? !coverurl.equals(that.getCoverurl()) : that.getCoverurl() != null)
            return false;
        if (duration != null ? !duration.equals(that.getDuration()) : that.getDuration() != null)
            return false;
        if (videoid != null ? !videoid.equals(that.getVideoid()) : that.getVideoid() != null)
            return false;

        if (hasnew != null ? !hasnew.equals(that.getHasnew()) : that.getHasnew() != null)
            return false;
        if (views != null ? !views.equals(that.getViews()) : that.getViews() != null)
            return false;

        // The last field's comparison is returned directly, so reaching this line means the other
        // eight fields already matched.
        return videourl != null ? videourl.equals(that.getVideourl()) : that.getVideourl() == null;

    }

    /**
     * Starts from title's hash, then for each later field multiplies by 31 and adds that field's
     * hash, with null adding 0. int overflow wraps silently, which is harmless for hashing.
     * Example: if only hasnew is "a" (hash 97), the result is 97 after hasnew and 31*97+0 = 3007
     * after views. All fields null gives 0. Any new field must go into both equals and this
     * method, or equal objects could hash differently.
     */
    @Override
    public int hashCode() {
        int result = title != null ? title.hashCode() : 0;
        result = 31 * result + (subtitle != null ? subtitle.hashCode() : 0);
        result = 31 * result + (coverurl != null ? coverurl.hashCode() : 0);
        result = 31 * result + (duration != null ? duration.hashCode() : 0);
        result = 31 * result + (videoid != null ? videoid.hashCode() : 0);
        result = 31 * result + (actionurl != null ? actionurl.hashCode() : 0);
        result = 31 * result + (videourl != null ? videourl.hashCode() : 0);
        result = 31 * result + (hasnew != null ? hasnew.hashCode() : 0);
        result = 31 * result + (views != null ? views.hashCode() : 0);
        return result;
    }
}
