/*
 * Bundles the five strings a share action needs, stored as given with no check that the link or
 * picture address is well formed; each stays null until set.
 */
package com.miberia.dingdong.module_common.mvp.bean.localbean;

/**
 * What sharing a picture book sends: title, text, link, picture and category.
 */
public class DrawBookDetailShareData {

    private String title;//分享标题
    private String content;//分享内容
    private String url;//分享地址
    private String image;//分享图片
    /**
     * Category is free text here; any fixed set of values is up to the code that reads it.
     */
    private String category;//分享类别

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }
}
