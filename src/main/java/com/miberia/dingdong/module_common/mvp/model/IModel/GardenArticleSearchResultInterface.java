/*
 * One void search fetch in which the page number is a string and the size an int.
 */
package com.miberia.dingdong.module_common.mvp.model.IModel;

public interface GardenArticleSearchResultInterface {
    void doGetSearchResult(String pagenumber, int size, boolean isRefresh);
}
