/*
 * Models a VIP kindergarten's home page in one object: two int role flags for the viewing user,
 * the garden's info, banner images, menu entries and the member list. Each member carries its own
 * isadmin and ismaster flags plus isme, alongside the viewer's flags. An absent flag stays at 0.
 * Only ImagelistBean implements Serializable, so banner entries are the one part that can be
 * passed as serialized objects.
 */
package com.miberia.dingdong.module_common.mvp.bean.localbean;

import java.io.Serializable;
import java.util.List;

/**
 * A VIP kindergarten's home: the viewer's role, the garden info, banner images, menu and members.
 */
public class GetVipMemberListBean {

    /**
     * An int flag rather than a boolean; a missing value stays 0, so a test against 1 reads it as
     * not an admin.
     */
    private int isadmin;//是否是管理员
    /**
     * Independent of isadmin: both, either or neither can be 1, since nothing here ties them
     * together.
     */
    private int ismaster;//是否是园长
    private InfoBean info;
    /**
     * Returned by reference, so edits to the returned list change this bean's banners.
     */
    private List<ImagelistBean> imagelist;
    private List<MenulistBean> menulist;
    /**
     * Null when unset; order is kept as set.
     */
    private List<MemberlistBean> memberlist;

    public int getIsadmin() {
        return isadmin;
    }

    public void setIsadmin(int isadmin) {
        this.isadmin = isadmin;
    }

    public int getIsmaster() {
        return ismaster;
    }

    public void setIsmaster(int ismaster) {
        this.ismaster = ismaster;
    }

    public InfoBean getInfo() {
        return info;
    }

    public void setInfo(InfoBean info) {
        this.info = info;
    }

    public List<ImagelistBean> getImagelist() {
        return imagelist;
    }

    public void setImagelist(List<ImagelistBean> imagelist) {
        this.imagelist = imagelist;
    }

    public List<MenulistBean> getMenulist() {
        return menulist;
    }

    public void setMenulist(List<MenulistBean> menulist) {
        this.menulist = menulist;
    }

    public List<MemberlistBean> getMemberlist() {
        return memberlist;
    }

    public void setMemberlist(List<MemberlistBean> memberlist) {
        this.memberlist = memberlist;
    }

    public static class InfoBean {

        private String name;//园所名称
        private String kinderid;//园所ID
        private String address;//园所地址

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getKinderid() {
            return kinderid;
        }

        public void setKinderid(String kinderid) {
            this.kinderid = kinderid;
        }

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }
    }

    public static class ImagelistBean implements Serializable {

        /**
         * Changing it breaks reading banner entries serialized with the current value.
         */
        private static final long serialVersionUID = 1917268125632150214L;
        /**
         * Kept as text; compare ids with equals.
         */
        private String bannerid;//图片ID
        private String bannerurl;//图片地址

        public String getBannerid() {
            return bannerid;
        }

        public void setBannerid(String bannerid) {
            this.bannerid = bannerid;
        }

        public String getBannerurl() {
            return bannerurl;
        }

        public void setBannerurl(String bannerurl) {
            this.bannerurl = bannerurl;
        }
    }

    /**
     * Has the same three fields as the menu type in GetTrainingRecordListBean but is a separate
     * class, so neither can be assigned to the other.
     */
    public static class MenulistBean {

        private String actionurl;//跳转的URL
        private String menuicon;//菜单图标
        private String menuname;//菜单名称

        public String getActionurl() {
            return actionurl;
        }

        public void setActionurl(String actionurl) {
            this.actionurl = actionurl;
        }

        public String getMenuicon() {
            return menuicon;
        }

        public void setMenuicon(String menuicon) {
            this.menuicon = menuicon;
        }

        public String getMenuname() {
            return menuname;
        }

        public void setMenuname(String menuname) {
            this.menuname = menuname;
        }
    }

    public static class MemberlistBean {

        private String memberid;//成员ID
        private String name;//成员名称
        private String avatarurl;//头像
        /**
         * An int flag that stays 0 when absent, as do isadmin and ismaster below.
         */
        private int isme;//是否是自己
        /**
         * Belongs to this member, unlike the outer isadmin, which describes the viewer.
         */
        private int isadmin;//是否是管理员
        private int ismaster;//是否是园长

        public String getMemberid() {
            return memberid;
        }

        public void setMemberid(String memberid) {
            this.memberid = memberid;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getAvatarurl() {
            return avatarurl;
        }

        public void setAvatarurl(String avatarurl) {
            this.avatarurl = avatarurl;
        }

        public int getIsme() {
            return isme;
        }

        public void setIsme(int isme) {
            this.isme = isme;
        }

        public int getIsadmin() {
            return isadmin;
        }

        public void setIsadmin(int isadmin) {
            this.isadmin = isadmin;
        }

        public int getIsmaster() {
            return ismaster;
        }

        public void setIsmaster(int ismaster) {
            this.ismaster = ismaster;
        }
    }
}
