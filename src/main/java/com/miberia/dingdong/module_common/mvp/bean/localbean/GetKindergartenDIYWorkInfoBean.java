/*
 * Holds one DIY work in two parts: info, with the work's name, e-mail, ID and two int flags, and
 * imagelist, the work's pictures, each with its own flags and a review status. The two parts are
 * independent fields, so either may be null while the other is set.
 */
package com.miberia.dingdong.module_common.mvp.bean.localbean;

import java.util.List;

/**
 * A kindergarten's DIY vote work and its pictures.
 */
public class GetKindergartenDIYWorkInfoBean {

    private InfoBean info;
    /**
     * The picture list is held by reference; iterate it only after a null check.
     */
    private List<ImagelistBean> imagelist;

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

    public static class InfoBean {

        private String name;//作品名称
        private String email;//邮箱
        private String workid;//作品ID
        /**
         * Both flags are ints that read 0 when never set, so callers cannot tell an explicit 0
         * from a missing value.
         */
        private int allowsEditing;//是否允许编辑
        private int isinit;//是否初始化

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getEmail() {
            return email;
        }

        public void setEmail(String email) {
            this.email = email;
        }

        public String getWorkid() {
            return workid;
        }

        public void setWorkid(String workid) {
            this.workid = workid;
        }

        public int getAllowsEditing() {
            return allowsEditing;
        }

        public void setAllowsEditing(int allowsEditing) {
            this.allowsEditing = allowsEditing;
        }

        public int getIsinit() {
            return isinit;
        }

        public void setIsinit(int isinit) {
            this.isinit = isinit;
        }
    }

    public static class ImagelistBean {

        private String imageid;//图片ID
        private String imageurl;//图片地址
        /**
         * Owner and cover flags are ints like the info flags, while status is a string, so compare
         * status with equals, not ==.
         */
        private int isowner;//是否是自己上传
        private int iscover;//是否是封面
        private String status;//审核状态

        public String getImageid() {
            return imageid;
        }

        public void setImageid(String imageid) {
            this.imageid = imageid;
        }

        public String getImageurl() {
            return imageurl;
        }

        public void setImageurl(String imageurl) {
            this.imageurl = imageurl;
        }

        public int getIsowner() {
            return isowner;
        }

        public void setIsowner(int isowner) {
            this.isowner = isowner;
        }

        public int getIscover() {
            return iscover;
        }

        public void setIscover(int iscover) {
            this.iscover = iscover;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }
    }
}
