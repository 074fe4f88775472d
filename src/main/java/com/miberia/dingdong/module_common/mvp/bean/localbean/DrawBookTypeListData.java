/*
 * Serializable group of books under one DrawBook type: the type's id, image, name and view-more
 * link, plus a list of nested BookListData entries. The outer class and BookListData both define
 * equals and hashCode over all their fields. The outer equals compares booklist with List.equals,
 * which calls BookListData.equals element by element, so two groups are equal only when their
 * books match in the same order.
 */
package com.miberia.dingdong.module_common.mvp.bean.localbean;

import java.io.Serializable;
import java.util.List;

/**
 * No serialVersionUID is declared, so serialization uses one computed from the class structure,
 * and editing fields or methods changes it.
 */
public class DrawBookTypeListData implements Serializable{
    /**
     * 绘本大类id
     */
    private String typeid;
    /**
     * 绘本大类图片的地址
     */
    private String typeimage;
    /**
     * 绘本大类名称
     */
    private String typename;
    /**
     * 查看更多的跳转地址
     */
    private String moreactionurl;

    /**
     * For default serialization, the list and each BookListData must be serializable; BookListData
     * implements Serializable for that reason.
     */
    private List<BookListData> booklist;

    public String getTypeid() {
        return typeid;
    }

    public void setTypeid(String typeid) {
        this.typeid = typeid;
    }

    public String getTypeimage() {
        return typeimage;
    }

    public void setTypeimage(String typeimage) {
        this.typeimage = typeimage;
    }

    public String getTypename() {
        return typename;
    }

    public void setTypename(String typename) {
        this.typename = typename;
    }

    public String getMoreactionurl() {
        return moreactionurl;
    }

    public void setMoreactionurl(String moreactionurl) {
        this.moreactionurl = moreactionurl;
    }

    public List<BookListData> getBooklist() {
        return booklist;
    }

    /**
     * Stores the list reference as given, so changing that list afterwards changes this object's
     * equals and hashCode results.
     */
    public void setBooklist(List<BookListData> booklist) {
        this.booklist = booklist;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        DrawBookTypeListData that = (DrawBookTypeListData) o;

        // Each field uses the null-safe pattern: both null matches, one null fails, otherwise
        // equals on the value decides.
        if (typeid != null ? !typeid.equals(that.getTypeid()) : that.getTypeid() != null)
            return false;
        if (typeimage != null ? !typeimage.equals(that.getTypeimage()) : that.getTypeimage() != null)
            return false;
        if (typename != null ? !typename.equals(that.getTypename()) : that.getTypename() != null)
            return false;
        if (moreactionurl != null ? !moreactionurl.equals(that.getMoreactionurl()) : that.getMoreactionurl() != null)
            return false;
        // Lists compare by size and by pairwise element equality in order, so the same books in
        // another order make the groups unequal; two null lists match.
        return booklist != null ? booklist.equals(that.getBooklist()) : that.getBooklist() == null;

    }

    @Override
    public int hashCode() {
        // Combines the five fields in the same order as equals. The list's hash folds in each
        // BookListData hashCode, so changing an element changes this value too.
        int result = typeid != null ? typeid.hashCode() : 0;
        result = 31 * result + (typeimage != null ? typeimage.hashCode() : 0);
        result = 31 * result + (typename != null ? typename.hashCode() : 0);
        result = 31 * result + (moreactionurl != null ? moreactionurl.hashCode() : 0);
        result = 31 * result + (booklist != null ? booklist.hashCode() : 0);
        return result;
    }

    /**
     * Static nested and Serializable, so it can be created and serialized without an outer
     * instance; equals and hashCode cover all five of its fields.
     */
    public static class BookListData implements Serializable {
        /**
         * 书籍id
         */
        private String bookid;
        /**
         * 书名
         */
        private String bookname;
        /**
         * 书的封面地址
         */
        private String coverurl;
        /**
         * 角标(付费类型)
         */
        private String addition;
        /**
         * 点击跳转的地址
         */
        private String actionurl;

        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            // Uses a getClass comparison rather than instanceof, so a subclass instance never
            // equals a BookListData.
            if (o == null || getClass() != o.getClass()) return false;

            BookListData that = (BookListData) o;

            // Example: two entries that both have bookid "7", with bookname "A" and "B", pass this
            // check, fail at the next one, and equals returns false.
            if (bookid != null ? !bookid.equals(that.getBookid()) : that.getBookid() != null)
                return false;
            if (bookname != null ? !bookname.equals(that.getBookname()) : that.getBookname() != null)
                return false;
            if (coverurl != null ? !coverurl.equals(that.getCoverurl()) : that.getCoverurl() != null)
                return false;
            if (addition != null ? !addition.equals(that.getAddition()) : that.getAddition() != null)
                return false;
            return actionurl != null ? actionurl.equals(that.getActionurl()) : that.getActionurl() == null;

        }

        @Override
        public int hashCode() {
            // Example: bookid "1" (hash 49) with every other field null gives 49 multiplied by 31
            // four times, which is 45,252,529.
            int result = bookid != null ? bookid.hashCode() : 0;
            result = 31 * result + (bookname != null ? bookname.hashCode() : 0);
            result = 31 * result + (coverurl != null ? coverurl.hashCode() : 0);
            result = 31 * result + (addition != null ? addition.hashCode() : 0);
            result = 31 * result + (actionurl != null ? actionurl.hashCode() : 0);
            return result;
        }

        public String getBookid() {
            return bookid;
        }

        public void setBookid(String bookid) {
            this.bookid = bookid;
        }

        public String getBookname() {
            return bookname;
        }

        public void setBookname(String bookname) {
            this.bookname = bookname;
        }

        public String getCoverurl() {
            return coverurl;
        }

        public void setCoverurl(String coverurl) {
            this.coverurl = coverurl;
        }

        public String getAddition() {
            return addition;
        }

        /**
         * addition feeds equals and hashCode, so changing it on an element already inside a
         * group's booklist also changes that group's hash.
         */
        public void setAddition(String addition) {
            this.addition = addition;
        }

        public String getActionurl() {
            return actionurl;
        }

        public void setActionurl(String actionurl) {
            this.actionurl = actionurl;
        }
    }
}
