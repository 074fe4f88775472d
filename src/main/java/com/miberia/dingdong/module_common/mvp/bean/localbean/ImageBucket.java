/*
 * Holds one device photo album as a plain mutable holder with no checks or derived fields. The
 * caller fills each field through its setter, and each getter returns the value as set.
 */
package com.miberia.dingdong.module_common.mvp.bean.localbean;

import java.util.ArrayList;
import java.util.List;

/**
 * A photo album on the device: its id, name, first picture, count and pictures.
 */
public class ImageBucket {

    private String albumID;//相册ID
    private String albumName;//相册名称
    private String firstPicPath;//第一张图片路径
    /**
     * Stored on its own and not computed from fileImageList, so whoever fills the bucket must keep
     * the two in step; it reads 0 until set.
     */
    private int picCount;//图片数量
    /**
     * Null until set; the getter hands out this same list, so changes made through it change the
     * bucket.
     */
    private ArrayList<ImageItem> fileImageList;//图片列表

    public String getAlbumID() {
        return albumID;
    }

    public void setAlbumID(String albumID) {
        this.albumID = albumID;
    }

    public String getAlbumName() {
        return albumName;
    }

    public void setAlbumName(String albumName) {
        this.albumName = albumName;
    }

    public String getFirstPicPath() {
        return firstPicPath;
    }

    public void setFirstPicPath(String firstPicPath) {
        this.firstPicPath = firstPicPath;
    }

    public int getPicCount() {
        return picCount;
    }

    public void setPicCount(int picCount) {
        this.picCount = picCount;
    }

    public ArrayList<ImageItem> getFileImageList() {
        return fileImageList;
    }

    public void setFileImageList(ArrayList<ImageItem> fileImageList) {
        this.fileImageList = fileImageList;
    }
}
