/*
 * Holds a post's favourite and praise flags together with the title, text, link and images used
 * when sharing it. All are plain settable fields without logic.
 */
package com.miberia.dingdong.module_common.mvp.bean.localbean;

import java.util.List;

/**
 * Basic data of a community post for its detail page: favourite/praise state and share content.
 */
public class PostBasicData {

    /**
     * A string rather than a boolean, so callers compare it against a code themselves; null until
     * set.
     */
    private String isfavorited;//是否已收藏
    private String ispraised;//是否已点赞
    private String title;//分享标题
    private String introduction;//分享内容
    private String sharepath;//分享地址
    /**
     * Null until set, and the getter returns the stored list itself, so changes made through it
     * reach this object.
     */
    private List<String> image;//分享图片

    public String getIsfavorited() {
        return isfavorited;
    }

    public void setIsfavorited(String isfavorited) {
        this.isfavorited = isfavorited;
    }

    public String getIspraised() {
        return ispraised;
    }

    public void setIspraised(String ispraised) {
        this.ispraised = ispraised;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getIntroduction() {
        return introduction;
    }

    public void setIntroduction(String introduction) {
        this.introduction = introduction;
    }

    public String getSharepath() {
        return sharepath;
    }

    public void setSharepath(String sharepath) {
        this.sharepath = sharepath;
    }

    public List<String> getImage() {
        return image;
    }

    public void setImage(List<String> image) {
        this.image = image;
    }
}
