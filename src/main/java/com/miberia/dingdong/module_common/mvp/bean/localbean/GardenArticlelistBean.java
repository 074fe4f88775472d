/*
 * Describes one article as a row in a multi-type list, copying its module's ID and name onto the
 * row so a flat list can still show which module each article belongs to. The int type field picks
 * the row layout through getItemType; the other fields are strings and string lists held for
 * display.
 */
package com.miberia.dingdong.module_common.mvp.bean.localbean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

/**
 * An article row of a garden-service module list, carrying the module name for the list header.
 */
public class GardenArticlelistBean implements MultiItemEntity {

    /**
     * Module ID and name repeat on every article of the same module, so rows can be grouped or
     * given a header without a separate module object.
     */
    private String moduleid;//模块ID
    private String modulename;//模块名称
    private String id;//文章ID
    private String title;//标题
    private String actionurl;//跳转的URL
    private String category;//分类
    private String description;//摘要
    /**
     * Images and tags are lists stored by reference: the setter keeps the caller's list, so later
     * changes to it show through the getter, and either may be null.
     */
    private List<String> images;//图片
    private String read;//阅读数
    private List<String> tags;//标签图片
    private String themetag;//主题标签图片
    private String time;//时间
    /**
     * Reads 0 when never set, so such a row gets whatever layout the adapter registers for type 0.
     */
    private int type;//布局类型

    public String getModuleid() {
        return moduleid;
    }

    public void setModuleid(String moduleid) {
        this.moduleid = moduleid;
    }

    public String getModulename() {
        return modulename;
    }

    public void setModulename(String modulename) {
        this.modulename = modulename;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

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

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public List<String> getImages() {
        return images;
    }

    public void setImages(List<String> images) {
        this.images = images;
    }

    public String getRead() {
        return read;
    }

    public void setRead(String read) {
        this.read = read;
    }

    public List<String> getTags() {
        return tags;
    }

    public void setTags(List<String> tags) {
        this.tags = tags;
    }

    public String getThemetag() {
        return themetag;
    }

    public void setThemetag(String themetag) {
        this.themetag = themetag;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    /**
     * Required by MultiItemEntity and returns the same field as getType, so setType alone decides
     * the layout.
     */
    @Override
    public int getItemType() {
        return type;
    }
}
