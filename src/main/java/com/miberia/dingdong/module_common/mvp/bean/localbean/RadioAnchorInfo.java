/*
 * Mutable holder for an anchor profile shown with an album: avatar, name, cover, title,
 * description, album name, play and fan counts, and a follow flag. Field names match the keys
 * listed in the class comment. It has no equals override, so instances compare by identity.
 */
package com.miberia.dingdong.module_common.mvp.bean.localbean;

public class RadioAnchorInfo {
    /**
     * radioavatar : 12321345a6v54165
     * radioname : 程序主播
     * radiocover :
     * radiotitle : 新闻早早报
     * radiodescription : <br>
     * albumname : 听新闻播大事，早知道天下事
     * playcount : 166556
     * fans : 4212
     * follow : 0
     */

    private String radioavatar;
    private String radioname;
    private String radiocover;
    private String radiotitle;
    /**
     * The sample value is a markup tag, so this field can carry markup rather than plain text.
     */
    private String radiodescription;
    private String albumname;
    /**
     * Counts are kept as strings, so sorting or arithmetic on them needs parsing first.
     * Integer.parseInt throws NumberFormatException on non-numeric text.
     */
    private String playcount;
    private String fans;
    /**
     * The only int field. It is 0 when never set, which matches the sample value.
     */
    private int follow;

    public String getRadioavatar() {
        return radioavatar;
    }

    public void setRadioavatar(String radioavatar) {
        this.radioavatar = radioavatar;
    }

    public String getRadioname() {
        return radioname;
    }

    public void setRadioname(String radioname) {
        this.radioname = radioname;
    }

    public String getRadiocover() {
        return radiocover;
    }

    public void setRadiocover(String radiocover) {
        this.radiocover = radiocover;
    }

    public String getRadiotitle() {
        return radiotitle;
    }

    public void setRadiotitle(String radiotitle) {
        this.radiotitle = radiotitle;
    }

    public String getRadiodescription() {
        return radiodescription;
    }

    public void setRadiodescription(String radiodescription) {
        this.radiodescription = radiodescription;
    }

    public String getAlbumname() {
        return albumname;
    }

    public void setAlbumname(String albumname) {
        this.albumname = albumname;
    }

    public String getPlaycount() {
        return playcount;
    }

    public void setPlaycount(String playcount) {
        this.playcount = playcount;
    }

    public String getFans() {
        return fans;
    }

    public void setFans(String fans) {
        this.fans = fans;
    }

    public int getFollow() {
        return follow;
    }

    public void setFollow(int follow) {
        this.follow = follow;
    }
}
