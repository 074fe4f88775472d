/*
 * Holds the parent home page: menu entries, banners, the user's own course module and a list of
 * discovery modules, each module carrying its own book list. One module type serves both the
 * single mycourse field and the modulelist entries. Equality and hashing are null-safe and cover
 * all four page fields, reaching into modules and books. Books, however, compare only on link,
 * title and cover.
 */
package com.miberia.dingdong.module_common.mvp.bean.localbean;

import java.io.Serializable;
import java.util.List;

/**
 * Getters hand back the stored lists and module directly, so edits made through them change this
 * bean and its hash.
 */
public class GetParentMainPageBean implements Serializable
{
    private static final long serialVersionUID = -4604938761314615578L;

    /**
     * 家长主页菜单
     */
    private List<MainPageMenuData> menulist;

    /**
     * 家长主页Banner
     */
    private List<MainPageBannerData> bannerlist;

    /**
     * 我的课程实体
     */
    private ModulelistBean mycourse;

    /**
     * 家长主页所有发现模块
     */
    private List<ModulelistBean> modulelist;

    public ModulelistBean getMycourse() {
        return mycourse;
    }

    public void setMycourse(ModulelistBean mycourse) {
        this.mycourse = mycourse;
    }

    public List<MainPageMenuData> getMenulist() {
        return menulist;
    }

    public void setMenulist(List<MainPageMenuData> menulist) {
        this.menulist = menulist;
    }

    public List<MainPageBannerData> getBannerlist() {
        return bannerlist;
    }

    public void setBannerlist(List<MainPageBannerData> bannerlist) {
        this.bannerlist = bannerlist;
    }

    public List<ModulelistBean> getModulelist() {
        return modulelist;
    }

    public void setModulelist(List<ModulelistBean> modulelist) {
        this.modulelist = modulelist;
    }

    @Override
    public boolean equals(Object o) {
        // An exact getClass match is required, so subclasses never equal this type.
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        GetParentMainPageBean that = (GetParentMainPageBean) o;

        // mycourse is compared with ModulelistBean.equals, so a null course equals only another
        // null course.
        if (mycourse != null ? !mycourse.equals(that.mycourse) : that.mycourse != null)
            return false;
        if (menulist != null ? !menulist.equals(that.menulist) : that.menulist != null)
            return false;
        if (bannerlist != null ? !bannerlist.equals(that.bannerlist) : that.bannerlist != null)
            return false;
        return modulelist != null ? modulelist.equals(that.modulelist) : that.modulelist == null;

    }

    @Override
    public int hashCode() {
        // All four fields feed the hash in the same order equals checks them. With only mycourse
        // set and hashing to 5, the result is 5*31*31*31 = 148955.
        int result = mycourse != null ? mycourse.hashCode() : 0;
        result = 31 * result + (menulist != null ? menulist.hashCode() : 0);
        result = 31 * result + (bannerlist != null ? bannerlist.hashCode() : 0);
        result = 31 * result + (modulelist != null ? modulelist.hashCode() : 0);
        return result;
    }

    /**
     * Shared by mycourse and by every modulelist entry. All five fields take part in equals and
     * hashCode.
     */
    public static class ModulelistBean implements Serializable
    {
        private static final long serialVersionUID = 8855311058172213746L;

        /**
         * 发现模块链接地址
         */
        private String actionurl;
        /**
         * 发现模块名称
         */
        private String modulename;
        /**
         * 发现模块类目
         */
        private String category;
        /**
         * 发现模块绘本封面联动效果
         */
        private String path;
        /**
         * 发现模块下书单列表
         */
        private List<BooklistBean> booklist;

        public String getActionurl() {
            return actionurl;
        }

        public void setActionurl(String actionurl) {
            this.actionurl = actionurl;
        }

        public String getModulename() {
            return modulename;
        }

        public void setModulename(String modulename) {
            this.modulename = modulename;
        }

        public String getCategory() {
            return category;
        }

        public void setCategory(String category) {
            this.category = category;
        }

        public String getPath() {
            return path;
        }

        public void setPath(String path) {
            this.path = path;
        }

        public List<BooklistBean> getBooklist() {
            return booklist;
        }

        public void setBooklist(List<BooklistBean> booklist) {
            this.booklist = booklist;
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (o == null || getClass() != o.getClass()) return false;

            ModulelistBean that = (ModulelistBean) o;

            if (actionurl != null ? !actionurl.equals(that.actionurl) : that.actionurl != null)
                return false;
            if (modulename != null ? !modulename.equals(that.modulename) : that.modulename != null)
                return false;
            if (category != null ? !category.equals(that.category) : that.category != null)
                return false;
            if (path != null ? !path.equals(that.path) : that.path != null) return false;
            // booklist equality goes through List.equals, so the books must match pairwise and in
            // order, using BooklistBean.equals.
            return booklist != null ? booklist.equals(that.booklist) : that.booklist == null;
        }

        @Override
        public int hashCode() {
            int result = actionurl != null ? actionurl.hashCode() : 0;
            result = 31 * result + (modulename != null ? modulename.hashCode() : 0);
            result = 31 * result + (category != null ? category.hashCode() : 0);
            result = 31 * result + (path != null ? path.hashCode() : 0);
            result = 31 * result + (booklist != null ? booklist.hashCode() : 0);
            return result;
        }
    }

    /**
     * One book album entry. type and read are stored but left out of equals and hashCode.
     */
    public static class BooklistBean implements Serializable
    {
        private static final long serialVersionUID = -4894395244824550911L;
        /**
         * Not part of equality: two books that differ only in type or read compare equal and hash
         * the same.
         */
        private String type;
        private String read;

        /**
         *  绘本专辑链接地址
         */
        private String actionurl;
        /**
         * 绘本专辑名称
         */
        private String title;
        /**
         * 绘本专辑封面图
         */
        private String coverurl;

        public String getRead() {
            return read;
        }

        public void setRead(String read) {
            this.read = read;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getActionurl() {
            return actionurl;
        }

        public void setActionurl(String actionurl) {
            this.actionurl = actionurl;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getCoverurl() {
            return coverurl;
        }

        public void setCoverurl(String coverurl) {
            this.coverurl = coverurl;
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (o == null || getClass() != o.getClass()) return false;

            BooklistBean that = (BooklistBean) o;

            // Only actionurl, title and coverurl decide equality, and these are the same three
            // fields hashed below.
            if (actionurl != null ? !actionurl.equals(that.actionurl) : that.actionurl != null)
                return false;
            if (title != null ? !title.equals(that.title) : that.title != null) return false;
            return coverurl != null ? coverurl.equals(that.coverurl) : that.coverurl == null;

        }

        @Override
        public int hashCode() {
            // Worked case: with only title set to "a", the hash is (0*31+97)*31+0 = 3007.
            int result = actionurl != null ? actionurl.hashCode() : 0;
            result = 31 * result + (title != null ? title.hashCode() : 0);
            result = 31 * result + (coverurl != null ? coverurl.hashCode() : 0);
            return result;
        }
    }
}
