/*
 * Carries one theme page as a single ThemeBean, reached through getTheme(), holding a title, a
 * description, a list of image addresses and an article list.
 */
package com.miberia.dingdong.module_common.mvp.bean.localbean;

import java.util.List;

/**
 * A garden-service theme page: the theme's pictures, text and articles.
 */
public class GetThemePageData {

    /**
     * Null until set, so getTheme() may return null and callers must check before reading the
     * theme.
     */
    private ThemeBean theme;

    public ThemeBean getTheme() {
        return theme;
    }

    public void setTheme(ThemeBean theme) {
        this.theme = theme;
    }

    public static class ThemeBean {

        private String title;//主题标题
        private String description;//主题描述
        /**
         * Each entry is one picture given as a String; list order is kept as set, and the list is
         * null when unset.
         */
        private List<String> images;//主题图片
        private List<ArticlelistBean> articlelist;//文章列表

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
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

        public List<ArticlelistBean> getArticlelist() {
            return articlelist;
        }

        public void setArticlelist(List<ArticlelistBean> articlelist) {
            this.articlelist = articlelist;
        }
    }
}
