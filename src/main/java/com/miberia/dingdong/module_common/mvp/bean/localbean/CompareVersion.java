/*
 * One entry of the server's version-check answer, matched to a local picture book or game by id;
 * when update is 1 a newer version and its download address are given.
 */
package com.miberia.dingdong.module_common.mvp.bean.localbean;

/**
 * The server's version check answer for one local picture book or game.
 */
public class CompareVersion {

    private String id;//绘本或游戏ID
    /**
     * A missing value leaves the int default 0, which reads as no update.
     */
    private int update;//是否有更新，1为有
    /**
     * A String, so comparing it with a local version needs parsing by the caller.
     */
    private String version;//最新版本
    private String downloadurl;//下载地址
    private int resourcetype;//资源类型

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public int getUpdate() {
        return update;
    }

    public void setUpdate(int update) {
        this.update = update;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public String getDownloadurl() {
        return downloadurl;
    }

    public void setDownloadurl(String downloadurl) {
        this.downloadurl = downloadurl;
    }

    public int getResourcetype() {
        return resourcetype;
    }

    public void setResourcetype(int resourcetype) {
        this.resourcetype = resourcetype;
    }
}
