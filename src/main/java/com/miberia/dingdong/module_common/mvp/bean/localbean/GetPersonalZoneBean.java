/*
 * Models the personal zone data as a profile block plus an ordered list of tabs, each pairing a
 * name with content made of a grid of menu cells and an article list. The tab classes implement
 * Serializable, while the outer class and the profile do not, so only the tab part can be passed
 * as serialized objects. Every getter returns the stored reference and every setter stores the
 * given one without copying, so changing a returned list changes the bean itself.
 */
package com.miberia.dingdong.module_common.mvp.bean.localbean;

import java.io.Serializable;
import java.util.List;

/**
 * A user's personal zone: profile info and the tabs of its content.
 */
public class GetPersonalZoneBean {

    /**
     * Null until set; callers reading the name, phone or avatar must check it first.
     */
    private InfoBean info;
    /**
     * Null when no tabs were set; the list order is the order the tabs are kept in.
     */
    private List<ItemsBean> items;

    public InfoBean getInfo() {
        return info;
    }

    public void setInfo(InfoBean info) {
        this.info = info;
    }

    public List<ItemsBean> getItems() {
        return items;
    }

    public void setItems(List<ItemsBean> items) {
        this.items = items;
    }

    public static class InfoBean {

        private String name;//昵称
        private String phone;//手机号
        private String avatar;//头像

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getPhone() {
            return phone;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public String getAvatar() {
            return avatar;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }
    }

    public static class ItemsBean implements Serializable {

        /**
         * Changing this value makes ItemsBean data serialized with the current value fail to
         * deserialize.
         */
        private static final long serialVersionUID = 2360977183591504215L;
        private String name;//标签名称
        private ContentBean content;//标签内容

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public ContentBean getContent() {
            return content;
        }

        public void setContent(ContentBean content) {
            this.content = content;
        }

        public static class ContentBean implements Serializable {

            private static final long serialVersionUID = -5473392154001829402L;
            /**
             * A list of rows, each row a list of cells; for example cells.get(1).get(0) is the
             * first cell of the second row, and nothing here forces rows to share one length.
             */
            private List<List<CellsBean>> cells;//菜单
            /**
             * Serializing a ContentBean also serializes every element of this list, so each
             * element must be serializable at run time or writing fails.
             */
            private List<ArticlelistBean> articlelist;//文章列表

            public List<List<CellsBean>> getCells() {
                return cells;
            }

            public void setCells(List<List<CellsBean>> cells) {
                this.cells = cells;
            }

            public List<ArticlelistBean> getArticlelist() {
                return articlelist;
            }

            public void setArticlelist(List<ArticlelistBean> articlelist) {
                this.articlelist = articlelist;
            }

            public static class CellsBean implements Serializable {

                /**
                 * Fixed so that serialized cells stay readable as long as the fields stay
                 * compatible.
                 */
                private static final long serialVersionUID = 7731694006914466187L;
                private String title;//标题
                /**
                 * Stored as received text; this bean does not check its format.
                 */
                private String actionurl;//跳转的URL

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
            }
        }
    }
}
