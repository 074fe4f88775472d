/*
 * Describes one locally installed picture book or game as a mutable record. It pairs a remote
 * download address and size with the local directory and version. Fields carry no checks, so type
 * and isUpdate hold whatever codes the caller sets.
 */
package com.miberia.dingdong.module_common.mvp.bean.localbean;

/**
 * A picture book (type 1) or game (type 2) on the device, stored by FinalDb; isUpdate 1 means a newer version exists, 2 that it is being updated.
 */
public class LocalGmaeInfo {

    /**
     * Primitive int, so an unsaved record reads 0 until a value is assigned.
     */
    private int id;//数据库主键
    private int pid;//绘本或游戏ID
    private String pname;//名称
    private String pic;//图标
    private String path;//本地目录
    /**
     * Held as text and never parsed here, so any ordering of versions is up to the caller.
     */
    private String version;//版本
    private String downloadUrl;//下载地址
    /**
     * Long rather than int, so sizes past 2,147,483,647 bytes still fit.
     */
    private long totalLength;//大小
    private int type;//1绘本，2游戏
    /**
     * Starts at 0 on a new object, which is neither of the two codes listed in the class note.
     */
    private int isUpdate;//是否有更新

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getPid() {
        return pid;
    }

    public void setPid(int pid) {
        this.pid = pid;
    }

    public String getPname() {
        return pname;
    }

    public void setPname(String pname) {
        this.pname = pname;
    }

    public String getPic() {
        return pic;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }

    public void setDownloadUrl(String downloadUrl) {
        this.downloadUrl = downloadUrl;
    }

    public long getTotalLength() {
        return totalLength;
    }

    public void setTotalLength(long totalLength) {
        this.totalLength = totalLength;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getIsUpdate() {
        return isUpdate;
    }

    public void setIsUpdate(int isUpdate) {
        this.isUpdate = isUpdate;
    }
}
