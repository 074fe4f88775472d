/*
 * One article row for a chad-library multi-type list: getItemType hands the server's type straight
 * to the adapter to pick the layout. The class is Serializable, with a fixed version id. equals
 * and hashCode cover all eleven fields, so two copies of one article that differ only in read
 * count are not equal.
 */
package com.miberia.dingdong.module_common.mvp.bean.localbean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.Serializable;
import java.util.Arrays;
import java.util.List;

/**
 * One garden-service article; its type picks the list row layout (0-4, 11, 12).
 */
public class ArticlelistBean implements MultiItemEntity, Serializable {

    /**
     * Fixed so that serialized copies stay readable after compatible field changes; changing it
     * makes copies already written unreadable.
     */
    private static final long serialVersionUID = 3318502219536412671L;
    private String id;//文章ID
    private String title;//标题
    private String actionurl;//跳转的URL
    private String category;//分类
    private String description;//摘要
    /**
     * Compared with List.equals, so the same images in a different order make two beans unequal;
     * the same holds for tags.
     */
    private List<String> images;//图片
    private String read;//阅读数
    private List<String> tags;//标签图片
    private String themetag;//主题标签图片
    private String time;//时间
    private int type;//布局类型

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

    @Override
    public int getItemType() {
        // Returned unchanged, so the adapter's view type is exactly the server's layout number.
        return type;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // getClass rather than instanceof, so a subclass instance never equals an ArticlelistBean
        // and equals stays symmetric.
        if (o == null || getClass() != o.getClass()) return false;
        ArticlelistBean that = (ArticlelistBean) o;
        // Each reference field uses this null-safe form: both null counts as equal, while one null
        // and one set does not. Any new field needs the same line here and an entry in hashCode.
        if (id != null ? !id.equals(that.id) : that.id != null) return false;
        if (title != null ? !title.equals(that.title) : that.title != null) return false;
        if (actionurl != null ? !actionurl.equals(that.actionurl) : that.actionurl != null) return false;
        if (category != null ? !category.equals(that.category) : that.category != null) return false;
        if (description != null ? !description.equals(that.description) : that.description != null) return false;
        if (images != null ? !images.equals(that.images) : that.images != null) return false;
        if (read != null ? !read.equals(that.read) : that.read != null) return false;
        if (tags != null ? !tags.equals(that.tags) : that.tags != null) return false;
        if (themetag != null ? !themetag.equals(that.themetag) : that.themetag != null) return false;
        if (time != null ? !time.equals(that.time) : that.time != null) return false;
        // type is compared last, as a primitive.
        return type == that.type;
    }

    @Override
    public int hashCode() {
        // Hashes the same eleven fields that equals compares, with type boxed to Integer, so equal
        // beans hash alike. Because every field is mutable, changing one after the bean is placed
        // in a HashSet or used as a HashMap key moves its hash.
        return Arrays.hashCode(new Object[]{id, title, actionurl, category, description, images, read, tags, themetag, time, type});
    }
}
